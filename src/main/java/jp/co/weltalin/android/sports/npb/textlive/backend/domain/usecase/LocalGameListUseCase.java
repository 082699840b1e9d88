/*
 * Holds a game list repository and a translator. fetchGameList builds a
 * HsbLocalGameListUseCase$requestApi$2 task from this use case, the date, the team and the
 * context, then passes it with u0_2.b and the continuation to kb.e_2.d and returns that call's
 * result. The continuation's declared result type is a Result of GameListViewItems.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import android.content.Context;

import jp.co.weltalin.android.sports.npb.textlive.Result;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameListRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.PlaceholderTranslaterR;

import kb.u0_2;
import rb.b_2;
import app.error.codes.GameListViewItems;

public final class LocalGameListUseCase {

    public final GameListRepository repository = new GameListRepository();
    public final PlaceholderTranslaterR translator = new PlaceholderTranslaterR();

    public final Object fetchGameList(Context context, String date, String team, k8.d<? super Result<GameListViewItems>> continuation) {
        b_2 b = u0_2.b;
        return kb.e_2.d(new HsbLocalGameListUseCase$requestApi$2(this, date, team, context, null), b, continuation);
    }

}
