/*
 * Declares an empty marker interface, so implementing it adds no methods.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo;

public interface GameInfoSection {
}
