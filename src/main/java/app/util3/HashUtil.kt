/*
 * Hashes text to a 32-character lowercase hex MD5 string, with a variant that returns the input
 * unchanged when MD5 is unavailable.
 */
package app.util3

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtil {
    /**
     * getting the Hash,Hex String 32 size
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(text: String): String {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(text.toByteArray(Charsets.UTF_8))
        val stringBuilder = StringBuilder()
        for (byte in md5.digest()) {
            // Each of the 16 digest bytes becomes two hex digits, with a leading zero where
            // needed.
            stringBuilder.append(String.format("%02x", byte))
        }
        return stringBuilder.toString()
    }

    /**
     * Exception to return the text original
     */
    fun md5OrOriginal(text: String): String {
        // Callers always get a string back, either the hash or the original text.
        return try {
            md5(text)
        } catch (e: NoSuchAlgorithmException) {
            e.message
            DeliveryUtils.DEFAULT_TIMEOUT
            text
        }
    }
}
