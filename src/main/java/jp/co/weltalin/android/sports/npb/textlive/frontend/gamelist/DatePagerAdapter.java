/*
 * Pager adapter whose pages are date strings. Each requested position becomes a new
 * HsbLocalGameListFragment carrying its date under "position_date". The page count and the
 * fragment state handling come from GameListPagerAdapter.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class DatePagerAdapter extends GameListPagerAdapter {

    public DatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        int stability = HsbLocalGameListFragment.DEFAULT_INDEX;
        String date = items.get(position);
        Fragment fragment = new HsbLocalGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position_date", date);
        fragment.setArguments(bundle);
        return fragment;
    }
}
