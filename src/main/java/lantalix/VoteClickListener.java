/*
 * Sends an MVP vote for one player when a row's vote button is tapped. It first saves the choice
 * as temporary entries in personal_mvp_vote_pref, which the fragment's onSuccess later copies into
 * the gameId_teamId record. It then sets up a PlayerStatsRepository with the adapter's genre, game
 * and team, the player id, and the fragment as both callbacks. The request is sent directly when
 * the access token is still valid; otherwise it goes to TokenRefreshTask.
 */
package lantalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import app.login3.ResponseCallback;
import app.login3.TokenRefreshTask;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PlayerStatsRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResultCallback;
import jp.co.weltalin.yconnect.YJLoginManager;

/**
 * ゲーム詳細画面 選手別MVP情報 MVP投票選択時の処理
 */
public final class VoteClickListener implements View.OnClickListener
{

    public final PlayerListAdapter adapter;
    public final Context context;
    public final int playerId;

    public VoteClickListener(final PlayerListAdapter adapter, final Context context, final int playerId)
    {
        this.adapter = adapter;
        this.context = context;
        this.playerId = playerId;
    }

    @Override
    public void onClick(final View view)
    {
        final PlayerListAdapter adapter = this.adapter;
        String gameId = adapter.gameId;
        String teamId = adapter.teamId;
        Context context = this.context;
        // 一時選択状態を保存(投票が成功したときにこの状態を元に選択状態レコードを更新する)
        SharedPreferences.Editor editor = context.getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE).edit().putString("temp_game_id", gameId).putString("temp_team_id", teamId);
        // commit writes synchronously, so the temporary entries exist before any response can
        // arrive. A later tap overwrites them, so onSuccess records whichever player was tapped
        // last.
        editor.putInt("temp_player_id", playerId).commit();
        PlayerStatsRepository playerStatsRepository = new PlayerStatsRepository();
        String genreId = adapter.genreId;
        String gameId2 = adapter.gameId;
        String teamId2 = adapter.teamId;
        ResultCallback resultCallback = adapter.fragment;
        ResponseCallback responseCallback = adapter.callback;
        playerStatsRepository.context = context;
        playerStatsRepository.genre = genreId;
        playerStatsRepository.gameId = gameId2;
        playerStatsRepository.teamId = teamId2;
        playerStatsRepository.setPlayerId(playerId);
        playerStatsRepository.callback = resultCallback;
        playerStatsRepository.requestSession = responseCallback;
        // Both the expiry check and the token read use the repository's context, which is set just
        // above.
        if (!YJLoginManager.getInstance().isAccessTokenExpired(playerStatsRepository.context)) {
            String accessToken = YJLoginManager.p(playerStatsRepository.context);
            playerStatsRepository.requestPlayerStats(accessToken);
            return;
        }
        // トークンが期限切れの場合は更新してからリクエストする
        ResponseCallback responseCallback2 = playerStatsRepository.requestSession;
        // Running on the thread pool executor keeps this task from queuing behind other AsyncTasks
        // on the default serial executor.
        new TokenRefreshTask(context, playerStatsRepository, responseCallback2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
