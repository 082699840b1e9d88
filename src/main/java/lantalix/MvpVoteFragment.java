/*
 * Shows one team's MVP vote player list and receives the result of a vote submission. onCreate
 * reads the genre, game and class ids, the player list result and the home flag from the
 * arguments. onCreateView then picks the home or visitor team, decides whether rows can be
 * selected, and builds a PlayerListAdapter that holds this fragment as both its fragment and its
 * callback. A vote tap sends the request with this fragment as the repository callbacks, so the
 * outcome comes back to onSuccess or onFailure. On success code 20000, onSuccess copies the saved
 * temporary choice into the gameId_teamId preference key, which the adapter reads to mark the
 * voted player.
 */
package lantalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.game.ScoreCounter;
import app.model.response.VoteResponse;
import app.login3.ResponseCallback;
import app.util3.PrefsStore;
import dialog.TypeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.sports.R;
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVoteSubmitResult;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResultCallback;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException;

public class MvpVoteFragment extends Fragment implements ResultCallback, ResponseCallback {
    public static final int ZERO_VALUE = 0;


    /**
     * Set only from the arguments in onCreate, and onCreateView reads it and its chosen team
     * without a null check, so the MVP_VOTE_PLAYER_LIST_RESULT argument must be supplied.
     */
    public MvpVotePlayerListResult playerListResult;
    public List<MvpVotePlayerListResult.Player> players;
    public PlayerListAdapter adapter;

    /**
     * Picks which team of playerListResult is listed: true takes home, false takes visitor. It
     * stays false when no arguments are given.
     */
    public boolean isHome;
    public int gameClassId;
    public String genreId;

    public String gameId;
    /**
     * Copied into the adapter, where it controls the marks, the vote listener and the selection
     * look of every row.
     */
    public boolean selectable;
    public String teamId;

