/*
 * Click handler that, on each click, posts a PlayerIdEvent carrying its stored player id to the
 * default EventBus; the name argument is not kept.
 */
package events;

import android.view.View;

public final class PlayerIdClickListener implements View.OnClickListener {
    public final String playerId;

    public PlayerIdClickListener(String name, String playerId) {
        this.playerId = playerId;
    }

    @Override
    public final void onClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerIdEvent(this.playerId));
    }
}
