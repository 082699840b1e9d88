/*
 * Immutable pair of an MvpButtonStatus, stored as summary, and a Live; the first constructor
 * argument becomes summary.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live;

public final class LivePair {
    public final MvpButtonStatus summary;
    public final Live live;

    public LivePair(MvpButtonStatus live, Live finalLive) {
        this.summary = live;
        this.live = finalLive;
    }
}