    @Override
    public void onSuccess(Object data)
    {
        VoteResponse response = (VoteResponse) data;
        MvpVoteSubmitResult dto = null;
        try {
            if (response != null) {
                dto = new MvpVoteSubmitResult();
                String status = response.getStatus();
                // A null status becomes empty and a null code becomes 0, so a response without a
                // code still reaches the success dialog, with code 0.
                if (status == null) {
                    status = "";
                }
                dto.status = status;
                Integer code = response.getCode();
                dto.code = code != null ? code.intValue() : 0;
            } else {
                // Throwing inside the try sends a null response down the same catch path as any
                // other error: the failure dialog is shown and dto is left null, so nothing below
                // runs for it.
                throw new TranslateException("VoteSubmit is invalid");
            }
        } catch (Exception e) {
            e.getMessage();
            onFailure();
            dto = null;
        }
        if (dto != null && this.getActivity() != null) {
            // The success dialog appears for every parsed response, whatever its code, and is
            // given that code.
            TypeDialogFragment.showDialog(this.getActivity().getSupportFragmentManager(), true, dto.code);
            // 投票成功時は一時選択状態を選択状態として記録する
            if (dto.code == 20000) {
                Context context = this.getActivity().getApplicationContext();
                SharedPreferences pref = context.getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE);
                String tmpGameId = pref.getString("temp_game_id", "0");
                String tmpTeamId = pref.getString("temp_team_id", Integer.toString(-1));
                int tmpPlayerId = pref.getInt("temp_player_id", -1);
                // Copies the temporary choice that VoteClickListener saved into the key
                // gameId_teamId. For example, temp_game_id 123, temp_team_id 5 and temp_player_id
                // 42 store 42 under 123_5. commit writes synchronously, so the redraw below
                // already sees the new value.
                context.getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE).edit().putInt(tmpGameId + "_" + tmpTeamId, tmpPlayerId).commit();
            }
        }
        // The redraw runs only while the view exists, since onDestroyView clears adapter.
        if (this.getView() != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure()
    {
        // Skipped when the fragment is detached, because the dialog needs the activity's fragment
        // manager.
        if (this.getActivity() != null) {
            TypeDialogFragment.showDialog(this.getActivity().getSupportFragmentManager(), false, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            genreId = getArguments().getString("GENRE_ID");
            gameId = getArguments().getString("GAME_ID");
            gameClassId = getArguments().getInt("GAME_CLASS_ID");
            playerListResult = (MvpVotePlayerListResult) getArguments().getSerializable("MVP_VOTE_PLAYER_LIST_RESULT");
            isHome = getArguments().getBoolean("IS_HOME");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.layout_monaca_mvv_vote_player_list_v2, container, false);
        String storedCode;
        if (getActivity() == null || getActivity().getApplicationContext() == null) {
            // The detached fallback of "0" also turns the bottom navigation on further down.
            storedCode = "0";
        } else {
            storedCode = PrefsStore.getStoredCode(getActivity().getApplicationContext());
        }
        if (isHome) {
            MvpVotePlayerListResult.Team home = playerListResult.home;
            teamId = home.id;
            players = home.playerList;
        } else {
            MvpVotePlayerListResult.Team visitor = playerListResult.visitor;
            teamId = visitor.id;
            players = visitor.playerList;
        }
        // Rows stay unselectable only when the team differs from the stored code and the
        // ScoreCounter for gameClassId has second equal to 1. A matching team, or any other second
        // value, makes them selectable.
        selectable = teamId.equals(storedCode);
        TextLiveCache sessionHolder = TextLiveCache.getInstance();
        int classMapIndexOfKey = sessionHolder.boards.indexOfKey(gameClassId);
        // A gameClassId that is missing from the cache's boards gets a fresh ScoreCounter instead
        // of a null lookup result.
        ScoreCounter scoreCounter = classMapIndexOfKey < 0 ? new ScoreCounter() : (ScoreCounter) sessionHolder.boards.get(gameClassId);
        if (scoreCounter.second != 1) {
            selectable = true;
        }
        String text_genreId = genreId;
        String text_gameId = gameId;
        String text_teamId = teamId;
        PlayerListAdapter playerListAdapter = new PlayerListAdapter();
        playerListAdapter.fragment = this;
        playerListAdapter.callback = this;
        playerListAdapter.genreId = text_genreId;
        playerListAdapter.gameId = text_gameId;
        playerListAdapter.teamId = text_teamId;
        // This empty list is replaced a few lines below by the team's own players.
        playerListAdapter.players = new ArrayList<>();
        adapter = playerListAdapter;
        ListView listView = root.findViewById(R.id.monaca_mvv_vote_include_player_list);//ListView
        adapter.players = players;//設定(全選手のリスト)
        View header = inflater.inflate(R.layout.layout_monaca_mvv_vote_player_list_header, null);
        // Hides the header mark under exactly the conditions that set selectable to true, so the
        // mark shows only on an unselectable list. The counter lookup repeats the one above.
        if (!teamId.equals(storedCode)) {
            TextLiveCache sessionHolder2 = TextLiveCache.getInstance();
            int classMapIndexOfKey2 = sessionHolder2.boards.indexOfKey(gameClassId);
            ScoreCounter scoreCounter2 = classMapIndexOfKey2 < 0 ? new ScoreCounter() : (ScoreCounter) sessionHolder2.boards.get(gameClassId);
            if (scoreCounter2.second != 1) {
                header.findViewById(R.id.monaca_mvv_vote_player_list_header_mark_header).setVisibility(View.GONE);
            }
        } else {
            header.findViewById(R.id.monaca_mvv_vote_player_list_header_mark_header).setVisibility(View.GONE);
        }
        // The header takes list position 0, which the adapter subtracts from the checked position
        // when it decides which row looks selected.
        listView.addHeaderView(header);
        View footer = inflater.inflate(R.layout.layout_monaca_mvv_vote_player_list_footer, null);
        TextView updateTime = footer.findViewById(R.id.monaca_mvv_vote_player_list_footer_update_time);
        // A summaryStatus of 3 hides the time. Otherwise, an empty lastUpdateTime shows only the
        // before message, and a time such as 18:30 shows the label, a space, the time, the
        // afterword and then the before message.
        if (playerListResult.summaryStatus == 3) {
            updateTime.setVisibility(View.GONE);
        } else {
            String lastUpdateTime = TextUtils.isEmpty(playerListResult.lastUpdateTime) ? getString(R.string.monaca_config_message_update_time_before) : getString(R.string.monaca_config_mvv_vote_update_time) + " " + playerListResult.lastUpdateTime + getString(R.string.monaca_config_message_update_time_afterword) + getString(R.string.monaca_config_message_update_time_before);
            updateTime.setText(lastUpdateTime);
            updateTime.setVisibility(View.VISIBLE);
        }
        listView.addFooterView(footer);
        // A stored code of "0", which includes the detached fallback, shows the bottom navigation;
        // any other code hides it.
        if (storedCode.equals("0")) {
            root.findViewById(R.id.monaca_mvv_vote_bottom_navigation).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.monaca_mvv_vote_bottom_navigation).setVisibility(View.GONE);
        }
        adapter.selectable = selectable;
        if (selectable) {
            listView.setOnItemClickListener(new ListItemClickListener(this));
        } else {
            // Unselectable lists get choice mode 0 (CHOICE_MODE_NONE) and no click listener, so
            // tapping a row never redraws or checks it.
            listView.setChoiceMode(0);
        }
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The adapter is dropped together with the view, which is why onSuccess checks getView
        // before touching it.
        adapter = null;
    }
}
