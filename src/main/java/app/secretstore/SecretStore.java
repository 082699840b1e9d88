/*
 * Keeps login credentials and a few shared values in SharedPreferences, encrypted with one
 * symmetric key that a process-wide singleton caches in memory. getSecretKey loads that key from
 * the common store or creates one, and the save, get and remove methods encrypt or decrypt through
 * it. Per-account methods first map the caller's account id to a UUID through
 * getAccountPreferences and getOrCreateAccountUuid, then read or write that account's
 * AccountPrefs. migrate moves older stored data forward one step at a time, and each step writes
 * the next migration_version, up to 6. Most public methods synchronize on the instance, and the
 * nested synchronized(this) blocks re-enter the same monitor.
 */
package app.secretstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.data.storage.AccountKeyMap;
import jp.co.weltalin.yconnect.data.storage.FidoLogList;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;

import app.analytics.AnalyticsTracker;
import app.auth.idtoken.IdToken;
import config.AppConfig;
import crypto.AccountIdUtil;
import crypto.Cipher2;
import crypto.LegacyValueReader;
import json.GameDataEncoder;
import keystore.KeyStoreHelper;
import keystore.KeyStoreKey;
import login.token.AccessToken;
import prefs.AccountPrefs;
import prefs.AccountStore;
import prefs.PrefsHolder;

/**
 * アカウントごとのトークン情報と暗号鍵を保存するストア。
 */
public final class SecretStore {

    /**
     * Created on first use by getInstance under the class lock; it carries the cached key and
     * common store for every caller in the process.
     */
    public static SecretStore instance = null;

    /**
     * getOrCreateAccountUuid evicts an entry when the account map holds more than this. With 1, a
     * map holding {a} that gains b reaches size 2, so one key is dropped and the map goes back to
     * one account.
     */
    public final int maxAccounts = 1;

    /**
     * Built lazily by getCommonStore over the "YConnectSecretCommon" preferences. Every shared
     * entry (key, current account, account map, nonces, migration version) lives here.
     */
    public PrefsHolder commonStore;
    /**
     * Null until getSecretKey or migrateFromVersion0 sets it. Once set, getSecretKey returns it
     * without reading storage again, so a key replaced on disk by other code is not seen until the
     * process restarts.
     */
    public byte[] secretKey = null;

    public SecretStore() { }

    /**
     * Lazy singleton. The class-level lock keeps two threads from each building an instance, which
     * would give each its own cached key and store.
     */
    @NonNull
    public static synchronized SecretStore getInstance() {
        if (instance == null) {
            instance = new SecretStore();
        }
        return instance;
    }

    /**
     * Runs each step whose number equals the current version, then reads the version back from the
     * store. A step that writes a higher number therefore skips the later steps. A stored 3 runs
     * steps 3, 4 and 5 in order, and a stored 6 returns at once.
     */
    public final synchronized void migrate(@NonNull Context context) {

        // The version is read from the common store, so it belongs to the installation, not to any
        // one account.
        int version = this.getCommonStore(context).getMigrationVersion();
        if (version == 6) {
            return;
        }

        int defaultValue = AppConfig.Defaults.level;
        // Step 0 ends at 1 when a key was found and at 6 when none was found, so reading the
        // version back here decides whether steps 1 to 5 run at all.
        if (version == 0) {
            this.migrateFromVersion0(context);
            version = this.getCommonStore(context).getMigrationVersion();
            int level = AppConfig.Defaults.level;
        }
        if (version == 1) {
            this.migrateFromVersion1(context);
            version = this.getCommonStore(context).getMigrationVersion();
            int level = AppConfig.Defaults.level;
        }
        if (version == 2) {
            this.migrateFromVersion2(context);
            version = this.getCommonStore(context).getMigrationVersion();
            int level = AppConfig.Defaults.level;
        }
        if (version == 3) {
            this.migrateFromVersion3(context);
            version = this.getCommonStore(context).getMigrationVersion();
            int level = AppConfig.Defaults.level;
        }
        if (version == 4) {
            this.migrateFromVersion4(context);
            version = this.getCommonStore(context).getMigrationVersion();
            int level = AppConfig.Defaults.level;
        }
        if (version == 5) {
            this.migrateFromVersion5(context);
            version = this.getCommonStore(context).getMigrationVersion();
            int level = AppConfig.Defaults.level;
        }
        if (version == 6) {
            int level = AppConfig.Defaults.level;
        }
    }

