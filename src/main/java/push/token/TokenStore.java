package push.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import app.async.TaskException;
import app.storage.SdkConfig;
import push.subscription.BaseSubscription;
import push.subscription.SubscriptionFactory;

/**
 * Holds the device's push token (the consumer URI sent with every subscription request) and the
 * subscription built from the config. The token is kept in the app's preferences across runs.
 */
public final class TokenStore {
    private static final String PREFS_NAME = "push_token_store";
    private static final String KEY_TOKEN = "token";

    public final Object lock = new Object();
    public final BaseSubscription subscription;
    public String token;
    private final SharedPreferences prefs;

    public TokenStore(Context context, SdkConfig config) throws TaskException {
        this.subscription = SubscriptionFactory.create(context, config);
        if (this.subscription == null) {
            throw new TaskException("Invalid SdkConfig.");
        }
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.token = prefs.getString(KEY_TOKEN, null);
        this.subscription.consumerUri = this.token != null ? this.token : "";
    }

    public String getToken() {
        synchronized (lock) {
            return token;
        }
    }

    /**
     * Makes the subscription carry the current token; runs on a background thread. A new token
     * replaces the stored one, and subscriptions made under the old token are moved to it on the
     * server. With null, the stored token is used, or the token is fetched from Firebase when none
     * is stored.
     */
    public void prepare(String newToken) throws TaskException {
        synchronized (lock) {
            if (newToken == null && (token == null || token.isEmpty())) {
                try {
                    newToken = Tasks.await(FirebaseMessaging.getInstance().getToken());
                } catch (Exception e) {
                    throw new TaskException("Push token unavailable: " + e.getMessage());
                }
            }
            if (newToken != null && !newToken.isEmpty() && !newToken.equals(token)) {
                String oldToken = token;
                if (oldToken != null && !oldToken.isEmpty()) {
                    subscription.updateToken(newToken, oldToken);
                }
                token = newToken;
                prefs.edit().putString(KEY_TOKEN, newToken).apply();
            }
            subscription.consumerUri = token;
        }
    }
}
