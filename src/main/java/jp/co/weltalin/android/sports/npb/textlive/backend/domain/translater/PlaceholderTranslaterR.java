/*
 * Declares an empty final class with no fields or methods.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater;

public final class PlaceholderTranslaterR {
}
