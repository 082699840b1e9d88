/*
 * Holds the request state that every subscription type shares and makes three server calls:
 * setting a topic on or off through a flag, unsubscribing, and moving a registration from an old
 * consumer URI to a new one. Each call puts form parameters in a map, gets headers from the
 * overridable buildHeaders, sends to one of the static URLs that the subclass's setUrls built from
 * getHost, and passes the request to execute. execute reads the status code, body and response
 * headers, returns quietly on status 200, and otherwise throws TaskException with a message parsed
 * from an XML or JSON error body. The user id and bearer token are kept in SharedPreferences
 * across instances.
 */
package push.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import app.async.LogLevel;
import app.async.ResponseData;
import app.async.TaskException;
import app.http.HttpRequest;
import config.AppConfig;
import app.storage.SdkConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public abstract class BaseSubscription {

    //各 URL 文字列
    public static String subscribeUrl = "";
    /**
     * The three URL fields are static, so all instances share them. Whichever instance ran setUrls
     * last decides where every instance's requests go.
     */
    public static String unsubscribeUrl = "";
    public static String updateTokenUrl = "";

    //呼び出し先サーバ
    public SdkConfig.Server server = SdkConfig.Server.FIRST;

    //環境
    public SdkConfig.Environment environment = SdkConfig.Environment.PROD;

    //プロダクトID
    public String prodId = "";

    //アプリケーションID（ヘッダの Yahoo AppID に付される文字列）
    public String appId = "";
    //ターゲット
    public String target = "";

    //ベアラートークン
    public String bearerToken = "";

    //ユーザID
    public String userId = "";

    //ユーザIDタイプ
    public String userIdType = "";

    //コンシューマーURI
    public String consumerUri = "";

    //ユーザIDとベアラートークンの保存先
    private final SharedPreferences prefs;

    /**
     * コンストラクタ
     */
    public  BaseSubscription(Context ctx) {
        super();
        // The user id and token kept by save() come back here; the factory then clears the ones
        // its type does not send.
        this.prefs = ctx.getSharedPreferences("push_subscription", Context.MODE_PRIVATE);
        this.userId = prefs.getString("userid", "");
        this.bearerToken = prefs.getString("bearer_token", "");
        // setUrls is overridable, so the subclass version runs here, before the subclass
        // constructor body. At that point the defaults are still in place, server FIRST and
        // environment PROD, and the factory calls setUrls again once it has copied in the real
        // ones.
        this.setUrls();
    }

    /**
     * url をセットする
     */
    public void setUrls() {
        // The base version leaves every URL empty; each concrete subclass overrides it with its
        // own endpoint paths.
        subscribeUrl = "";
        unsubscribeUrl = "";
        updateTokenUrl = "";
    }

    /**
     * ベアラートークンを設定する
     * @param bearerToken ベアラートークン
     */
    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    /**
     * ユーザIDを設定する
     * @param userId ユーザID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * ユーザIDタイプをguidに設定する
     */
    public void setGuidUserIdType() {
        // This is the only place userIdType gets a value. Otherwise it stays empty, or null after
        // the factory's no-auth path.
        this.userIdType = "guid";
    }

    /**
     * ユーザIDとベアラートークンを保存する
     */
    public void save() {
        // apply() writes in the background; these two keys are what the constructor reads back in
        // a later instance.
        prefs.edit().putString("userid", this.userId).putString("bearer_token", this.bearerToken).apply();
    }

    /**
     * 購読する
     * @param topicId 購読するトピックのID
     * @param active 購読（=true）/購読解除（=false）
     */
    public final void subscribe(String topicId, final boolean active) throws TaskException {

        //購読判定フラグを文字列に変換
        String subFlag = (active) ? "1" : "0";

        LogLevel.logWarning();

        //リクエストを生成
        HashMap<String, String> params = new HashMap<>();
        params.put("prod_id", this.prodId);

        // target must not be null here, and the factory rejects a null config.target. An empty
        // target is left out of the request.
        if (!this.target.equals("")) {
            params.put("target", this.target);
        }
        params.put("topic_id", topicId);
        params.put("consumeruri", this.consumerUri);
        params.put("consumeruri_type", "android");
        params.put("subflag", subFlag);
        params.put("output", "json");

        // Only null drops these fields. An empty userId or userIdType is still sent as an empty
        // value, so an auth subscription that never called setGuidUserIdType sends userid_type
        // empty.
        if (this.userId != null) {
            params.put("userid", this.userId);
        }

        if (this.userIdType != null) {
            params.put("userid_type", this.userIdType);
        }

        params.toString();
        LogLevel.logInfo();

        //リクエストのヘッダを組み立てる
        HashMap<String, String> headers = this.buildHeaders();

        //http 外部リソースを読みに行く
        HttpRequest http = new HttpRequest(BaseSubscription.subscribeUrl, headers);
        // The first argument to send is different for each operation (2 here, 3 for unsubscribe, 4
        // for the token update). execute then finishes the request and throws on any status other
        // than 200.
        http.send(2, params);

        //HttpRequestの実行
        BaseSubscription.execute(http);

    }

    /**
     * 購読解除する
     * @param topicId 購読解除するトピックのID
     */
    public final void unsubscribe(String topicId) throws TaskException {

        LogLevel.logWarning();

        //リクエストを生成
        HashMap<String, String> params = new HashMap<>();
        params.put("prod_id", this.prodId);

        // A null topicId leaves topic_id out entirely rather than sending it empty.
        if (topicId != null) {
            params.put("topic_id", topicId);
        }

        params.put("consumeruri", this.consumerUri);
        params.put("consumeruri_type", "android");
        params.put("output", "json");

        if (!this.target.equals("")) {
            params.put("target", this.target);
        }

        if (this.userId != null) {
            params.put("userid", this.userId);
        }

        if (this.userIdType != null) {
            params.put("userid_type", this.userIdType);
        }

        params.toString();
        LogLevel.logInfo();

        //リクエストのヘッダを組み立てる
        HashMap<String, String> headers = this.buildHeaders();

        //http 外部リソースを読みに行く
        HttpRequest http = new HttpRequest(BaseSubscription.unsubscribeUrl, headers);
        http.send(3, params);

        //HttpRequestの実行
        BaseSubscription.execute(http);

    }

    /**
     * コンシューマーURI の移し替え用メソッド
     * @param uri 現状のコンシューマーURI
     * @param oldUri 移し替え元のコンシューマーURI
     * @throws TaskException タスクの実行中に何らかのエラーが発生した場合
     */
    public final void updateToken(String uri, String oldUri) throws TaskException {

        LogLevel.logWarning();

        //リクエストを生成
        HashMap<String, String> params = new HashMap();
        params.put("prod_id", this.prodId);
        params.put("consumeruri", uri);
        params.put("old_consumeruri", oldUri);
        params.put("consumeruri_type", "android");
        params.put("output", "json");
        // target is always added here, even when empty, unlike the check in subscribe and
        // unsubscribe. No userid or userid_type is sent for a token move.
        params.put("target", this.target);

        params.toString();
        LogLevel.logInfo();

        //リクエストのヘッダを組み立てる
        HashMap<String, String> headers = this.buildHeaders();

        //http 外部リソースを読みに行く
        HttpRequest http = new HttpRequest(BaseSubscription.updateTokenUrl, headers);
        http.send(4, params);

        //HttpRequestの実行
        BaseSubscription.execute(http);


    }

    /**
     * ヘッダを組み立てる
     */
    public HashMap<String, String> buildHeaders() {

        //リクエストのヘッダを組み立てる
        HashMap<String, String> map = new HashMap<>();
        String str;

        //ユーザエージェント
        str = "YahooJAndroidPushPFSDK/5.5.2" +
                "; prod_id: "  + this.prodId;
        // appId is appended as it stands. The factory copies it from the config for the no-auth
        // and other-auth types and sets it to null for the auth type, which overrides this method.
        str += "; Yahoo AppID: " + this.appId;
        map.put("User-Agent", str);

        //ホスト
        map.put("Host", namedHost());

        map.toString();
        LogLevel.logInfo();

        return map;
    }

    /**
     * Server 定数と環境定数からホストを組み立てる
     */
    public final String getHost() {
        // The named host is reached through the push server setting, which points at this machine.
        return AppConfig.pushHost(namedHost());
    }

    /**
     * Picks one of four host names from two choices. For example, server ordinal 1 with MINIY
     * gives sub.push.miniy.yahooapis.jp, and ordinal 0 with PROD gives
     * subscription.push.yahooapis.jp.
     */
    private String namedHost() {

        if (this.server.ordinal() != 1) {
            if (this.environment == SdkConfig.Environment.MINIY) {
                return "subscription.push.miniy.yahooapis.jp";
            }
            return "subscription.push.yahooapis.jp";
        }

        if (this.environment == SdkConfig.Environment.MINIY) {
            return "sub.push.miniy.yahooapis.jp";
        }
        return "sub.push.yahooapis.jp";
    }

    /**
     * 実行処理
     */
    public static void execute(HttpRequest httpRequest) throws TaskException {

        // 0 means no status was obtained, either because there is no connection or because
        // getResponseCode threw. The check below turns it into a TaskException that carries no
        // response data.
        int statusCode = 0;

        //ステータスコード取得
        try {
            if(null != httpRequest.connection) {
                statusCode = httpRequest.connection.getResponseCode();
            }
        } catch (IOException ei) {
            //例外のメッセージを表示
            ei.toString();
            LogLevel.logWarning();
        }
        LogLevel.logInfo();

        //ステータスコードが0はHttpRequest内例外処理で異常終了した場合
        if(0 == statusCode) {
            //TaskException で呼び出し元にエラーを通知
            int level = LogLevel.level.value;
            throw new TaskException("Http request Error occured.");
        }

        //入力ストリーム取得
        InputStream in;
        in = null;
        String responseString = "";

        //正常時の入力ストリーム取得
        if(null != httpRequest.connection) {
            // If the normal stream raises FileNotFoundException, the error stream is read instead
            // so an error body can still be parsed below. Any other IOException leaves in as null
            // and the body as an empty string.
            try {
                in = httpRequest.connection.getInputStream();
            } catch (FileNotFoundException e) {
                in = httpRequest.connection.getErrorStream();
            } catch (final IOException ei) {
                ei.toString();
                LogLevel.logWarning();
            }
        }

        //ストリーム取得失敗
        if(null == in) {
            LogLevel.logWarning();
        } else {
            //レスポンスのストリームを読み込む
            try {
                // The body is used only on the error path below; on status 200 it is read and then
                // not used.
                responseString = HttpRequest.readStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogLevel.logInfo();

        //ヘッダセット
        HashMap<String, String> headers = null;
        // The headers are needed below for content-type and are attached to the thrown
        // TaskException.
        if(null != httpRequest.connection) {
            headers = obtainResponseHeader(httpRequest);
        }

        //ステータスコードが200以外はエラー
        if(200 != statusCode) {

            String text = "";
            String errorMessage = "";

            //レスポンスヘッダのcontent-typeを取得
            if (Objects.nonNull(headers) && Objects.nonNull(headers.get("content-type")) ) {
                text = headers.get("content-type");
            }
            // contains() also matches values with parameters, such as "application/xml;
            // charset=UTF-8".
            if (text.contains("application/xml")) {

                LogLevel.logWarning();
                StringBuilder sb = new StringBuilder("StatusCode:" + statusCode + "; ");

                StringReader stringReader = null;
                try {
                    //XmlPullParser を生成する
                    stringReader = new StringReader(responseString);
                    XmlPullParser xml = Xml.newPullParser();
                    xml.setInput(stringReader);

                    String text_xml = "";
                    int eventType = xml.getEventType();
                    // Walks parser events up to the first element named Message and takes its
                    // text. For example, status 400 with a Message element holding "Bad topic"
                    // becomes "StatusCode:400; Message:Bad topic".
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        //ここで解析する
                        String name = xml.getName();
                        if ("Message".equals(name)) {
                            text_xml = xml.nextText();
                            break;
                        }
                        eventType = xml.next();
                    }
                    if (!text_xml.equals("")) {
                        errorMessage = "Message:" + text_xml;
                    } else {
                        errorMessage = "Xml response string cannot parse. Parse format is invalid.";
                    }

                } catch (Exception e) {
                    // A parser failure becomes part of the message, so this branch still ends in
                    // TaskException rather than the parse exception.
                    errorMessage = "Xml parse error; Message: " + e.getMessage();
                } finally {
                    LogLevel.logWarning();
                    if (stringReader != null) {
                        stringReader.close();
                    }
                }

                sb.append(errorMessage);

                //HTTPエラー
                errorMessage = sb.toString();
                LogLevel.logInfo();

                // An XML error carries only the headers, with no push error code.
                ResponseData resdata = new ResponseData(headers);
                throw new TaskException(errorMessage, resdata);

            //レスポンスヘッダのcontent-typeが application/json
            } else if (text.contains("application/json")) {

                LogLevel.logWarning();

                int errorCode = 0;

                try {
                    JSONObject rootJsonObject = new JSONObject(responseString);
                    // If the root has no Error key, a JSONException is raised and caught below;
                    // errorCode then stays 0.
                    JSONObject jsonObject = (JSONObject) rootJsonObject.get("Error");
                    //PushErrorCode が存在したら
                    if (jsonObject.has("Code")) {
                        //PushErrorCode 取得
                        errorCode = jsonObject.getInt("Code");
                        //エラーメッセージ整形
                        errorMessage = "PushErrorCode:" + errorCode + "; Message:" + jsonObject.getString("Message") + "; Detal:" + jsonObject.getString("Detail");
                    } else {
                        //エラーメッセージ取得
                        errorMessage = "Message:" + jsonObject.getString("Message");
                    }

                } catch (JSONException e) {
                    errorMessage = "Json parse error occured; Message: " + e.getMessage();
                }
                // The code goes into a string map and comes back out unchanged: Code 1234 becomes
                // "1234" and then 1234 again.
                HashMap<String, String> errorhashmap = new HashMap<>();
                errorhashmap.put("errorCode", String.valueOf(errorCode));
                errorhashmap.put("errorMessage", errorMessage);

                int code = Integer.parseInt(errorhashmap.get("errorCode"));
                String errmessage = "StatusCode:" + statusCode + "; " + errorhashmap.get("errorMessage");

                //HTTPエラー
                LogLevel.logInfo();

                // code is 0 when the body had no Code or could not be parsed as JSON.
                ResponseData resdata = new ResponseData(code, headers);
                throw new TaskException(errmessage, resdata);

            } else {
                //不明なエラーとする
                int level = LogLevel.level.value;
                // Reached when content-type is missing or is neither XML nor JSON.
                ResponseData resdata = new ResponseData(headers);
                throw new TaskException("Illegal Error occured.", resdata);
            }
        }

        return;
    }

    /**
     * レスポンスヘッダを取得する
     */
    private static HashMap<String, String> obtainResponseHeader(HttpRequest httpRequest) {

        //呼び出し元で既にレスポンスヘッダ解析済みの場合
        if(null != httpRequest.queryParams) {
            //レスポンスヘッダMapを返却
            return httpRequest.queryParams;
        }

        //レスポンスヘッダがセットされていない場合再取得
        httpRequest.queryParams = new HashMap<>();
        // The map is stored in httpRequest.queryParams, so later calls return the same map without
        // reading the connection again.
        Map<String, List<String>> originalhm = httpRequest.connection.getHeaderFields();
        for (String k : originalhm.keySet()) {
            for (String v : originalhm.get(k)) {
                // Entries whose name is null are skipped, because toLowerCase below needs a name.
                if(null == k) {
                    continue;
                }
                // Names are lowercased so lookups such as content-type match whatever case the
                // server used. A header with several values keeps only the last one, since each
                // put replaces the one before.
                httpRequest.queryParams.put(k.toLowerCase(), v);
                LogLevel.logInfo();
            }
        }
        //レスポンスヘッダMapを返却
        return httpRequest.queryParams;
    }

}
