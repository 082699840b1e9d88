/*
 * Subscription type for the no-auth service. It points the shared URLs at the noauth paths and
 * makes the three user-related setters do nothing. As a result, the userId, userIdType and
 * bearerToken that the factory sets to null stay null, and subscribe and unsubscribe leave the
 * user fields out. Headers come from the base class and so carry the AppID.
 */
package push.subscription;

import android.content.Context;

import app.async.LogLevel;

public final class NoAuthSubscription extends BaseSubscription {

    /**
     * コンストラクタ
     */
    public  NoAuthSubscription(Context ctx) {
        super(ctx);
    }

    /**
     * BearerToken を設定する
     * @param bearerToken Bearer Token
     * 不要のため設定しても何もしない。設定しても他の認証方法に切り替わったりしない。
     */
    @Override
    public final void setBearerToken(String bearerToken) {
        // The value is ignored, so bearerToken keeps its current value, which is null after the
        // factory.
        int level = LogLevel.level.value;
    }

    /**
     * ユーザIDを設定する
     * @param userId ユーザID
     * 不要のため設定しても何もしない。設定しても他の認証方法に切り替わったりしない。
     */
    @Override
    public final void setUserId(String userId) {
        int level = LogLevel.level.value;
    }

    /**
     * ユーザIDタイプをguidに設定する
     * 不要のため設定しても何もしない。設定しても他の認証方法に切り替わったりしない。
     */
    @Override
    public final void setGuidUserIdType() {
        int level = LogLevel.level.value;
    }

    /**
     * 各URLを組み立てる
     */
    @Override
    public final void setUrls() {

        // Same path pattern as the other types, with the noauth segment.
        subscribeUrl = "https://" + getHost() + "/push/v1/sub/noauth/";
        unsubscribeUrl = "https://" + getHost() + "/push/v1/unSub/noauth/";
        updateTokenUrl = "https://" + getHost() + "/push/v1/subUpdateToken/noauth/";

        getHost();
        getHost();
        getHost();
    }

}
