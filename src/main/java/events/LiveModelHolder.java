/*
 * Immutable holder for one ReplayDetailCursor, set once in the constructor; nothing here checks it
 * for null.
 */
package events;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ReplayDetailCursor;

public final class LiveModelHolder {
    public final ReplayDetailCursor model;

    public LiveModelHolder(ReplayDetailCursor model) {
        this.model = model;
    }
}