    /**
     * Recovers the key from the "default_yid" AccountPrefs, copies the default account's values
     * into a per-user preferences file, and rewrites shared entries in the common store. Without a
     * key there is nothing encrypted to carry over, so the version jumps to 6. With a key the step
     * ends at version 1.
     */
    public final void migrateFromVersion0(@NonNull Context context) {
        AccountStore oldStore = this.getCommonStore(context);
        AccountPrefs defaultPrefs = new AccountPrefs(context, "default_yid");

        byte[] keyBytes;
        // The stored key sits here in one of two formats, and the keystore_migrated flag picks
        // which one. An empty value falls through to the older "secret_key" entry.
        String encryptedValue = defaultPrefs.getString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede");
        if (!TextUtils.isEmpty(encryptedValue)) {
            // The same flag is read by putSecretKey and getSecretKey, so unwrapping here, storing
            // below and loading later all agree on one format.
            boolean migrated = oldStore.preferences.getBoolean("keystore_migrated", false);
            if (migrated) {
                KeyStoreKey keyStoreKey = KeyStoreHelper.getKey(context);
                try {
                    // Android Keystoreで復号
                    keyBytes = Cipher2.decryptKey(encryptedValue, keyStoreKey);
                } catch (YConnectSecureException e) {
                    // When the Keystore cannot unwrap the key, the common-store entries that were
                    // encrypted under that key are dropped. keyBytes then becomes null, so the
                    // no-key branch below ends the migration.
                    int defaultValue = AppConfig.Defaults.level;
                    SharedPreferences.Editor editor = oldStore.preferences.edit();
                    editor.remove("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5");
                    editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
                    editor.remove("6f88f76426f86083613ef9eabd4acb2626b286ccdf73e3dd006158deb3160c7f");
                    editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
                    editor.remove("c9ba65acb14938dbecbf0b6df7d4fdce05cc6cf2fae11032ecc9634a2e8300e7");
                    editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");
                    editor.apply();
                    keyBytes = null;
                }
            } else {
                // Base64デコードしてビットを反転したものが鍵
                Charset charset = Cipher2.CHARSET;
                // Bit inversion undoes the inversion that putSecretKey applies when it stores the
                // key. A decoded byte 0x3C becomes 0xC3 here, and inverting 0xC3 again gives back
                // 0x3C.
                byte[] origin = encryptedValue.getBytes();
                byte[] decodedKey = Base64.decode(origin, Base64.DEFAULT);
                keyBytes = new byte[decodedKey.length];
                for (int i = 0; i < keyBytes.length; i++) {
                    keyBytes[i] = (byte) ~decodedKey[i];
                }
            }
        } else {
            // Older layout: the key is plain Base64 with no inversion. When this entry is empty
            // too, no key exists.
            encryptedValue = defaultPrefs.getString("secret_key");
            if (!TextUtils.isEmpty(encryptedValue)) {
                keyBytes = Base64.decode(encryptedValue, Base64.DEFAULT);
            } else {
                keyBytes = null;
            }
        }

        // 鍵がない場合は移行するデータがない
        if (null == keyBytes) {

            // Two separate editors are each applied. The version is set to 6, not 1, so migrate's
            // re-read skips every later step for a device with no stored key.
            SharedPreferences.Editor editor = oldStore.preferences.edit();
            editor.putBoolean("account_migrated", true);
            editor.apply();

            SharedPreferences.Editor editor1 = oldStore.preferences.edit();
            editor1.putInt("migration_version", 6);
            editor1.apply();

            return;
        }

        // Caching here lets the later steps call getSecretKey and get this same key without
        // loading it again.
        this.secretKey = keyBytes;
        byte[] secretKey = keyBytes;

        // デフォルトのアカウント
        String userId = AccountStore.getStringOrLegacy(defaultPrefs, "f892c283def3e74235e163ec4fee54de34a0d5e3d7eb87b42189f413a0be6841", "user_id");
        // Read through getStringOrLegacy with a current and a legacy key name. The id is decrypted
        // with its stored IV, and a BadPaddingException turns it into null, which skips the
        // per-user copy below.
        if (!TextUtils.isEmpty(userId)) {
            String iv = AccountStore.getStringOrLegacy(defaultPrefs, "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", "iv_id_token");
            try {
                userId = Cipher2.decryptWithIv(userId, iv, secretKey);
            } catch (BadPaddingException e) {
                userId = null;
            }
        }

        // The per-user file is written only when the user id decrypted to a non-empty value. The
        // shared entries after this block are written either way.
        if (!TextUtils.isEmpty(userId)) {

            // The file name is "YConnectSecret4" plus the lowercased id; for "AbC" it is
            // "YConnectSecret4abc". Steps 2 to 4 open the same name from lowercased list entries,
            // so the case must match for them to find the file.
            SharedPreferences newPrefs = context.getSharedPreferences("YConnectSecret4" + userId.toLowerCase().toLowerCase(), Context.MODE_PRIVATE);
            SharedPreferences.Editor newEditor = newPrefs.edit();
            // IVs and ciphertexts are copied unchanged rather than re-encrypted. This is possible
            // because the key does not change during the migration.
            newEditor.putString("4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653", AccountStore.getStringOrLegacy(defaultPrefs, "4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653", "iv_access_token"));
            newEditor.putString("460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21", AccountStore.getStringOrLegacy(defaultPrefs, "460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21", "iv_refresh_token"));
            newEditor.putString("e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", AccountStore.getStringOrLegacy(defaultPrefs, "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", "iv_id_token"));
            // copyEncrypted takes the target key, a legacy name, an IV key and the secret key. The
            // same call moves two shared entries into the common store further down.
            AccountStore.copyEncrypted(newEditor, defaultPrefs, "f85fec9e150311ad8316ccfe1c9d375219c3c03e8b16c7e81afaf99ecaeec527", "id_token_string", "775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3", secretKey);
            AccountStore.copyEncrypted(newEditor, defaultPrefs, "9af17d2ed3cda6380e134c1b097ef7b2cf7f034c021f8e20259049cf046b6c71", "user_info_json", "47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9", secretKey);
            newEditor.putString("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4", AccountStore.getStringOrLegacy(defaultPrefs, "4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4", "access_token"));
            newEditor.putString("6c824634371a742476e06ef6565a7eb1dda8b2ee1aa7420029295215a3242c2f", AccountStore.getStringOrLegacy(defaultPrefs, "6c824634371a742476e06ef6565a7eb1dda8b2ee1aa7420029295215a3242c2f", "refresh_token"));
            AccountStore.copyLong(newEditor, defaultPrefs, "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33", "access_token_exp");
            newEditor.putString("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06", AccountStore.getStringOrLegacy(defaultPrefs, "f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06", "iss"));
            newEditor.putString("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654", AccountStore.getStringOrLegacy(defaultPrefs, "4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654", "aud"));
            newEditor.putString("f892c283def3e74235e163ec4fee54de34a0d5e3d7eb87b42189f413a0be6841", AccountStore.getStringOrLegacy(defaultPrefs, "f892c283def3e74235e163ec4fee54de34a0d5e3d7eb87b42189f413a0be6841", "user_id"));
            AccountStore.copyLong(newEditor, defaultPrefs, "dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07", "exp");
            AccountStore.copyLong(newEditor, defaultPrefs, "3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae", "iat");
            // Stored under the literal name "nonce"; step 2 later removes this entry from each
            // account file.
            newEditor.putString("nonce", AccountStore.getStringOrLegacy(defaultPrefs, "nonce", null));

            // Any value from LegacyValueReader is encrypted with a fresh IV under the recovered
            // key and stored in the new file as a value and IV pair. An empty result writes
            // nothing.
            String sharedIdToken = LegacyValueReader.read(context);
            if (!TextUtils.isEmpty(sharedIdToken)) {
                Cipher2.CipherPair pair = Cipher2.encryptWithIv(sharedIdToken, secretKey);
                newEditor.putString("a823c02f8ae390d0083aa8687e8f1588d7a61dd59e52d18eccd26ff5cee42b4a", pair.iv);
                newEditor.putString("d7ea98732e254f78198222d0ad92b1f7d48c7a57f0e8a46207f43a9aaa96f6f7", pair.value);
            }
            // Applied before the common-store writes below, but apply() does not make the two
            // stores change atomically.
            newEditor.apply();

            // The id is encrypted once, and the same ciphertext and IV go under two key pairs.
            // Step 1 reads one pair as the current account and the other as the account list,
            // which at this point holds only this id.
            Cipher2.CipherPair pair = Cipher2.encryptWithIv(userId, secretKey);
            String encrypted = pair.value;
            String iv = pair.iv;

            oldStore.putString("6f88f76426f86083613ef9eabd4acb2626b286ccdf73e3dd006158deb3160c7f", encrypted);
            oldStore.putString("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634", iv);
            oldStore.putString("c9ba65acb14938dbecbf0b6df7d4fdce05cc6cf2fae11032ecc9634a2e8300e7", encrypted);
            oldStore.putString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", iv);
        }

        // Shared part, run whenever a key exists: store the key, carry the shared entries over,
        // and mark version 1.
        SharedPreferences.Editor editor = oldStore.preferences.edit();

        boolean migratedToKeyStore = oldStore.preferences.getBoolean("keystore_migrated", false);
        // The key is written back into the common store (not the default prefs), in the format the
        // flag selects. From here on, getSecretKey finds it there.
        putSecretKey(context, editor, migratedToKeyStore, secretKey);
        AccountStore.copyEncrypted(editor, defaultPrefs, "4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5", "shared_id_token", "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994", secretKey);
        editor.putString("shared_snonce", AccountStore.getStringOrLegacy(defaultPrefs, "shared_snonce", null));

        // The flag and version go through the same editor as the copied entries, so they are
        // committed together with them.
        editor.putBoolean("account_migrated", true);
        editor.putInt("migration_version", 1);
        editor.apply();
    }

