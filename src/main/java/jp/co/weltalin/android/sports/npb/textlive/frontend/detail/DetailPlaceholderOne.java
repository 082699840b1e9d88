package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

/**
 * An empty final class with no fields or methods.
 */
public final class DetailPlaceholderOne {
}
