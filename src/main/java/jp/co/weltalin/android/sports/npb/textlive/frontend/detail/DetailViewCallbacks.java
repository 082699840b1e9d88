/*
 * A callback interface a detail view implements: it shows a given multi-phase coach step,
 * dismisses itself and supplies its Context.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Context;

import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.MultiPhaseCoachList;

public interface DetailViewCallbacks {
    void showPhase(final MultiPhaseCoachList.CoachMultiPhase p0);

    void dismiss();

    Context getContext();
}
