package jp.co.weltalin.android.sports.npb.textlive.frontend.coach;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * A one-step coach sequence: ItemSequencer delivers a single phase whose slot value is 0. The next
 * advance() after that runs the completion callback.
 */
public final class SinglePhaseCoachList extends ItemSequencer<SinglePhaseCoachList.CoachPhase> {
    public final List<CoachPhase> items;

    public SinglePhaseCoachList() {
        this.items = CollectionsKt.listOf(new CoachPhase.FirstCoachPhase());
    }

    @Override
    public final List<CoachPhase> getItems() {
        return this.items;
    }

    public abstract static class CoachPhase {
        /**
         * Default slot value for phases that do not override it; the only phase in this list
         * overrides it.
         */
        public int getSlots() {
            return 4;
        }

        public static final class FirstCoachPhase extends CoachPhase {
            @Override
            public final int getSlots() {
                return 0;
            }
        }
    }
}
