/*
 * Event carrying a player id, built either from a raw id that may be null or from a Player whose
 * id is taken.
 */
package events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player;

public final class PlayerIdEvent {
    public final String playerId;

    public PlayerIdEvent(@NonNull Player player) {
        // Delegating means both constructors set playerId through the same path.
        this(player.getId());
        // the team id is read but not stored
        player.getTeamId();
    }

    public PlayerIdEvent(@Nullable String playerId) {
        this.playerId = playerId;
    }
}
