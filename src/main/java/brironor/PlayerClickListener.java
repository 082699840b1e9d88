/*
 * Turns a tap on a player's name into a PlayerIdEvent posted on the default EventBus, carrying the
 * player id captured when the row was bound.
 */
package brironor;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import events.PlayerIdEvent;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerListAdapter adapter;
    public final String playerId;

    public PlayerClickListener(PlayerListAdapter adapter, String playerId) {
        this.adapter = adapter;
        this.playerId = playerId;
    }

    @Override
    public final void onClick(View v) {
        String teamId = adapter.teamId;
        EventBus.getDefault().post(new PlayerIdEvent(this.playerId));
    }
}
