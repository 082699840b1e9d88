/*
 * Subscription type for the other-auth service. It uses the otherauth endpoint paths and ignores
 * setBearerToken, while the user id and id type setters still work and the base headers with AppID
 * are sent.
 */
package push.subscription;

import android.content.Context;

import app.async.LogLevel;

public final class OtherAuthSubscription extends BaseSubscription {

    /**
     * コンストラクタ
     */
    public  OtherAuthSubscription(Context ctx) {
        super(ctx);
    }

    /**
     * BearerToken を設定する
     * @param bearerToken Bearer Token
     * 不要のため設定しても何もしない。設定しても他の認証方法に切り替わったりしない。
     */
    @Override
    public final void setBearerToken(String bearerToken) {
        // The value is ignored, so the null bearerToken that the factory set stays in place.
        int level = LogLevel.level.value;
    }

    /**
     * 各URLを組み立てる
     */
    @Override
    public final void setUrls() {

        subscribeUrl = "https://" + getHost() + "/push/v1/sub/otherauth/";
        unsubscribeUrl = "https://" + getHost() + "/push/v1/unSub/otherauth/";
        updateTokenUrl = "https://" + getHost() + "/push/v1/subUpdateToken/otherauth/";

        getHost();
        getHost();
        getHost();

    }

}
