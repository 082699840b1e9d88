/*
 * Uses a content provider, which Android creates during app start-up, to initialize YasManager
 * with the provider's context; its data methods are stubs that return null or 0. getInstance runs
 * before init because init reads the shared state that getInstance creates. Any Throwable is
 * logged, and super.attachInfo still runs.
 */
package jp.co.weltalin.android.yas.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

public class YASInitContentProvider extends ContentProvider {
    public final void attachInfo(Context context, ProviderInfo providerInfo) {
        try {
            YasManager instance = YasManager.getInstance();
            YasManager.init(context);
        } catch (Throwable e) {
            CoachHost.getInstance().logError("初期化エラー", "内部実装の初期化に失敗しました。", e);
        }
        super.attachInfo(context, providerInfo);
    }

    public boolean onCreate() {
        return false;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }
}
