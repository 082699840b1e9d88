/*
 * Supplies pages for a vote pager: page count and titles come from the fragments array, and each
 * page is a fragment built from the same vote result and ids, differing only in IS_HOME. Callers
 * must set mvpVoteResult, genreId, gameId and gameClassId and fill fragments before the pager asks
 * for pages, since the pager keeps fragments it has already created.
 */
package app.gamedetail.vote;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;

import lantalix.MvpVoteFragment;

public final class MvpVotePagerAdapter extends FragmentPagerAdapter {
    /**
     * Page titles keyed by position; getPageTitle looks up the key equal to the position, so keys
     * must run 0 to size minus one for every page to get a title, and a missing key gives null.
     */
    public final SparseArray<String> fragments = new SparseArray<>();
    public MvpVotePlayerListResult mvpVoteResult = new MvpVotePlayerListResult();
    public String genreId;
    public String gameId;
    public int gameClassId;

    public MvpVotePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Only the first page is flagged as home.
        boolean isHome = position == 0;
        // summary status 3 shows the vote result list
        if (this.mvpVoteResult.summaryStatus == 3) {
            return createMvpVoteResult(this.gameId, this.mvpVoteResult, isHome);
        } else {
            return createMvpVote(this.genreId, this.gameId, this.gameClassId, this.mvpVoteResult, isHome);
        }
    }

    /**
     * Builds the result page from the other package's MvpVoteFragment; it gets only the game id,
     * result and home flag, without genre or game class.
     */
    private static brironor.MvpVoteFragment createMvpVoteResult(String gameId, MvpVotePlayerListResult mvpVoteResult, boolean isHome) {
        brironor.MvpVoteFragment fragment = new brironor.MvpVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GAME_ID", gameId);
        bundle.putSerializable("MVP_VOTE_PLAYER_LIST_RESULT", mvpVoteResult);
        bundle.putBoolean("IS_HOME", isHome);
        fragment.setArguments(bundle);

        return fragment;
    }

    private static MvpVoteFragment createMvpVote(String genreId, String gameId, int gameClassId, MvpVotePlayerListResult mvpVoteResult, boolean isHome) {
        MvpVoteFragment fragment = new MvpVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GENRE_ID", genreId);
        bundle.putString("GAME_ID", gameId);
        bundle.putInt("GAME_CLASS_ID", gameClassId);
        bundle.putSerializable("MVP_VOTE_PLAYER_LIST_RESULT", mvpVoteResult);
        bundle.putBoolean("IS_HOME", isHome);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return fragments.get(position);
    }
}