    /**
     * Re-encrypts every value that steps 0 and earlier kept as separate ciphertext and IV entries
     * into single entries written by putEncrypted. It does this for each account in the stored
     * list, then for three common-store entries, and ends at version 2. The key comes from
     * getSecretKey, which now finds the key that step 0 stored.
     */
    public final void migrateFromVersion1(@NonNull Context context) {
        AccountStore oldStore = this.getCommonStore(context);
        byte[] secretKey = this.getSecretKey(context);

        // 保存されているアカウントをすべて読み出す。
        String encrypted = oldStore.getString("c9ba65acb14938dbecbf0b6df7d4fdce05cc6cf2fae11032ecc9634a2e8300e7");

        List<String> oldAccounts = null;

        // The ciphertext and the IV must both be non-empty, and the decryption must succeed;
        // otherwise oldAccounts stays null and no account file is touched.
        if (!TextUtils.isEmpty(encrypted)) {
            String iv = oldStore.getString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");
            if (!TextUtils.isEmpty(iv)) {
                String decrypted;
                try {
                    decrypted = Cipher2.decryptWithIv(encrypted, iv, secretKey);
                } catch (BadPaddingException e) {
                    decrypted = null;
                }
                if (!TextUtils.isEmpty(decrypted)) {
                    // The list is comma-separated with no trimming: "abc,def" becomes ["abc",
                    // "def"], and " def" would keep its leading space.
                    String[] list = decrypted.split(",");
                    oldAccounts = new ArrayList<>(list.length);
                    Collections.addAll(oldAccounts, list);
                }
            }
        }

        if (null != oldAccounts) {
            for (String oldAccount : oldAccounts) {
                String lowerCaseAccount = oldAccount.toLowerCase();
                // Opened with the lowercased id, the same lowercasing step 0 used for the per-user
                // file name.
                AccountStore oldStore1 = new AccountPrefs(context, lowerCaseAccount);
                SharedPreferences.Editor editor = oldStore1.preferences.edit();

                // 全項目を移行
                String accessToken = oldStore1.getDecrypted("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4", "4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653", secretKey);
                String refreshToken = oldStore1.getDecrypted("6c824634371a742476e06ef6565a7eb1dda8b2ee1aa7420029295215a3242c2f", "460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21", secretKey);
                String idToken = oldStore1.getDecrypted("f85fec9e150311ad8316ccfe1c9d375219c3c03e8b16c7e81afaf99ecaeec527", "775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3", secretKey);
                String userId = oldStore1.getDecrypted("f892c283def3e74235e163ec4fee54de34a0d5e3d7eb87b42189f413a0be6841", "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", secretKey);
                String userInfo = oldStore1.getDecrypted("9af17d2ed3cda6380e134c1b097ef7b2cf7f034c021f8e20259049cf046b6c71", "47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9", secretKey);
                String nonce = oldStore1.getDecrypted("d7ea98732e254f78198222d0ad92b1f7d48c7a57f0e8a46207f43a9aaa96f6f7", "a823c02f8ae390d0083aa8687e8f1588d7a61dd59e52d18eccd26ff5cee42b4a", secretKey);

                // putEncrypted writes through the store itself, separately from editor. The new
                // key names differ from the twelve removed below, so the removals cannot undo
                // these writes.
                oldStore1.putEncrypted(accessToken, "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771", secretKey);
                oldStore1.putEncrypted(refreshToken, "9d94f08cda304f433b319faff2d3b05608dcf0f208a70107c6c3ca4c8eca4b3b", secretKey);
                oldStore1.putEncrypted(idToken, "e0d6155a8a711dd59abbff34efe3d1a7bd387240af5d1c99b3ff47c7f22dd1a0", secretKey);
                oldStore1.putEncrypted(userId, "d0ff38a5a108b12391a2d8204e743588ead575783542d2e561b39e25ac154e46", secretKey);
                oldStore1.putEncrypted(userInfo, "f71be584c3a235564a702e9653974105cfa19f31036ae15f578a752d60b8ce58", secretKey);
                oldStore1.putEncrypted(nonce, "a66675c5c30cf16210461afc87dc495c3279ba81cf491256dfd30e104201603c", secretKey);

                editor.remove("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4");
                editor.remove("4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653");
                editor.remove("6c824634371a742476e06ef6565a7eb1dda8b2ee1aa7420029295215a3242c2f");
                editor.remove("460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21");
                editor.remove("f85fec9e150311ad8316ccfe1c9d375219c3c03e8b16c7e81afaf99ecaeec527");
                editor.remove("775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3");
                editor.remove("f892c283def3e74235e163ec4fee54de34a0d5e3d7eb87b42189f413a0be6841");
                editor.remove("e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6");
                editor.remove("9af17d2ed3cda6380e134c1b097ef7b2cf7f034c021f8e20259049cf046b6c71");
                editor.remove("47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9");
                editor.remove("d7ea98732e254f78198222d0ad92b1f7d48c7a57f0e8a46207f43a9aaa96f6f7");
                editor.remove("a823c02f8ae390d0083aa8687e8f1588d7a61dd59e52d18eccd26ff5cee42b4a");

                editor.apply();
            }
        }

        SharedPreferences.Editor editor = oldStore.preferences.edit();

        // Same pattern for the common store. The current account, the account list and the value
        // later read by getNonce are decrypted from pairs and rewritten under single keys.
        String sharedIdToken = oldStore.getDecrypted("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5", "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994", secretKey);
        String sharedAccountTag = oldStore.getDecrypted("6f88f76426f86083613ef9eabd4acb2626b286ccdf73e3dd006158deb3160c7f", "f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634", secretKey);
        String accountList = oldStore.getDecrypted("c9ba65acb14938dbecbf0b6df7d4fdce05cc6cf2fae11032ecc9634a2e8300e7", "94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", secretKey);

        oldStore.putEncrypted(sharedIdToken, "ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62", secretKey);
        // These single keys are the ones getCurrentAccountId and getAccountIdList read, so later
        // steps and normal use depend on this rewrite.
        oldStore.putEncrypted(sharedAccountTag, "74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264", secretKey);
        oldStore.putEncrypted(accountList, "87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", secretKey);

        // The old pairs are removed, and version 2 is set in the same editor.
        editor.remove("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5");
        editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
        editor.remove("6f88f76426f86083613ef9eabd4acb2626b286ccdf73e3dd006158deb3160c7f");
        editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
        editor.remove("c9ba65acb14938dbecbf0b6df7d4fdce05cc6cf2fae11032ecc9634a2e8300e7");
        editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");
        editor.putInt("migration_version", 2);
        editor.apply();
    }

