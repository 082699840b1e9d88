/*
 * Reads login state and hashes audience IDs. The two token methods find each SDK singleton's
 * getInstance() and target method by reflection and invoke them. Any ReflectiveOperationException
 * becomes a fallback value instead of propagating. hashAudienceId appends a fixed suffix to the ID
 * and returns a SHA-1 hex digest.
 */
package app.login.account

import android.content.Context
import encoding.EncodingConstants
import java.math.BigInteger
import java.security.MessageDigest
import jp.co.weltalin.yconnect.AppLoginExplicit
import jp.co.weltalin.yconnect.YJLoginManager
import reflection.ReflectionHelper
import ads.sdk.AdLog

object LoginHelper {

    /**
     * AppLoginExplicit#getInstance().getAccessToken(Context) をリフレクションで呼び出す。
     */
    @JvmStatic
    fun fetchAccessToken(context: Context): String? {
        return try {
            val clazz = AppLoginExplicit::class.java
            val getInstance = ReflectionHelper.toJavaClass(ReflectionHelper.toClassReference(clazz))
                .getMethod("getInstance")
            val inst = getInstance.invoke(null)
            val getAccessToken = inst.javaClass.getMethod("getAccessToken", Context::class.java)
            getAccessToken.invoke(inst, context) as String?
        } catch (e: ReflectiveOperationException) {
            // A reflective failure returns null, which callers cannot tell apart from a null
            // result of getAccessToken.
            null
        }
    }

    /**
     * YJLoginManager#getInstance().isAccessTokenExpired(Context) をリフレクションで呼び出す。
     */
    @JvmStatic
    fun isAccessTokenExpired(context: Context): Boolean {
        return try {
            val clazz = YJLoginManager::class.java
            val getInstance = ReflectionHelper.toJavaClass(ReflectionHelper.toClassReference(clazz))
                .getMethod("getInstance")
            val inst = getInstance.invoke(null)
            val getAccessTokenExpired =
                inst.javaClass.getMethod("isAccessTokenExpired", Context::class.java)
            getAccessTokenExpired.invoke(inst, context) as Boolean
        } catch (e: ReflectiveOperationException) {
            // A failed lookup returns false, which callers cannot tell apart from a real false
            // result.
            false
        }
    }

    /**
     * オーディエンスIDに固定の文字列を付けて SHA-1 でハッシュ化し、40桁の16進文字列で返す。
     */
    @JvmStatic
    fun hashAudienceId(audienceId: String): String? {
        val hashSrc = audienceId + "ysmaudid"
        return if (hashSrc.isEmpty()) {
            null
        } else try {
            val sha1 = MessageDigest.getInstance("SHA-1")
            val hashedBytes = hashSrc.toByteArray(EncodingConstants.CHARSET)
            sha1.update(hashedBytes, 0, hashedBytes.size)
            // %040x left-pads the unsigned digest value with zeros to 40 hex digits. For example,
            // a value with only 38 hex digits gets two leading zeros.
            String.format("%040x", BigInteger(1, sha1.digest()))
        } catch (e: Exception) {
            AdLog.fatal("Failed to hash \"$hashSrc\" : $e")
            null
        }
    }
}
