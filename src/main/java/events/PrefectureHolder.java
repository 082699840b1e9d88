/*
 * Immutable holder for one PrefectureParam supplied at construction and exposed through its public
 * final field.
 */
package events;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.PrefectureParam;

public final class PrefectureHolder {
    public final PrefectureParam prefecture;

    public PrefectureHolder(PrefectureParam prefecture) {
        this.prefecture = prefecture;
    }
}