    /**
     * Removes six per-account entries from each listed account's file, including the one step 1
     * wrote from the user id, and removes the account_migrated flag. It ends at version 3.
     */
    public final void migrateFromVersion2(@NonNull Context context) {

        PrefsHolder oldStore = this.getCommonStore(context);
        byte[] secretKey = this.getSecretKey(context);

        // Null when the list entry is missing, fails to decrypt or is empty; in each of those
        // cases only the shared flag and version are updated.
        List<String> oldAccounts = getAccountIdList(oldStore, secretKey);
        if (null != oldAccounts) {
            for (String oldAccount : oldAccounts) {
                String lowerCaseAccount = oldAccount.toLowerCase();
                // The file is opened by name directly, using the same "YConnectSecret4" plus
                // lowercase scheme as step 0.
                SharedPreferences sp = context.getSharedPreferences("YConnectSecret4" + lowerCaseAccount, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.remove("nonce");
                editor.remove("d0ff38a5a108b12391a2d8204e743588ead575783542d2e561b39e25ac154e46");
                editor.remove("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06");
                editor.remove("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654");
                editor.remove("dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07");
                editor.remove("3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae");
                editor.apply();
            }
        }

        SharedPreferences.Editor editor = oldStore.preferences.edit();
        editor.remove("account_migrated");
        editor.putInt("migration_version", 3);
        editor.apply();

    }

    /**
     * Looks for the first listed account whose file has no entry under the key step 1 wrote from
     * the id token. When it finds one, it clears that file, drops the account from the list and
     * clears the current account if it matches. It then sets version 4 and empties the
     * "default_yid" file.
     */
    public final void migrateFromVersion3(@NonNull Context context) {

        PrefsHolder oldStore = this.getCommonStore(context);
        byte[] secretKey = this.getSecretKey(context);


        // IDトークンが保存されていないアカウントを探す
        List<String> oldAccounts = getAccountIdList(oldStore, secretKey);
        String defectAccount = null;
        if (null != oldAccounts) {
            for (String oldAccount : oldAccounts) {
                String lowerCaseAccount = oldAccount.toLowerCase();
                SharedPreferences sp = context.getSharedPreferences("YConnectSecret4" + lowerCaseAccount, Context.MODE_PRIVATE);
                String idToken = sp.getString("e0d6155a8a711dd59abbff34efe3d1a7bd387240af5d1c99b3ff47c7f22dd1a0", null);
                // Only the first account without the entry is handled, because of the break below;
                // a second such account stays in the list.
                if (TextUtils.isEmpty(idToken)) {
                    idToken = sp.getString("e0d6155a8a711dd59abbff34efe3d1a7bd387240af5d1c99b3ff47c7f22dd1a0", null);
                    if (TextUtils.isEmpty(idToken)) {
                        // The file is cleared only when the second read is also empty; the account
                        // is recorded either way.
                        sp.edit().clear().apply();
                    }
                    defectAccount = oldAccount;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(defectAccount)) {
            // The list is read again under the lock instead of reusing oldAccounts, so the removal
            // works from what is stored at this moment.
            synchronized (this) {
                if (TextUtils.isEmpty(defectAccount)) {
                    int defaultValue = AppConfig.Defaults.level;
                } else {
                    ArrayList<String> accountIds = getAccountIdList(this.getCommonStore(context), this.getSecretKey(context));
                    // AccountIdUtil.find gives the list's own spelling of the id, or null. On a
                    // match, the list is rewritten comma-joined: ["a", "b"] minus "a" stores "b",
                    // encrypted with the single-argument encrypt.
                    String matched = AccountIdUtil.find(defectAccount, accountIds);
                    if (matched != null) {
                        accountIds.remove(matched);
                        AccountStore sharedStore = this.getCommonStore(context);
                        byte[] currentKey = this.getSecretKey(context);
                        sharedStore.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", Cipher2.encrypt(TextUtils.join(",", accountIds), currentKey));
                        defectAccount = matched;
                    }
                    // The comparison ignores case. On a match, the current-account entry is
                    // removed, so getCurrentAccountId returns null afterwards.
                    if (defectAccount.equalsIgnoreCase(this.getCurrentAccountId(context))) {
                        this.getCommonStore(context).remove("74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264");
                    }
                }
            }
        }

        // The version is set before the cleanup below, and the cleanup runs whether or not an
        // account was dropped.
        SharedPreferences.Editor editor = oldStore.preferences.edit();
        editor.putInt("migration_version", 4);
        editor.apply();

        // default_yid のストアに残った値をすべて消去する
        SharedPreferences sp = context.getSharedPreferences("YConnectSecret4" + "default_yid".toLowerCase(), Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        // Every key that getAll reports is removed through the editor, so the map being iterated
        // is never changed while the loop runs.
        Set<String> keys = sp.getAll().keySet();
        Iterator iterator = keys.iterator();

        while (iterator.hasNext()) {
            spEditor.remove((String)iterator.next());
        }

        spEditor.apply();
    }

    /**
     * Removes from each listed account's file the entry step 1 wrote from the nonce, then sets
     * version 5.
     */
    public final void migrateFromVersion4(@NonNull Context context) {

        PrefsHolder oldStore = this.getCommonStore(context);
        byte[] secretKey = this.getSecretKey(context);

        List<String> oldAccounts = getAccountIdList(oldStore, secretKey);

        if (null != oldAccounts) {
            for (String oldAccount : oldAccounts) {
                String lowerCaseAccount = oldAccount.toLowerCase();
                SharedPreferences sp = context.getSharedPreferences("YConnectSecret4" + lowerCaseAccount, Context.MODE_PRIVATE);
                SharedPreferences.Editor spEditor = sp.edit();

                spEditor.remove("a66675c5c30cf16210461afc87dc495c3279ba81cf491256dfd30e104201603c");
                spEditor.apply();
            }

        }

        SharedPreferences.Editor editor = oldStore.preferences.edit();
        editor.putInt("migration_version", 5);
        editor.apply();
    }

    /**
     * Converts the comma list into an AccountKeyMap from account id to a random UUID. Each
     * account's token values move into one shared file under keys suffixed with "_" and that UUID.
     * The map is encrypted into the same common-store entry that held the list, and the old
     * per-account files are deleted.
     */
    public final void migrateFromVersion5(@NonNull Context context) {
        PrefsHolder sharedStore = this.getCommonStore(context);
        byte[] secretKey = this.getSecretKey(context);

        // The same entry is read twice: once split on commas as a list, and once as raw decrypted
        // text for the map check below.
        List<String> oldAccounts = getAccountIdList(sharedStore, secretKey);

        AccountKeyMap accountKeyMap = new AccountKeyMap();

        // i) 新しい形式のアカウントが既に存在する場合は、そのまま保存し直して終了する。
        String oldAccountMapString = getAccountMapJson(sharedStore, secretKey);

        // If b leaves the map non-empty, the map's toString is re-encrypted and stored, and
        // version 6 is set without touching any account file. Otherwise the map is cleared, and
        // the conversion runs from the comma list.
        if (!TextUtils.isEmpty(oldAccountMapString)) {
            accountKeyMap.b(oldAccountMapString);

            if (accountKeyMap.size() > 0) {
                oldAccountMapString = accountKeyMap.toString();
                SharedPreferences.Editor editor = sharedStore.preferences.edit();
                String secretOldAccountMapString = Cipher2.encrypt(oldAccountMapString, secretKey);
                editor.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", secretOldAccountMapString);
                editor.putInt("migration_version", 6);
                editor.apply();
                return;
            } else {
                accountKeyMap.clear();
            }
        }

        // ii) 旧アカウントのキーを新しいアカウントの形式に変換する
        if (null != oldAccounts) {
            for (String oldAccount : oldAccounts) {
                String lowerCaseAccount = oldAccount.toLowerCase();

                String uuid;
                synchronized (this) {
                    // Each account gets a fresh random UUID; nothing ties it to the account id
                    // other than this map.
                    uuid = UUID.randomUUID().toString();
                }
                accountKeyMap.put(oldAccount, uuid);

                String oldAccountStoreFileName = "YConnectSecret4" + lowerCaseAccount;
                // Every account's values go into this one fixed file name. Keys stay distinct
                // because each one gets "_" plus that account's UUID; for UUID u the expiration
                // key becomes the expiration name + "_" + u.
                String newAccountStoreFileName = "d9e396d683af4a394e2a36d34b930c071eb653395296d6b204e893b76941728";

                SharedPreferences oldStore = context.getSharedPreferences(oldAccountStoreFileName, Context.MODE_PRIVATE);
                SharedPreferences newStore = context.getSharedPreferences(newAccountStoreFileName, Context.MODE_PRIVATE);

                String uuidSuffix = "_" + uuid;
                String uuidAppendedExpirationTime = "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33" + uuidSuffix;
                String uuidAppendedAccessTokenValue = "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771" + uuidSuffix;
                String uuidAppendedRefreshTokenValue = "9d94f08cda304f433b319faff2d3b05608dcf0f208a70107c6c3ca4c8eca4b3b" + uuidSuffix;
                String uuidAppendedIdTokenValue = "e0d6155a8a711dd59abbff34efe3d1a7bd387240af5d1c99b3ff47c7f22dd1a0" + uuidSuffix;
                String uuidAppendedUserInfoValue = "f71be584c3a235564a702e9653974105cfa19f31036ae15f578a752d60b8ce58" + uuidSuffix;

                SharedPreferences.Editor editor = newStore.edit();

                // -1 is the missing marker, so an expiration is copied only when one was stored.
                // The string values below are likewise skipped when empty or absent.
                long oldExpirationTime = oldStore.getLong("bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33", -1L);
                if (-1L != oldExpirationTime ) {
                    editor.putLong(uuidAppendedExpirationTime, oldExpirationTime);
                }

                String oldAccessTokenValue = oldStore.getString("60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771", null);
                if (!TextUtils.isEmpty(oldAccessTokenValue)) {
                    editor.putString(uuidAppendedAccessTokenValue, oldAccessTokenValue);
                }

                String oldRefreshTokenValue = oldStore.getString("9d94f08cda304f433b319faff2d3b05608dcf0f208a70107c6c3ca4c8eca4b3b", null);
                if (!TextUtils.isEmpty(oldRefreshTokenValue)) {
                    editor.putString(uuidAppendedRefreshTokenValue, oldRefreshTokenValue);
                }

                String oldIdTokenValue = oldStore.getString("e0d6155a8a711dd59abbff34efe3d1a7bd387240af5d1c99b3ff47c7f22dd1a0", null);
                if (!TextUtils.isEmpty(oldIdTokenValue)) {
                    editor.putString(uuidAppendedIdTokenValue, oldIdTokenValue);
                }

                String oldUserInfoValue = oldStore.getString("f71be584c3a235564a702e9653974105cfa19f31036ae15f578a752d60b8ce58", null);
                if (!TextUtils.isEmpty(oldUserInfoValue)) {
                    editor.putString(uuidAppendedUserInfoValue, oldUserInfoValue);
                }

                editor.apply();
            }
        }

        // iii) 新しい形式のアカウントマップを保存する
        // エントリーが0の場合も、空のマップとして保存する
        oldAccountMapString = accountKeyMap.toString();

        SharedPreferences.Editor editor = sharedStore.preferences.edit();
        String secretOldAccountMapString = Cipher2.encrypt(oldAccountMapString, secretKey);
        // The value that used to be the comma list now holds the encrypted map text. From here on,
        // getAccountMapJson and AccountKeyMap read this entry.
        editor.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", secretOldAccountMapString);
        editor.putInt("migration_version", 6);
        editor.apply();

        // iv) 不要になった旧アカウントストレージを削除する。
        if (null != oldAccounts) {
            for (String oldAccount : oldAccounts) {
                // Lowercased with Locale.ROOT to rebuild the same "YConnectSecret4" file names
                // used above.
                String lowerCaseAccount = oldAccount.toLowerCase(Locale.ROOT);
                String oldAccountStoreFileName = "YConnectSecret4" + lowerCaseAccount;
                context.deleteSharedPreferences(oldAccountStoreFileName);
            }
        }
    }

    /**
     * アクセストークンとリフレッシュトークンを有効期限とともに保存する。
     *
     * @param context コンテキスト
     * @param uuid アカウント
     * @param accessToken 保存するトークン
     */
    public final synchronized void saveCredential(@NonNull Context context, @NonNull String uuid, @NonNull AccessToken accessToken) {
        // An empty id or a null token returns without writing anything and without an error.
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
        } else if (null == accessToken)  {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            // The argument is treated as an account id and mapped to its UUID by
            // getOrCreateAccountUuid. An unknown id therefore gets a new map entry here, which can
            // evict another account.
            AccountPrefs accountStore = this.getAccountPreferences(context, uuid);
            byte[] secretKey = this.getSecretKey(context);
            // The access token is always encrypted. The refresh token is encrypted only when
            // non-empty, and when it is empty, any refresh token already stored is left in place.
            String encryptedAccessToken = Cipher2.encrypt(accessToken.accessToken, secretKey);
            String refreshToken = accessToken.refreshToken;
            long expirationTime = accessToken.expirationTime;
            String encryptedRefreshToken = null;
            if (!TextUtils.isEmpty(refreshToken)) {
                encryptedRefreshToken = Cipher2.encrypt(refreshToken, secretKey);
            }
            SharedPreferences.Editor editor = accountStore.preferences.edit();
            editor.putString(accountStore.accessTokenKey, encryptedAccessToken);
            // Stored as a plain long. getCredential treats -1 or a missing value as no credential.
            editor.putLong(accountStore.expirationKey, expirationTime);
            if (!TextUtils.isEmpty(encryptedRefreshToken)) {
                editor.putString(accountStore.refreshTokenKey, encryptedRefreshToken);
            }
            editor.apply();
        }
    }

    /**
     * Encrypts the value into the entry named by idTokenKey. getAccessToken reads that entry back
     * and getIdToken parses it; empty id or value is ignored.
     */
    public final synchronized void saveAccessTokenValue(@NonNull Context context, @NonNull String uuid, @NonNull String value) {
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
        } else if (TextUtils.isEmpty(value)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountPrefs accountStore = this.getAccountPreferences(context, uuid);
            byte[] secretKey = this.getSecretKey(context);
            String encryptedValue = Cipher2.encrypt(value, secretKey);
            accountStore.putString(accountStore.idTokenKey, encryptedValue);
        }
    }

    /**
     * Encrypts the id into the common-store entry that getCurrentAccountId decrypts. It does not
     * add the id to the account map.
     */
    public final synchronized void saveCurrentAccountId(@NonNull Context context, @NonNull String account) {
        if (TextUtils.isEmpty(account)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountStore accountStore = this.getCommonStore(context);
            byte[] secretKey = this.getSecretKey(context);
            account = Cipher2.encrypt(account, secretKey);
            accountStore.putString("74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264", account);
        }
    }

    /**
     * Stored as plain text in the common store, unlike saveNonce; getSharedNonce returns it as
     * written.
     */
    public final synchronized void saveSharedNonce(@NonNull Context context, @NonNull String nonce) {
        if (TextUtils.isEmpty(nonce)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountStore identityStore = this.getCommonStore(context);
            identityStore.putString("shared_snonce", nonce);
        }
    }

    /**
     * The user info is serialized to JSON with GameDataEncoder, encrypted and stored under
     * userInfoKey; getUserInfo decrypts it and parses it back into a UserInfoObject.
     */
    public final synchronized void saveUserInfo(@NonNull Context context, @NonNull String account, @NonNull UserInfoObject userInfo) {
        if (TextUtils.isEmpty(account)) {
            int defaultValue = AppConfig.Defaults.level;
        } else if (null == userInfo) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountPrefs identityStore = this.getAccountPreferences(context, account);

            byte[] secretKey = this.getSecretKey(context);
            GameDataEncoder encoder = new GameDataEncoder();
            String userInfoJson = encoder.toJson(userInfo);
            String encrypted = Cipher2.encrypt(userInfoJson, secretKey);
            identityStore.putString(identityStore.userInfoKey, encrypted);
        }
    }

    /**
     * Encrypted into the common store under the entry getNonce reads; a value that later fails to
     * decrypt is removed by getNonce.
     */
    public final synchronized void saveNonce(@NonNull Context context, @NonNull String nonce) {
        if (TextUtils.isEmpty(nonce)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            byte[] secretKey = this.getSecretKey(context);
            String encrypted = Cipher2.encrypt(nonce, secretKey);
            AccountStore accountStore = this.getCommonStore(context);
            accountStore.putString("ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62", encrypted);
        }
    }

    /**
     * Removes the access token, its expiration and the refresh token, but keeps the idTokenKey
     * entry and user info. getCredential calls it when either token fails to decrypt.
     */
    public final synchronized void clearAccountTokens(@NonNull Context context, @NonNull String account) {
        if (TextUtils.isEmpty(account)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountPrefs accountStore = this.getAccountPreferences(context, account);
            SharedPreferences.Editor editor = accountStore.preferences.edit();
            editor.remove(accountStore.accessTokenKey);
            editor.remove(accountStore.expirationKey);
            editor.remove(accountStore.refreshTokenKey);
            editor.apply();
        }
    }

    /**
     * Removes all five per-account entries. It takes no lock of its own; getOrCreateAccountUuid
     * calls it for an evicted account while already holding the monitor.
     */
    public final void clearAccountData(@NonNull Context context, @NonNull String uuid) {
        if (TextUtils.isEmpty(uuid)) {

        } else {
            AccountPrefs accountStore = this.getAccountPreferences(context, uuid);
            SharedPreferences.Editor editor = accountStore.preferences.edit();
            editor.remove(accountStore.expirationKey);
            editor.remove(accountStore.accessTokenKey);
            editor.remove(accountStore.refreshTokenKey);
            editor.remove(accountStore.idTokenKey);
            editor.remove(accountStore.userInfoKey);
            editor.apply();
        }
    }

    /**
     * Delegates to AccountPrefs.clearIdToken. getIdToken calls it when the stored value cannot be
     * parsed as an IdToken.
     */
    public final synchronized void clearAccountStore(@NonNull Context context, @NonNull String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountPrefs accountStore = this.getAccountPreferences(context, uuid);
            accountStore.clearIdToken();
        }
    }

