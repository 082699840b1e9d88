/*
 * Interface for looking up a ScoreCounter by an int and a GameTeamOption by a string.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

import app.game.GameTeamOption;
import app.game.ScoreCounter;

public interface ResourceLookup {
    ScoreCounter getById(int i);

    GameTeamOption getByName(String s);
}
