package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.View;

import events.NameHolder;
import gc.c_2;

/**
 * The view must carry a tag under that key; a missing tag throws on toString.
 */
public final class ScoreBoardTagClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // The tag key is a string resource id.
        c_2.c().g(new NameHolder(view.getTag(2131951903).toString()));
    }
}
