package jp.co.weltalin.android.sports.npb.textlive;

/**
 * Empty final holder: it cannot be subclassed or instantiated elsewhere.
 */
public final class R$bool {
    private R$bool() {} // don't instantiate this class
}
