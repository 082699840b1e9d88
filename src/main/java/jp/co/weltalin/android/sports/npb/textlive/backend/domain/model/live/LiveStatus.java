/*
 * Immutable holder pairing a GameLive match with a premium flag, both set once at construction.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live;

public final class LiveStatus {
    public final GameLive match;
    public final boolean isPremium;

    public LiveStatus(GameLive match, boolean isPremium) {
        this.match = match;
        this.isPremium = isPremium;
    }
}
