package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;

import events.PlayerIdEvent;
import org.greenrobot.eventbus.EventBus;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player;

/**
 * A click listener that posts a PlayerIdEvent carrying the Player stored as the view's tag.
 */
public final class PlayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        final Object tag = view.getTag();
        // Views with a null tag, or a tag that is not a Player, do nothing.
        if (tag instanceof Player) {
            EventBus.getDefault().post(new PlayerIdEvent((Player)tag));
        }
    }
}
