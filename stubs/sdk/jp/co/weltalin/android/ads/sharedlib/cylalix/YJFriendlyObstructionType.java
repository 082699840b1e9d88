package jp.co.weltalin.android.ads.sharedlib.cylalix;

/**
 * STAND-IN for the viewability measurement SDK's friendly-obstruction purposes (not rebuilt).
 */
public enum YJFriendlyObstructionType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
