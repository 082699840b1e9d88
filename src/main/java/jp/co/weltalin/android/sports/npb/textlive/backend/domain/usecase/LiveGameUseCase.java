/*
 * Sets up fetching of one live game. The constructor stores the teams and listener, then builds a
 * GameRepository with two result callbacks that both report back to this use case.
 * translateLiveGame is the shared step those callbacks use to turn a FeedResponse into a GameLive.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.GameRepository;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameLiveTranslater;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameLiveTranslator;

import app.live.LiveUpdateListener;
import app.match.FeedResponse;

public final class LiveGameUseCase {

    public interface LiveGameListener {
        void onLiveGame(GameLive gameLive);
        void onError();
    }

    public final GameRepository repository;
    public final TeamParam homeTeam;
    public final TeamParam visitorTeam;
    public final LiveGameListener listener;

    public LiveGameUseCase(String gameId, String gameDate, TeamParam homeTeam, TeamParam visitorTeam, LiveUpdateListener listener) {
        this.homeTeam = homeTeam;
        this.visitorTeam = visitorTeam;
        // The LiveUpdateListener is stored as the LiveGameListener that both callbacks notify
        // through onLiveGame and onError.
        this.listener = listener;
        // The refresh observer goes to the repository in the front-card slot and the plain
        // observer in the back-card slot. Each holds this use case to read its teams and listener.
        LiveGameRefreshObserver frontCardSubscriber = new LiveGameRefreshObserver(this);
        LiveGameObserver backCardSubscriber = new LiveGameObserver(this);
        this.repository = new GameRepository(gameId, gameDate, frontCardSubscriber, backCardSubscriber);
    }

    /**
     * Catches every Exception, not only TranslateException, so any conversion failure returns
     * null, which both callbacks report as onError.
     */
    public static GameLive translateLiveGame(LiveGameUseCase useCase, FeedResponse feedResponse) {
        GameLive gameLive = null;
        try {
            gameLive = new GameLiveTranslater(new GameLiveTranslator(useCase.homeTeam, useCase.visitorTeam)).translate(feedResponse);
        } catch (Exception e) {
            e.getMessage();
        }
        return gameLive;
    }
}
