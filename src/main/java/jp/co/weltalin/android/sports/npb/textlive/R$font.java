package jp.co.weltalin.android.sports.npb.textlive;

/**
 * Empty final holder: it cannot be subclassed or instantiated elsewhere.
 */
public final class R$font {
    private R$font() {} // don't instantiate this class
}
