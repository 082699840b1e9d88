/*
 * Socket listener that drives a LivePollingUseCase, switching between pushed updates and timer
 * polling. onDiff translates each pushed feed into a GameLive and forwards it. A connect error
 * starts a polling timer the first time and counts later errors. A successful connect cancels the
 * timer, resets the count and sends the polling key on "init", while a disconnect reconnects only
 * while the use case is active. The timer and the count live on the shared use case.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import java.util.Timer;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.SocketClient;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameLiveTranslater;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameLiveTranslator;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException;

import app.match.FeedResponse;

public final class LiveGameCallback implements SocketClient.SocketListener {

    public final LivePollingUseCase liveGameUseCase;

    public LiveGameCallback(LivePollingUseCase liveGameUseCase) {
        this.liveGameUseCase = liveGameUseCase;
    }

    @Override
    public final void onDiff(FeedResponse feedResponse) {

        GameLive gameLive = null;
        try {
            // A new translator is built for each diff from the use case's current teams. On
            // TranslateException, gameLive stays null and the listener hears nothing for that
            // diff.
            gameLive = new GameLiveTranslater(new GameLiveTranslator(liveGameUseCase.homeTeam, liveGameUseCase.awayTeam)).translate(feedResponse);
        } catch (TranslateException e) {
            e.getMessage();
        }

        if (gameLive != null) {
            liveGameUseCase.listener.onUpdate(gameLive);
        }
    }

    @Override
    public final void onConnectError() {
        if (liveGameUseCase.timer == null) {
            liveGameUseCase.timer = new Timer();
            long period = liveGameUseCase._interval;
            if (liveGameUseCase.timer != null) {
                liveGameUseCase.timer.schedule(liveGameUseCase.new PollingTask(), period, period);
            }
            liveGameUseCase.listener.onPause();
        } else {
            // The post-increment compares the old count, so calls starting from 0 see 0, 1, 2 and
            // 3. The fourth error after the timer exists fires onRetry and resets the count to 0.
            if (liveGameUseCase.pollCount++ >= 3) {
                liveGameUseCase.listener.onRetry();
                liveGameUseCase.pollCount = 0;
            }
        }
    }

    @Override
    public final void onConnect() {
        liveGameUseCase.listener.onResume();
        liveGameUseCase.cancelTimer();
        liveGameUseCase.pollCount = 0;
        SocketClient socketClient = liveGameUseCase.liveRepository;
        // init is sent only when the client reports a connection and a socket object exists.
        if (socketClient.isConnected()) {
            io.socket.client.Socket socket = socketClient.getSocket();
            if (socket != null) {
                socket.emit("init", liveGameUseCase.pollingKey);
            }
        }
    }

    @Override
    public final void onDisconnect() {
        if (liveGameUseCase.active) {
            liveGameUseCase.liveRepository.reconnect();
        }
    }
}
