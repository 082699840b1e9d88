package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;

import events.NameHolder;
import jp.co.weltalin.android.sports.npb.textlive.R;
import org.greenrobot.eventbus.EventBus;

/**
 * The view must carry a tag under that key; a missing tag throws on toString.
 */
public final class ScoreBoardTagClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // The tag key is the one ScoreBoardView writes the inning id under.
        EventBus.getDefault().post(new NameHolder(view.getTag(R.id.inning_id).toString()));
    }
}
