/*
 * Pairs a string cipher for stored values with a key-wrapping cipher for the data key. The value
 * methods go through AesCipherUtil with a raw byte key. encryptKey and decryptKey use javax.crypto
 * with the Keystore key to turn such a byte key into a storable string and back. Malformed input
 * to the value decryptors comes out as BadPaddingException, and any failure in the key methods
 * comes out as YConnectSecureException.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import jp.co.weltalin.yconnect.data.cipher.AesCipherUtil;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;
import keystore.KeyStoreKey;

/**
 * String encryption of the secret store. A value is AES-CBC under the data key and stored as
 * Base64 of iv + ciphertext; the legacy form keeps the iv apart. The data key itself is wrapped
 * with the Keystore key (AES-GCM), stored as Base64 of iv + ciphertext.
 */
public final class Cipher2 {

    /**
     * Both directions use UTF-8, so a value encrypted here decrypts to the same string.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Cipher2() { }

    public static final class CipherPair {
        public final String iv;
        public final String value;

        public CipherPair(String iv, String value) {
            this.iv = iv;
            this.value = value;
        }
    }

    /**
     * The iv bytes come first, then the ciphertext, in one Base64 string with no line breaks;
     * decrypt splits it again at AesCipherUtil.getBlockSize().
     */
    public static String encrypt(String plain, byte[] key) {
        CipherResult result = AesCipherUtil.encrypt(key, plain.getBytes(CHARSET));
        byte[] joined = new byte[result.iv.length + result.encryptedData.length];
        System.arraycopy(result.iv, 0, joined, 0, result.iv.length);
        System.arraycopy(result.encryptedData, 0, joined, result.iv.length, result.encryptedData.length);
        return Base64.encodeToString(joined, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, byte[] key) throws BadPaddingException {
        byte[] joined;
        try {
            joined = Base64.decode(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new BadPaddingException(e.getMessage());
        }
        int blockSize = AesCipherUtil.getBlockSize();
        // The input must be longer than one block. With a 16-byte block, a 48-byte decode gives a
        // 16-byte iv and 32 bytes of data, while 16 bytes or fewer fail.
        if (joined.length <= blockSize) {
            throw new BadPaddingException("too short");
        }
        byte[] iv = new byte[blockSize];
        byte[] data = new byte[joined.length - blockSize];
        System.arraycopy(joined, 0, iv, 0, blockSize);
        System.arraycopy(joined, blockSize, data, 0, data.length);
        return new String(AesCipherUtil.decrypt(key, new CipherResult(iv, data)), CHARSET);
    }

    /**
     * Same encryption as encrypt, but the iv and the ciphertext come back as separate Base64
     * strings for the legacy layout.
     */
    public static CipherPair encryptWithIv(String plain, byte[] key) {
        CipherResult result = AesCipherUtil.encrypt(key, plain.getBytes(CHARSET));
        return new CipherPair(Base64.encodeToString(result.iv, Base64.NO_WRAP),
                Base64.encodeToString(result.encryptedData, Base64.NO_WRAP));
    }

    public static String decryptWithIv(String encrypted, String iv, byte[] key) throws BadPaddingException {
        CipherResult result;
        try {
            result = new CipherResult(Base64.decode(iv, Base64.NO_WRAP), Base64.decode(encrypted, Base64.NO_WRAP));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new BadPaddingException(String.valueOf(e.getMessage()));
        }
        return new String(AesCipherUtil.decrypt(key, result), CHARSET);
    }

    public static String encryptKey(byte[] secretKey, KeyStoreKey keyStoreKey) throws YConnectSecureException {
        // A missing key holder or key fails before any cipher is created.
        if (keyStoreKey == null || keyStoreKey.key == null) {
            throw new YConnectSecureException("Android Keystore key is not available.");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Initialising without parameters lets the cipher choose a fresh iv, which getIV reads
            // back.
            cipher.init(Cipher.ENCRYPT_MODE, keyStoreKey.key);
            byte[] iv = cipher.getIV();
            byte[] data = cipher.doFinal(secretKey);
            // The layout is one length byte, then the iv, then the ciphertext with its tag. A
            // 12-byte iv and a 32-byte key give 1 + 12 + 48 = 61 bytes.
            byte[] joined = new byte[1 + iv.length + data.length];
            joined[0] = (byte) iv.length;
            System.arraycopy(iv, 0, joined, 1, iv.length);
            System.arraycopy(data, 0, joined, 1 + iv.length, data.length);
            return Base64.encodeToString(joined, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new YConnectSecureException(e);
        }
    }

    /** Same as encryptKey. */
    public static String encrypt(byte[] secretKey, KeyStoreKey keyStoreKey) throws YConnectSecureException {
        return encryptKey(secretKey, keyStoreKey);
    }

    /**
     * Reverses encryptKey: any failure, including a tag that does not verify, becomes
     * YConnectSecureException.
     */
    public static byte[] decryptKey(String wrapped, KeyStoreKey keyStoreKey) throws YConnectSecureException {
        if (keyStoreKey == null || keyStoreKey.key == null) {
            throw new YConnectSecureException("Android Keystore key is not available.");
        }
        try {
            byte[] joined = Base64.decode(wrapped, Base64.NO_WRAP);
            // The first byte gives the iv length and so also where the ciphertext starts.
            // GCMParameterSpec and doFinal read their parts straight from joined by offset, with a
            // 128-bit tag.
            int ivLength = joined[0];
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keyStoreKey.key, new GCMParameterSpec(128, joined, 1, ivLength));
            return cipher.doFinal(joined, 1 + ivLength, joined.length - 1 - ivLength);
        } catch (Exception e) {
            throw new YConnectSecureException(e);
        }
    }
}
