/*
 * Shows one team's MVP vote standings in a list. onCreate reads a game id, a serialized
 * player-list result and a home/visitor flag from the fragment arguments. onCreateView picks the
 * home or visitor team from that result. It copies only players with at least one vote into a new
 * PlayerListAdapter, along with the game and team ids, and adds a footer view when no player
 * qualifies. onDestroyView drops the list and adapter references, so they are held only while a
 * view exists.
 */
package brironor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.sports.npb.textlive.LaunchTimer;
import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLMvpActivity;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;

public class MvpVoteFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public ListView listView;
    public View footerView;
    public String gameId;
    public String teamId;
    public boolean isHome;
    public MvpVotePlayerListResult result;
    public List<MvpVotePlayerListResult.Player> players;
    public PlayerListAdapter adapter;

    @Override
    public final void onCreate( @Nullable Bundle savedInstanceState) {
        Long startTime = LaunchTimer.startTime;
        super.onCreate(savedInstanceState);
        // With no arguments, gameId and result stay null, and onCreateView reads result without a
        // check, so the fragment is expected to be created with these arguments.
        if (getArguments() != null) {
            gameId = getArguments().getString("GAME_ID");
            result = (MvpVotePlayerListResult)getArguments().getSerializable("MVP_VOTE_PLAYER_LIST_RESULT");
            isHome = getArguments().getBoolean("IS_HOME");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Long startTime = LaunchTimer.startTime;

        View view = inflater.inflate(R.layout.layout_mvp_vote_list, container, false);
        footerView = inflater.inflate(R.layout.layout_mvp_vote_list_footer, null, false);
        // A false flag selects the visitor team, and so does a missing IS_HOME argument, because
        // getBoolean then returns false.
        if(isHome) {
            MvpVotePlayerListResult.Team team = result.home;
            players = team.playerList;
            teamId = team.id;
        } else {
            MvpVotePlayerListResult.Team team = result.visitor;
            players = team.playerList;
            teamId = team.id;
        }

        listView = (ListView) view.findViewById(R.id.mvp_vote_list);

        YJSNPBLMvpActivity activity = (YJSNPBLMvpActivity)getActivity();
        adapter = new PlayerListAdapter();
        adapter.gameId = gameId;
        adapter.teamId = teamId;
        adapter.players = new ArrayList<>();
        // Players keep their original order and only those with a positive count pass; for
        // example, counts 3, 0, 1 give an adapter list of two players.
        for (MvpVotePlayerListResult.Player player : players) {
            if (player.voteCount > 0) {
                adapter.players.add(player);
            }
        }
        // The footer appears only when the filtered list is empty, and it is added before
        // setAdapter, which older ListView versions require for footers.
        if (adapter.players.size() == 0) {
            listView.addFooterView(footerView);
        }

        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so these references are cleared to let the destroyed
        // view hierarchy and adapter be released.
        listView = null;
        adapter = null;
    }

}
