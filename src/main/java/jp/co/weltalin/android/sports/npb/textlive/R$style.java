package jp.co.weltalin.android.sports.npb.textlive;

/**
 * Empty final holder: it cannot be subclassed or instantiated elsewhere.
 */
public final class R$style {
    private R$style() {} // don't instantiate this class
}
