/*
 * A three-step coach sequence built on ItemSequencer. Each phase returns 0 from exactly one of its
 * three slot getters and 4 from the other two. Stepping through the list therefore switches which
 * slot holds 0, in the order A, B, C.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.coach;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MultiPhaseCoachList extends ItemSequencer<MultiPhaseCoachList.CoachMultiPhase> {
    public final List<CoachMultiPhase> items;

    public MultiPhaseCoachList() {
        // The order here is the order advance() delivers the phases.
        this.items = CollectionsKt.listOf(new CoachMultiPhase[] { new CoachMultiPhase.CoachPhaseA(), new CoachMultiPhase.CoachPhaseB(), new CoachMultiPhase.CoachPhaseC() });
    }

    @Override
    public final List<CoachMultiPhase> getItems() {
        return this.items;
    }

    public abstract static class CoachMultiPhase {
        /**
         * The base value 4 applies to every slot a phase does not override.
         */
        public int getSlotA() {
            return 4;
        }

        public int getSlotB() {
            return 4;
        }

        public int getSlotC() {
            return 4;
        }

        /**
         * Overrides only slot A, so it yields A=0, B=4, C=4.
         */
        public static final class CoachPhaseA extends CoachMultiPhase {
            @Override
            public final int getSlotA() {
                return 0;
            }
        }

        public static final class CoachPhaseB extends CoachMultiPhase {
            @Override
            public final int getSlotB() {
                return 0;
            }
        }

        public static final class CoachPhaseC extends CoachMultiPhase {
            @Override
            public final int getSlotC() {
                return 0;
            }
        }
    }
}
