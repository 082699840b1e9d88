package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.content.Context;

/**
 * An interface for a host that shows, hides, refreshes and releases itself.
 */
public interface DetailViewHost {
    void show();

    void hide2();

    void refresh();

    Context getContext2();

    void release();
}
