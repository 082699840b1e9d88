/*
 * Holds DEFAULT_CODE, a shared integer constant whose value is zero.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

public final class Constants {
    public static final int DEFAULT_CODE = 0;
}
