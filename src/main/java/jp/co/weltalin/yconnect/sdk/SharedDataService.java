/*
 * Bound service that exposes ISharedDataService to other apps. Each call first resolves the
 * calling package from the Binder caller UID and checks it with SignatureChecker. get reads the
 * tokens from SecretStore, save writes only the non-empty fields, and clear removes two storage
 * entries. Writes to storage lock the SecretStore singleton.
 */
package jp.co.weltalin.yconnect.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import config.AppConfig;

import json.GameDataEncoder;

import crypto.Cipher2;

import jp.co.weltalin.yconnect.data.storage.FidoLogList;

import app.secretstore.SecretStore;

import util.SignatureChecker;

/**
 * アプリ間で共有する情報について、保持するためのサービスを提供する。
 */
public class SharedDataService extends Service {

    /**
     * Used as index 0 into the package list for the caller's UID.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * リモートインターフェース
     */
    public final ISharedDataService.Stub binder = new ISharedDataService.Stub() {

        /**
         * 共有する情報を取得するメソッド
         * @return 共有する情報。呼び出し元が許可されていない場合やリフレッシュトークンが空の場合は null
         */
        @Override
        public SharedData getSharedData() {
            // A rejected caller gets null, the same result as when nothing is stored.
            if (!isCallerAllowed()) {
                return null;
            }
            Context context = getApplicationContext();
            SecretStore secretStore = SecretStore.getInstance();
            String accessToken = secretStore.getNonce(context);
            String refreshToken = secretStore.getSharedNonce(context);
            String idToken = secretStore.getStoredValue(context);
            // A missing list becomes "" so the shared value is never null for this field.
            String fidoLogList = secretStore.getFidoLogList(context) == null ? "" : secretStore.getFidoLogList(context).toString();
            // Without a refresh token nothing is returned, even if the other tokens exist.
            if (TextUtils.isEmpty(refreshToken)) {
                return null;
            }
            return new SharedData(accessToken, refreshToken, idToken, fidoLogList);
        }

        /**
         * 共有する情報を保存するメソッド
         * @param data 保存する情報
         */
        @Override
        public void saveSharedData(SharedData data) {
            // Rejected callers are ignored silently; no exception goes back to them.
            if (!isCallerAllowed()) {
                return;
            }

            SecretStore secretStore = SecretStore.getInstance();
            Context context = getApplicationContext();

            // Only non-empty fields overwrite; null or empty fields leave the stored values
            // unchanged, so save can never erase data.
            if (!TextUtils.isEmpty(data.accessToken)) {
                secretStore.saveNonce(context, data.accessToken);
            }
            if (!TextUtils.isEmpty(data.refreshToken)) {
                secretStore.saveSharedNonce(context, data.refreshToken);
            }
            if (!TextUtils.isEmpty(data.idToken)) {
                String idToken = data.idToken;
                // Locks the singleton so this write runs one at a time with the other blocks here
                // that lock the same SecretStore.
                synchronized (secretStore) {
                    if (TextUtils.isEmpty(idToken)) {
                        int configValue = AppConfig.Defaults.value;
                    } else {
                        // IDトークンは暗号化して保存する
                        String encryptedIdToken = Cipher2.encrypt(idToken, secretStore.getEncryptionKey(context));
                        // Written straight to storage under the same entry that clearSharedData
                        // removes.
                        secretStore.getStorage(context)
                                .putString("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33", encryptedIdToken);
                    }
                }
            }
            if (!TextUtils.isEmpty(data.fidoLogList)) {
                // The JSON string is decoded into a FidoLogList and saved as that object's
                // toString output, not as the raw input.
                FidoLogList fidoLogListObj = new GameDataEncoder().decode(FidoLogList.class, data.fidoLogList);
                synchronized (secretStore) {
                    secretStore.getStorage(context).putString("fido_log_list_key", fidoLogListObj.toString());
                }
            }
        }

        /**
         * 共有する情報を削除するメソッド
         */
        @Override
        public void clearSharedData() {
            if (!isCallerAllowed()) {
                return;
            }

            SecretStore store = SecretStore.getInstance();
            Context context = getApplicationContext();

            synchronized (store) {
                // Each removal takes the lock on its own, so another locked block can run between
                // the two removals.
                store.getStorage(context).remove("ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9");
            }
            synchronized (store) {
                store.getStorage(context).remove("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33");
            }
        }

        /**
         * 共有する情報へのアクセスを許可する呼び出し元のパッケージ名か判定する。
         *
         * @return true 許可するアプリケーション false 許可しないアプリケーション
         */
        private boolean isCallerAllowed() {
            // A caller whose UID has no package name is always refused.
            String packageName = getPackageNameByCallerUid();
            if (packageName == null) {
                int configValue = AppConfig.Defaults.value;
                return false;
            } else {
                Context context = getApplicationContext();
                return SignatureChecker.isAllowedPackage(context, packageName);
            }
        }

        /**
         * 呼び出し元のUIDに紐づく先頭のパッケージ名をAndroidOSから抽出します。
         */
        private String getPackageNameByCallerUid() {
            int configValue = AppConfig.Defaults.value;
            PackageManager pm = getPackageManager();
            // A UID shared by several packages returns several names; only the first is checked.
            String[] pkgNames = pm.getPackagesForUid(Binder.getCallingUid());
            if (pkgNames == null || pkgNames.length <= 0) {
                return null;
            } else {
                int value = AppConfig.Defaults.value;
                return pkgNames[DEFAULT_FLAG];
            }
        }
    };

    @Override
    public final IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance.
        return binder;
    }
}
