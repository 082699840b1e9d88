/*
 * Builds the subscription object for a config and returns null, instead of throwing, when a
 * required input is missing. It checks the context and the config fields, picks the subclass from
 * the service type ordinal, and clears the fields that type does not send. It then copies product,
 * target, server and environment, and rebuilds the URLs so they match the final server and
 * environment.
 */
package push.subscription;

import android.content.Context;

import app.async.LogLevel;
import app.storage.SdkConfig;

public final class SubscriptionFactory {

    public static BaseSubscription create(final Context ctx, final SdkConfig config) {

        BaseSubscription subscription = null;

        //引数チェック
        if (ctx == null) {
            int level = LogLevel.level.value;
            return null;
        }
        if (config == null) {
            int level = LogLevel.level.value;
            return null;
        }
        if (config.server == null) {
            int level = LogLevel.level.value;
            return null;
        }
        if (config.environment == null) {
            int level = LogLevel.level.value;
            return null;
        }
        if (config.prodId == null) {
            int level = LogLevel.level.value;
            return null;
        }
        if (config.target == null) {
            int level = LogLevel.level.value;
            return null;
        }
        // A zero timeout counts as invalid config and gives null like the null checks above.
        if (config.timeout == 0) {
            int level = LogLevel.level.value;
            return null;
        }

        //種別の順序 0:認証あり 1:認証なし 2:その他認証
        switch (config.serviceType.ordinal()) {
            case 0:
                subscription = new AuthSubscription(ctx);
                subscription.setUrls();
                // Auth headers never include AppID, so appId is cleared.
                subscription.appId = null;
                LogLevel.logWarning();
                break;
            case 1:
                subscription = new NoAuthSubscription(ctx);
                subscription.setUrls();
                // With these set to null, subscribe and unsubscribe leave out the user fields and
                // the setters cannot put them back.
                subscription.userId = null;
                subscription.userIdType = null;
                subscription.bearerToken = null;
                subscription.appId = config.appId;
                LogLevel.logWarning();
                break;
            case 2:
                subscription = new OtherAuthSubscription(ctx);
                subscription.setUrls();
                subscription.bearerToken = null;
                subscription.appId = config.appId;
                LogLevel.logWarning();
                break;
            // Any ordinal outside 0 to 2 gives null.
            default:
                int level = LogLevel.level.value;
                return null;
        }

        subscription.prodId = config.prodId;
        subscription.target = config.target;
        subscription.server = config.server;
        // getHost depends on both server and environment, so setUrls runs again after each is set.
        // The URLs from the call after environment are the ones that remain in the shared static
        // fields.
        subscription.setUrls();
        subscription.environment = config.environment;
        subscription.setUrls();

        LogLevel.logWarning();

        return subscription;
    }
}
