/*
 * Base for game-list pagers whose page count is the size of the public items list. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page's fragment reaches RESUMED and the
 * rest stay STARTED.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public abstract class GameListPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> items = new ArrayList<>();

    public GameListPagerAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public final int getCount() {
        return items.size();
    }
}
