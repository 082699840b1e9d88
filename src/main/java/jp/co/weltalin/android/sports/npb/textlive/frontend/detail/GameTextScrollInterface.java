package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

/**
 * A callback interface that receives a selected URL string.
 */
public interface GameTextScrollInterface {

    void onUrlSelected(final String p0);
}
