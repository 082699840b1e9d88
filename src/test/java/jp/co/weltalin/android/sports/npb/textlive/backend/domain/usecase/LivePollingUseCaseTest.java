package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.SocketClient;
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel;
import stubs.DataServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LivePollingUseCaseTest {

    /**
     * A connect error starts a 1 s reconnect timer, which a connect stops; after the error that starts it,
     * three more are counted and the next one gives up: the view model polls the web API instead.
     */
    @Test
    public void connectErrorsReconnectEachSecondThenFallBackToPolling() throws Exception {
        DataServer server = DataServer.start(0);
        System.setProperty("npb.server", server.baseUrl());
        GameLiveViewModel model = new GameLiveViewModel(RuntimeEnvironment.getApplication(), null);
        LivePollingUseCase useCase = model.liveUseCase;
        SocketClient.SocketListener events = useCase.liveRepository.getListener();
        try {
            events.onConnectError();
            assertNotNull(useCase.timer);
            for (int i = 0; i < 200 && useCase.timer != null; i++) {
                Thread.sleep(50);
            }
            assertNull(useCase.timer);   // the timer reconnected and the connect stopped it
            assertTrue(useCase.liveRepository.isConnected());

            for (int i = 0; i < 4; i++) {
                events.onConnectError();
            }
            assertNotNull(useCase.timer);
            assertNull(model.getRefreshTimer());
            events.onConnectError();
            assertNull(useCase.timer);
            assertNotNull(model.getRefreshTimer());
        } finally {
            useCase.stop();
            if (model.getRefreshTimer() != null) {
                model.getRefreshTimer().cancel();
            }
            server.stop();
        }
    }
}