    /**
     * Removes only the idTokenKey entry; getAccessToken uses it when that entry fails to decrypt.
     */
    public final synchronized void removeAccessToken(@NonNull Context context, @NonNull String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountPrefs accountStore = this.getAccountPreferences(context, uuid);
            accountStore.remove(accountStore.idTokenKey);
        }
    }

    /**
     * 保持していたアカウント情報を除去する
     */
    public final synchronized void removeAccount(@NonNull Context context, @NonNull String uuid) {
        // Drops the account from the encrypted map and clears the current account if it is the
        // same one. The account's own stored entries are not removed here.
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            String accountId = uuid;
            List<String> accounts = this.getAccountIds(context);

            // Null when the id is not in the map; the map is then left alone, but the
            // current-account check below still runs with the id as given.
            String remove = AccountIdUtil.find(accountId, accounts);
            if (remove != null) {

                String accountIdKeyValue = null;
                synchronized(this) {
                    accountIdKeyValue = getAccountMapJson(this.getCommonStore(context), this.getSecretKey(context));
                }

                // 対象のアカウントをマップから削除する
                AccountKeyMap accountKeyMap = new AccountKeyMap(accountIdKeyValue);
                accountKeyMap.remove(remove);

                String oldAccountMapString = accountKeyMap.toString();
                if (oldAccountMapString != null) {
                    AccountStore sharedStore = this.getCommonStore(context);
                    String secretOldAccountMapString = Cipher2.encrypt(oldAccountMapString, this.getSecretKey(context));
                    sharedStore.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", secretOldAccountMapString);
                } else {
                    int defaultValue = AppConfig.Defaults.level;
                }
                // Switches to the map's own spelling, so the case-insensitive check below compares
                // the stored id against the current account.
                accountId = remove;
            }

            if (accountId.equalsIgnoreCase(this.getCurrentAccountId(context))) {
                AccountStore shared = this.getCommonStore(context);
                shared.remove("74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264");
            }

        }
    }

    /**
     * 保存されたユーザー情報を消去する。
     */
    public final synchronized void removeUserInfo(@NonNull Context context, @NonNull String uuid) {
        // Removes the userInfoKey entry; getUserInfo calls it when the stored JSON fails to
        // decrypt.
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            AccountPrefs accountStore = this.getAccountPreferences(context, uuid);
            accountStore.remove(accountStore.userInfoKey);
        }
    }

    /**
     * 指定したアカウントの uuid を取得する。存在しない場合は生成して保存する。
     */
    @NonNull
    public final String getOrCreateAccountUuid(@NonNull Context context, @NonNull String accountId) {
        // Returns null when accountId is empty. Otherwise the map is looked up through
        // AccountIdUtil.find, and a UUID is created and saved when none is found.
        String uuid = null;

        if (TextUtils.isEmpty(accountId)) {
            int defaultValue = AppConfig.Defaults.level;
        } else {
            // 1. uuid を取得する
            String oldAccountMapString = null;
            synchronized (this) {
                PrefsHolder shared = this.getCommonStore(context);
                oldAccountMapString = getAccountMapJson(shared, this.getSecretKey(context));
            }

            // The map is rebuilt outside the first lock from text read inside it; the write below
            // takes the lock again.
            AccountKeyMap accountKeyMap = new AccountKeyMap(oldAccountMapString);
            List<String> keys = accountKeyMap.a();
            String key = AccountIdUtil.find(accountId, keys);
            uuid = accountKeyMap.get(key);

            // An empty lookup creates a new UUID; the map then gains the entry and is written back
            // encrypted.
            if (TextUtils.isEmpty(uuid)) {
                synchronized (this) {
                    synchronized (this) {
                        uuid = UUID.randomUUID().toString();
                    }

                    // 2. uuid が存在しない場合は、新しくUUIDを生成して、保存する
                    accountKeyMap.put(accountId, uuid);

                    // 上限を超えたら最初のアカウントを削除する
                    if (accountKeyMap.size() > maxAccounts) {
                        String keyWillBeRemoved = null;
                        for (String k : accountKeyMap.keySet()) {
                            if (k != null) {
                                keyWillBeRemoved = k;
                                break;
                            }
                        }
                        accountKeyMap.remove(keyWillBeRemoved);
                        // The evicted account id is passed to clearAccountData, which resolves it
                        // through getAccountPreferences before removing its entries.
                        this.clearAccountData(context, keyWillBeRemoved);
                    }

                    // toString of the updated map is encrypted into the entry getAccountMapJson
                    // reads; a null string leaves the stored map unchanged.
                    oldAccountMapString = accountKeyMap.toString();
                    if (oldAccountMapString != null) {
                        AccountStore shared = this.getCommonStore(context);
                        String encryptedAccountIds = Cipher2.encrypt(oldAccountMapString, this.getSecretKey(context));
                        shared.putString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0", encryptedAccountIds);
                    } else {
                        int defaultValue = AppConfig.Defaults.level;
                    }
                }

            }
        }

        return uuid;
    }

    /**
     * Returns the decrypted map text, or null when the entry is empty or fails to decrypt. Unlike
     * several getters here, it never deletes the entry.
     */
    public static @Nullable String getAccountMapJson(@NonNull PrefsHolder shared, @NonNull byte[] secretKey) {
        String encryptedAccountIds = shared.getString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");
        if (TextUtils.isEmpty(encryptedAccountIds)) {
            return null;
        } else {
            try {
                return Cipher2.decrypt(encryptedAccountIds, secretKey);
            } catch (BadPaddingException e) {
                int defaultValue = AppConfig.Defaults.level;
                return null;
            }
        }
    }

    @Nullable
    public static ArrayList getAccountIdList(@NonNull PrefsHolder shared, @NonNull byte[] secretKey) {
        String encryptedAccountIds = shared.getString("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");
        if (TextUtils.isEmpty(encryptedAccountIds)) {
            return null;
        } else {
            String preAccountIds;
            try {
                preAccountIds = Cipher2.decrypt(encryptedAccountIds, secretKey);
            } catch (BadPaddingException e) {
                int defaultValue = AppConfig.Defaults.level;
                return null;
            }

            if (!TextUtils.isEmpty(preAccountIds)) {
                String[] array = preAccountIds.split(",");
                ArrayList<String> arrayList = new ArrayList(array.length);
                Collections.addAll(arrayList, array);
                return arrayList;
            } else {
                return null;
            }
        }
    }

    /**
     * 共通データのストアを取得する。存在しない場合は作成される。
     *
     * @param context コンテキスト
     * @return ストアオブジェクト
     */
    @NonNull
    public final PrefsHolder getCommonStore(@NonNull Context context) {
        // Lazy and not synchronized itself; most callers reach it while holding the instance
        // monitor. The context from the first call builds the store, and later contexts are
        // ignored.
        if (null == this.commonStore) {
            PrefsHolder store = new PrefsHolder();
            store.preferences = context.getSharedPreferences("YConnectSecretCommon", Context.MODE_PRIVATE);
            this.commonStore = store;
        }
        return this.commonStore;
    }

    @NonNull
    public final AccountPrefs getAccountPreferences(@NonNull Context context, @NonNull String accountId) {
        // Every call goes through getOrCreateAccountUuid, so even a read for an unknown account
        // adds a UUID to the map and can evict another account.
        AccountPrefs identityStore = new AccountPrefs(context, this.getOrCreateAccountUuid(context, accountId), 0);
        return identityStore;
    }

    /**
     * Writes the key in the format that matches the keystore_migrated flag, the same choice
     * getSecretKey and migrateFromVersion0 make when reading. If Keystore wrapping fails, nothing
     * is written.
     */
    private static void putSecretKey(@NonNull Context context, SharedPreferences.Editor editor, boolean migratedToKeyStore, byte[] secretKey) {
        if (migratedToKeyStore) {
            KeyStoreKey keyStoreKey = KeyStoreHelper.getKey(context);
            try {
                String encryptedKey = Cipher2.encryptKey(secretKey, keyStoreKey);
                editor.putString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede", encryptedKey);
            } catch (YConnectSecureException e) {
                // do nothing
            }
        } else {
            Charset charset = Cipher2.CHARSET;
            byte[] keyBytes1 = secretKey;
            // Each byte is inverted before Base64 encoding: 0x3C is stored as 0xC3, and
            // getSecretKey inverts it back when reading.
            byte[] encryptedKey = new byte[keyBytes1.length];
            for (int i = 0; i < keyBytes1.length; i++) {
                encryptedKey[i] = (byte) ~keyBytes1[i];
            }
            String base64Key = Base64.encodeToString(encryptedKey, Base64.DEFAULT);
            editor.putString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede", base64Key);
        }
    }

    /**
     * 共通データに対してシークレットキーを取得します。
     */
    public final byte[] getSecretKey(@NonNull Context context) {

        // Fast path without the lock. The check below repeats under the lock, so two threads that
        // both find null still end up with one key.
        byte[] bytes = this.secretKey;
        if (null != bytes) {
            return bytes;
        }

        synchronized (this) {
            if (null != this.secretKey) {
                return this.secretKey;
            }

            AccountStore oldShared = this.getCommonStore(context);

            String encryptedValue;
            // The read synchronizes on the store object as well as on this instance.
            synchronized (oldShared) {
                encryptedValue = oldShared.getString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede");
            }

            byte[] secretKey = null;
            if (!TextUtils.isEmpty(encryptedValue)) {
                AccountStore commonStore = this.getCommonStore(context);
                // When the flag is set, the value is a Keystore-wrapped key; when it is not, the
                // bit-inverted branch below decodes it.
                boolean migrated = commonStore.preferences.getBoolean("keystore_migrated", false);

                if (migrated) {
                    String storedValue;
                    synchronized (commonStore) {
                        storedValue = commonStore.getString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede");
                    }
                    if (!TextUtils.isEmpty(storedValue)) {
                        KeyStoreKey keyStoreKey = KeyStoreHelper.getKey(context);
                        try {
                            // Android Keystoreで復号
                            secretKey = Cipher2.decryptKey(encryptedValue, keyStoreKey);
                        } catch (YConnectSecureException e) {
                            // An unwrap failure makes everything encrypted under the old key
                            // unreadable. The current account, nonce, stored value, key and
                            // account map are removed, so every account is forgotten and a fresh
                            // key is made.
                            int defaultValue = AppConfig.Defaults.level;

                            // 復号できない鍵で暗号化された値を消去し、鍵を作り直す
                            oldShared.remove("74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264");
                            oldShared.remove("ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62");
                            oldShared.remove("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33");
                            oldShared.remove("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede");
                            oldShared.remove("87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");

                            // An analytics event carrying the exception message is sent only when
                            // the value from c() is non-empty.
                            String clientId = YJLoginManager.getInstance().c();
                            if (!TextUtils.isEmpty(clientId)) {
                                AnalyticsTracker tracker = new AnalyticsTracker(context, clientId);
                                tracker.sendEvent("getSecretKey_error", e.getMessage());
                            }

                            // Cached before wrapping, so even if wrapping fails the process keeps
                            // using this new key until it restarts.
                            this.secretKey = secretKey = jp.co.weltalin.yconnect.data.cipher.AesCipherUtil.generateKey();
                            try {
                                storedValue = Cipher2.encryptKey(secretKey, keyStoreKey);
                                SharedPreferences.Editor editor = oldShared.preferences.edit();
                                editor.putString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede", storedValue);
                                // The flag is set in the same editor as the wrapped key, so later
                                // reads unwrap it through the Keystore.
                                editor.putBoolean("keystore_migrated", true);
                                editor.apply();
                            } catch (YConnectSecureException e1) {
                                // do nothing
                            }
                            return this.secretKey;
                        }
                    }
                }

                // Reached when the flag is off. A successful Keystore unwrap has already set
                // secretKey, so this branch does not run in that case.
                if (null == secretKey) {
                    // Base64デコードしてビットを反転したものが鍵
                    Charset charset = Cipher2.CHARSET;
                    // Inverts each decoded byte: a stored 0xC3 gives key byte 0x3C.
                    byte[] origin = encryptedValue.getBytes();
                    byte[] decodedKey = Base64.decode(origin, Base64.DEFAULT);
                    byte[] encodedKey = new byte[decodedKey.length];
                    for (int i = 0; i < encodedKey.length; i++) {
                        encodedKey[i] = (byte) ~decodedKey[i];
                    }
                    secretKey = encodedKey;
                }

            }

            // A key made here is cached in memory and written to the common store.
            if (null == secretKey) {
                secretKey = jp.co.weltalin.yconnect.data.cipher.AesCipherUtil.generateKey();
                SharedPreferences.Editor editor = oldShared.preferences.edit();
                putSecretKey(context, editor, oldShared.preferences.getBoolean("keystore_migrated", false), secretKey);
                editor.apply();
            }

            // Cached so later calls take the fast path and skip storage.
            this.secretKey = secretKey;
            return secretKey;
        }
    }

    @Nullable
    public final synchronized AccessToken getCurrentCredential(@NonNull Context context) {
        // The current account id is looked up first; without one there is no credential to read.
        String currentId = this.getCurrentAccountId(context);
        if (TextUtils.isEmpty(currentId)) {
            int defaultValue = AppConfig.Defaults.level;
            return null;
        } else {
            return this.getCredential(context, currentId);
        }
    }
    @Nullable
    public final synchronized AccessToken getCredential(@NonNull Context context, @NonNull String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
            return null;
        } else {

            AccountPrefs identityStore = this.getAccountPreferences(context, uuid);
            byte[] secretKey = this.getSecretKey(context);
            String encryptedAccessToken = identityStore.getString(identityStore.accessTokenKey);

            AccessToken encryptedToken = null;
            if (!TextUtils.isEmpty(encryptedAccessToken)) {
                long expirationTime = identityStore.preferences.getLong(identityStore.expirationKey, -1L);
                if (expirationTime != -1L) {
                    String encryptedRefreshToken = identityStore.getString(identityStore.refreshTokenKey);
                    // This AccessToken holds ciphertext for the moment; the plain token is built
                    // below once decryption succeeds.
                    encryptedToken = new AccessToken(expirationTime, encryptedAccessToken, encryptedRefreshToken);
                }
            }

            if (null == encryptedToken) {
                return null;
            }

            String accessToken;
            try {
                // A BadPaddingException clears the access token, expiration and refresh token,
                // then returns null, so the next call finds no credential instead of failing
                // again.
                accessToken = Cipher2.decrypt(encryptedToken.accessToken, secretKey);
            } catch (BadPaddingException e) {
                int defaultValue = AppConfig.Defaults.level;
                this.clearAccountTokens(context, uuid);
                return null;
            }

            long expirationTime = encryptedToken.expirationTime;
            AccessToken token;
            // The refresh token is optional, so each case uses a different AccessToken
            // constructor; a refresh token that fails to decrypt also clears the tokens.
            if (null != encryptedToken.refreshToken) {
                String refreshToken;
                try {
                    refreshToken = Cipher2.decrypt(encryptedToken.refreshToken, secretKey);
                } catch (BadPaddingException e) {
                    int defaultValue2 = AppConfig.Defaults.level;
                    this.clearAccountTokens(context, uuid);
                    return null;
                }

                token = new AccessToken(expirationTime, accessToken, refreshToken);
            } else {
                token = new AccessToken(accessToken, expirationTime);
            }

            return token;
        }
    }

    @Nullable
    public final FidoLogList getFidoLogList(@NonNull Context context) {
        // Stored as plain JSON with no encryption and decoded with GameDataEncoder; an empty or
        // missing entry gives null.
        String preferenceJson = this.getCommonStore(context).getString("fido_log_list_key");

        return TextUtils.isEmpty(preferenceJson) ? null : (FidoLogList) new GameDataEncoder().fromJson(FidoLogList.class, preferenceJson);
    }

    @Nullable
    public final synchronized IdToken getCurrentIdToken(@NonNull Context context) {
        // Returns null when no current account is set.
        String currentId = this.getCurrentAccountId(context);
        if (TextUtils.isEmpty(currentId)) {
            return null;
        } else {
            return this.getIdToken(context, currentId);
        }
    }
    @Nullable
    public final synchronized IdToken getIdToken(@NonNull Context context, @NonNull String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
            return null;
        } else {
            String tokenStr = this.getAccessToken(context, uuid);
            if (null == tokenStr) {
                return null;
            } else {
                try {
                    IdToken idToken = new IdToken(tokenStr);
                    return idToken;
                } catch (IdTokenException e) {
                    this.clearAccountStore(context, uuid);
                    return null;
                }
            }
        }
    }

    @Nullable
    public final synchronized String getCurrentAccessToken(@NonNull Context context) {
        // Returns null when no current account is set.
        String currentId = this.getCurrentAccountId(context);
        if (TextUtils.isEmpty(currentId)) {
            int defaultValue = AppConfig.Defaults.level;
            return null;
        } else {
            return this.getAccessToken(context, currentId);
        }
    }
    @Nullable
    public final synchronized String getAccessToken(@NonNull Context context, @NonNull String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
            return null;
        } else {
            AccountPrefs identityStore = this.getAccountPreferences(context, uuid);
            String encryptedValue = identityStore.getString(identityStore.idTokenKey);
            if (TextUtils.isEmpty(encryptedValue)) {
                return null;
            } else {
                byte[] secretKey = this.getSecretKey(context);
                String value;
                try {
                    value = Cipher2.decrypt(encryptedValue, secretKey);
                } catch (BadPaddingException e) {
                    int defaultValue = AppConfig.Defaults.level;
                    // 復号できない値は指定したアカウントから消去する

                    synchronized (this) {
                        // The entry is removed only while some current account is set; with none,
                        // it stays and null is returned anyway.
                        String currentAccountId = this.getCurrentAccountId(context);
                        if (TextUtils.isEmpty(currentAccountId)) {
                            int defaultValue2 = AppConfig.Defaults.level;
                        } else {
                            // On decryption failure the entry is removed for the requested
                            // account.
                            this.removeAccessToken(context, uuid);
                        }
                    }
                    return null;
                }
                return value;
            }
        }
    }

    @Nullable
    public final synchronized String getCurrentAccountId(@NonNull Context context) {
        // No delete on failure: an undecryptable current id simply reads as null until it is
        // overwritten.
        AccountStore sharedStore = this.getCommonStore(context);
        byte[] secretKey = this.getSecretKey(context);
        String encryptedCurrentAccountId = sharedStore.getString("74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264");
        if (TextUtils.isEmpty(encryptedCurrentAccountId)) {
            return null;
        } else {
            try {
                encryptedCurrentAccountId = Cipher2.decrypt(encryptedCurrentAccountId, secretKey);
                return encryptedCurrentAccountId;
            } catch (BadPaddingException e) {
                int defaultValue = AppConfig.Defaults.level;
                return null;
            }
        }
    }

    @Nullable
    public final synchronized ArrayList<String> getAccountIds(@NonNull Context context) {
        // The stored map's entries come back through a(); null when the map entry is missing or
        // fails to decrypt.
        String oldAccountMapString = getAccountMapJson(this.getCommonStore(context), this.getSecretKey(context));

        if (TextUtils.isEmpty(oldAccountMapString)) {
            return null;
        }
        ArrayList<String> result = new AccountKeyMap(oldAccountMapString).a();

        return result;
    }

    @Nullable
    public final synchronized String getSharedNonce(@NonNull Context context) {
        // Returns the plain value saveSharedNonce wrote; there is nothing to decrypt.
        AccountStore identityStore = this.getCommonStore(context);
        return identityStore.getString("shared_snonce");
    }

    /**
     * 保存された基本のユーザー情報を取得する。
     */
    @Nullable
    public final synchronized UserInfoObject getUserInfo(@NonNull Context context, @NonNull String uuid) {
        // Returns null for an empty id or no stored value; a BadPaddingException removes the
        // stored user info before returning null.
        if (TextUtils.isEmpty(uuid)) {
            int defaultValue = AppConfig.Defaults.level;
            return null;
        } else {
            AccountPrefs identityStore = this.getAccountPreferences(context, uuid);
            String encryptedUserInfo = identityStore.getString(identityStore.userInfoKey);
            if (TextUtils.isEmpty(encryptedUserInfo)) {
                return null;
            } else {
                byte[] secretKey = this.getSecretKey(context);
                String preferenceJson;
                try {
                    preferenceJson = Cipher2.decrypt(encryptedUserInfo, secretKey);
                } catch (BadPaddingException e) {
                    int defaultValue = AppConfig.Defaults.level;
                    this.removeUserInfo(context, uuid);
                    return null;
                }
                // 保存されたJSONを UserInfoObjectに変換して返す
                UserInfoObject userInfo = (UserInfoObject)(new GameDataEncoder()).fromJson(UserInfoObject.class, preferenceJson);
                return userInfo;
            }
        }
    }

    @Nullable
    public final String getNonce(@NonNull Context context) {
        // Reads and decrypts under the lock. A BadPaddingException removes the entry, so later
        // calls see null instead of failing again.
        synchronized(this) {
            AccountStore identityStore = this.getCommonStore(context);
            String encryptedNonce = identityStore.getString("ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62");
            if (TextUtils.isEmpty(encryptedNonce)) {
                return null;
            } else {
                String result;
                try {
                    byte[] secretKey = this.getSecretKey(context);
                    String nonce = Cipher2.decrypt(encryptedNonce, secretKey);
                    return nonce;
                } catch (BadPaddingException e) {
                    int defaultValue = AppConfig.Defaults.level;
                    synchronized(this) {
                        identityStore.remove("ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62");
                    }
                    result = null;
                }

                return result;
            }
        }
    }

    @Nullable
    public final String getStoredValue(@NonNull Context context) {
        // This entry is one of those getSecretKey removes when the Keystore key cannot be
        // unwrapped; a BadPaddingException here removes it too.
        synchronized(this) {
            AccountStore identityStore = this.getCommonStore(context);
            String encryptedStoredValue = identityStore.getString("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33");
            if (TextUtils.isEmpty(encryptedStoredValue)) {
                return null;
            } else {
                String result;
                try {
                    byte[] secretKey = this.getSecretKey(context);
                    String storedValue = Cipher2.decrypt(encryptedStoredValue, secretKey);
                    return storedValue;
                } catch (BadPaddingException e) {
                    int defaultValue = AppConfig.Defaults.level;
                    synchronized(this) {
                        identityStore.remove("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33");
                    }
                    result = null;
                }

                return result;
            }
        }
    }

    // Names the callers use for the members above.
    public final void saveAccessToken(@NonNull Context context, @NonNull String account, @NonNull AccessToken accessToken) { saveCredential(context, account, accessToken); }
    /**
     * The id token goes into the idTokenKey entry through saveAccessTokenValue.
     */
    public final void saveIdToken(@NonNull Context context, @NonNull String account, @NonNull String idToken) { saveAccessTokenValue(context, account, idToken); }
    public final void saveLoginUserId(@NonNull Context context, @NonNull String account) { saveCurrentAccountId(context, account); }
    /**
     * Only creates or finds the account's map entry; the returned UUID is discarded, and adding an
     * account can evict another.
     */
    public final void addLoginUserId(@NonNull Context context, @NonNull String account) { getOrCreateAccountUuid(context, account); }
    /**
     * Delegates to clearAccountStore, which calls AccountPrefs.clearIdToken.
     */
    public final void removeIdToken(@NonNull Context context, @NonNull String account) { clearAccountStore(context, account); }
    /**
     * Removes the access token and expiration along with the refresh token.
     */
    public final void removeRefreshToken(@NonNull Context context, @NonNull String account) { clearAccountTokens(context, account); }
    public final void removeUserData(@NonNull Context context, @NonNull String account) { removeUserInfo(context, account); }
    @Nullable public final String getSharedInfo(@NonNull Context context) { return getStoredValue(context); }
    @Nullable public final IdToken loadIdToken(@NonNull Context context) { return getCurrentIdToken(context); }
    public final byte[] getEncryptionKey(@NonNull Context context) { return getSecretKey(context); }
    @NonNull public final PrefsHolder getStorage(@NonNull Context context) { return getCommonStore(context); }
    // The v1 to v2 token update (app/tokenupdate) names these members so.
    @Nullable public final String getLoginId(@NonNull Context context) { return getCurrentAccountId(context); }
    /**
     * Returns the plain shared nonce from the common store.
     */
    @Nullable public final String getBucket(@NonNull Context context) { return getSharedNonce(context); }
    /**
     * Decrypts the whole credential. The result is null when the access token or expiration is
     * missing, even if a refresh token is stored.
     */
    @Nullable public final String getRefreshToken(@NonNull Context context, @NonNull String account) {
        AccessToken token = getCredential(context, account);
        return token == null ? null : token.refreshToken;
    }
    public final void deleteRefreshToken(@NonNull Context context, @NonNull String account) { clearAccountTokens(context, account); }
    /**
     * Removes only the idTokenKey entry, through removeAccessToken.
     */
    public final void deleteAid(@NonNull Context context, @NonNull String account) { removeAccessToken(context, account); }
    /**
     * Delegates to clearAccountStore, the same method removeIdToken uses.
     */
    public final void deleteCid(@NonNull Context context, @NonNull String account) { clearAccountStore(context, account); }
    public final void deleteAccountInfo(@NonNull Context context, @NonNull String account) { removeUserInfo(context, account); }
}
