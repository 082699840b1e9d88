/*
 * AES-CBC helpers with PKCS5 padding: generateKey makes a random 256-bit key, encrypt returns a
 * provider-generated IV with the ciphertext in a CipherResult, and decrypt needs that same key and
 * IV. Checked JCA exceptions are wrapped in the unchecked CipherException, except that decrypt
 * lets BadPaddingException through, so a wrong key or damaged ciphertext reaches the caller as a
 * checked exception.
 */
package jp.co.weltalin.yconnect.data.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import config.AppConfig;

import crypto.CipherResult;

public final class AesCipherUtil {

    /**
     * key must be 16, 24 or 32 bytes, or init throws InvalidKeyException, wrapped as
     * CipherException; cipherResult.iv must be 16 bytes.
     */
    public static byte[] decrypt(byte[] key, CipherResult cipherResult) throws BadPaddingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            SecretKey eqSecretKey = new SecretKeySpec(key, "AES");

            // The IV must be the one encrypt returned for this ciphertext; with a different IV the
            // first block decrypts to wrong bytes.
            cipher.init(Cipher.DECRYPT_MODE, eqSecretKey, new IvParameterSpec(cipherResult.iv));
            // doFinal removes padding; a wrong key usually breaks the padding check and throws
            // BadPaddingException.
            return cipher.doFinal(cipherResult.encryptedData);
        } catch (NoSuchAlgorithmException e) {
            throw new CipherException(e);
        } catch (InvalidKeyException e) {
            throw new CipherException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CipherException(e);
        } catch (NoSuchPaddingException e) {
            throw new CipherException(e);
        } catch (IllegalBlockSizeException e) {
            throw new CipherException(e);
        }
    }

    public static CipherResult encrypt(byte[] key, byte[] orig) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            SecretKey eqSecretKey = new SecretKeySpec(key, "AES");

            // No IV is given, so the provider creates a random one; that is why it is read back
            // below and returned.
            cipher.init(Cipher.ENCRYPT_MODE, eqSecretKey);

            // 呼び出し元に動的に生成された iv を返すようにする
            byte[] iv = cipher.getIV();
            // Output is padded up to the next 16-byte multiple: 20 bytes become 32, and 16 bytes
            // also become 32 because a full padding block is added.
            byte[] encrypted = cipher.doFinal(orig);

            return new CipherResult(iv, encrypted);
        } catch (NoSuchAlgorithmException e) {
            throw new CipherException(e);
        } catch (InvalidKeyException e) {
            throw new CipherException(e);
        } catch (NoSuchPaddingException e) {
            throw new CipherException(e);
        } catch (BadPaddingException e) {
            throw new CipherException(e);
        } catch (IllegalBlockSizeException e) {
            throw new CipherException(e);
        }
    }

    /**
     * Returns the 32 raw key bytes, in the form encrypt and decrypt take as their key argument.
     */
    public static byte[] generateKey() {
        try {
            SecureRandom random = new SecureRandom();

            final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");

            // 鍵のビット数を 256ビットにします。
            keyGenerator.init(256, random);

            int configValue = AppConfig.Defaults.value;
            return keyGenerator.generateKey().getEncoded();
        } catch (NoSuchAlgorithmException e) {
            throw new CipherException(e);
        }
    }

    /**
     * A fresh cipher is created only to ask its block size, which is 16 bytes for AES.
     */
    public static int getBlockSize() {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            throw new CipherException(e);
        } catch (NoSuchPaddingException e) {
            throw new CipherException(e);
        }
        return cipher.getBlockSize();
    }
}
