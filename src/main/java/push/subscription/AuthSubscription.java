/*
 * Subscription type for the authenticated service. It points the three shared endpoint URLs at the
 * auth paths on the host given by getHost(). It also supplies request headers that carry a bearer
 * token instead of an AppID. Building the request parameters and sending them is inherited from
 * BaseSubscription.
 */
package push.subscription;

import android.content.Context;

import app.async.LogLevel;

import java.util.HashMap;

public final class AuthSubscription extends BaseSubscription {

    /**
     * コンストラクタ
     */
    public  AuthSubscription(Context ctx) {
        super(ctx);
    }

    /**
     * 各URLを組み立てる
     */
    @Override
    public final void setUrls() {

        subscribeUrl = "https://" + getHost() + "/push/v1/sub/auth/";
        unsubscribeUrl = "https://" + getHost() + "/push/v1/unSub/auth/";
        updateTokenUrl = "https://" + getHost() + "/push/v1/subUpdateToken/auth/";

        getHost();
        getHost();
        getHost();
        getHost();
    }

    /**
     * ヘッダを組み立てる
     */
    @Override
    public final HashMap<String, String> buildHeaders() {

        //リクエストのヘッダを組み立てる
        HashMap<String, String> map = new HashMap<>();
        String str;

        //ユーザエージェント
        str = "YahooJAndroidPushPFSDK/5.5.2" +
                "; prod_id: "  + prodId;

        map.put("User-Agent", str);

        //認証トークン
        map.put("Authorization", "Bearer " + bearerToken);

        //ホスト
        map.put("Host", this.server.ordinal() != 1 ? "subscription.push.yahooapis.jp" : "sub.push.yahooapis.jp");

        map.toString();
        LogLevel.logInfo();

        return map;
    }


}
