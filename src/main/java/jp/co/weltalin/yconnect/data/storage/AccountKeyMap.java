/*
 * Ordered map from key to account id string that round-trips through a flat JSON object. The
 * String constructor and parseJson fill it, toString writes it back as JSON, and getKeys lists the
 * keys in map order.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * アカウントキーを保持するクラスです。
 */
public class AccountKeyMap extends LinkedHashMap<String, String> {

    public AccountKeyMap() {
    }

    /**
     * JSON形式を受け取ってアカウントキーを保持するクラス。
     */
    public AccountKeyMap(@Nullable String jsonStringOfAccountKeyMap) {
        this();
        // A null or empty string leaves the map empty without parsing.
        if (TextUtils.isEmpty(jsonStringOfAccountKeyMap)) {
            return;
        }
        parseJson(jsonStringOfAccountKeyMap);
    }

    /**
     * 格納されているアカウントキーを取得します。
     *
     * @return アカウントキーのリスト。要素0個の場合はnull。
     */
    @Nullable
    public final ArrayList<String> getKeys() {
        // An empty map yields null, not an empty list, so callers must null-check.
        if (size() == 0) {
            return null;
        }
        ArrayList<String> accountKeyList = new ArrayList<>();
        // Keys come in insertion order, which for parsed input follows the order in which
        // JSONObject returns its keys.
        for (String immutableKey : keySet()) {
            accountKeyList.add(immutableKey);
        }

        return accountKeyList;
    }

    public final void parseJson(String jsonStringOfAccountKeyMap) {
        // Clearing first makes parsing replace the contents instead of merging into them.
        clear();
        try {
            JSONObject mapJson = new JSONObject(jsonStringOfAccountKeyMap);

            Iterator<String> iterator = mapJson.keys();
            while (iterator.hasNext()) {
                String immutableKey = iterator.next();
                String accountId = mapJson.getString(immutableKey);
                put(immutableKey, accountId);
            }
        } catch (JSONException e) {
            int configValue = AppConfig.Defaults.value;
        }
    }

    @Override
    public final String toString() {
        // An empty map gives "" rather than "{}"; the String constructor treats "" as empty, so
        // the round trip holds.
        if (size() == 0) {
            return "";
        }
        return new JSONObject(this).toString();
    }

    /** Same as getKeys (the name the callers use). */
    @Nullable
    public final ArrayList<String> a() {
        return getKeys();
    }

    /** Same as parseJson (the name the callers use). */
    public final void b(String jsonStringOfAccountKeyMap) {
        parseJson(jsonStringOfAccountKeyMap);
    }
}
