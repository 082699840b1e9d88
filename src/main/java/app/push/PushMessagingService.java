/*
 * Bridges Firebase messaging to the app's push pipeline. An incoming message is dropped unless the
 * tracker holds a non-empty token; otherwise its data map is copied into a bundle and broadcast
 * inside this package with the RECEIVE action, which PushReceiver handles. A new token that
 * differs from the stored one is passed to a DeleteKeyTask on a one-shot executor. handleToken
 * runs only when a non-empty token was already stored.
 */
package app.push;

import android.content.Intent;
import android.os.Bundle;

import app.async.LogLevel;
import app.async.TaskRunner;
import push.token.TokenStore;
import app.storage.DeleteKeyTask;
import app.storage.TrackerManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushMessagingService extends FirebaseMessagingService {
    /**
     * Read by TokenRegisterCallback when the token task reports an error.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        LogLevel.logWarning();
        String token = null;
        TrackerManager trackerManager = TrackerManager.instance;
        if (trackerManager.isReady()) {
            TokenStore trackerProvider = trackerManager.client;
            token = trackerProvider.getToken();
        }
        // If the tracker is not ready, token stays null, so the message is also dropped here.
        if (token == null || token.isEmpty()) {
            int level = LogLevel.WARN.value;
            return;
        }
        Bundle bundle = new Bundle();
        // The data map is copied into a new HashMap, and every value goes into the bundle as a
        // string extra under its own key.
        HashMap hashMap = new HashMap(remoteMessage.getData());
        for (String key : (Set<String>) hashMap.keySet()) {
            bundle.putString(key, (String) hashMap.get(key));
        }
        Intent intent = new Intent();
        // setPackage limits delivery of the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        intent.setAction("jp.co.weltalin.pushpf.RECEIVE");
        intent.putExtras(bundle);
        sendBroadcast(intent, null);
        LogLevel.logWarning();
    }

    @Override
    public final void onNewToken(String newToken) {
        boolean tokenChanged;
        LogLevel.logWarning();
        TrackerManager trackerManager = TrackerManager.instance;
        boolean noStoredToken = true;
        if (trackerManager.isReady()) {
            TokenStore trackerProvider = trackerManager.client;
            synchronized (trackerProvider.lock) {
                tokenChanged = (newToken == null || newToken.equals(trackerProvider.token)) ? false : true;
            }
            // Nothing to do when the new token is missing or unchanged.
            if (!tokenChanged) {
                LogLevel.logWarning();
                return;
            }
        }
        String token = trackerManager.isReady() ? trackerManager.client.getToken() : null;
        if (token != null && !token.isEmpty()) {
            noStoredToken = false;
        }
        // The task runs on a fresh single-thread executor. shutdown lets the queued task finish
        // while refusing new ones.
        if (trackerManager.isReady()) {
            TokenRegisterCallback tokenRegisterCallback = new TokenRegisterCallback();
            DeleteKeyTask deleteKeyTask = new DeleteKeyTask(trackerManager, tokenRegisterCallback, newToken);
            String[] params = new String[0];
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunner(deleteKeyTask, params));
            executor.shutdown();
        }
        // When the previously stored token was null or empty, handleToken is skipped, though the
        // task above still ran if the tracker was ready.
        if (noStoredToken) {
            LogLevel.logWarning();
            return;
        }
        handleToken(newToken);
    }

    /**
     * Only logs here; subclasses can override it to act on a changed token.
     */
    public void handleToken(String token) {
        LogLevel.logWarning();
    }
}
