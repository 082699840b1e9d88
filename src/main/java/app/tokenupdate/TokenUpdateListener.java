package app.tokenupdate;

/** The screen that runs the v1 to v2 token update (UpdateToV2TokenActivity). */
public interface TokenUpdateListener {
}
