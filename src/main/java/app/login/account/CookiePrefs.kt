package app.login.account

import android.content.Context
import android.content.SharedPreferences

/**
 * One preferences file of the A-cookie sync (cookie values, EXPIRE in epoch seconds, TYPE, GAID,
 * OPTOUT). sharedPreferences is loaded by reset; the other calls load it when it is missing.
 */
class CookiePrefs(private val name: String) {
    var sharedPreferences: SharedPreferences? = null

    fun reset(context: Context) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun prefs(context: Context): SharedPreferences = sharedPreferences ?: context.getSharedPreferences(name, Context.MODE_PRIVATE).also { sharedPreferences = it }

    fun read(context: Context, key: String, defaultValue: String?): String? = prefs(context).getString(key, defaultValue)

    /** A null value removes the key. */
    fun write(context: Context, key: String, value: String?) {
        prefs(context).edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    fun setType(context: Context, type: Int) = prefs(context).edit().putInt("TYPE", type).apply()

    fun setExpire(context: Context, expire: Long) = prefs(context).edit().putLong("EXPIRE", expire).apply()

    fun setOptOut(context: Context, optOut: Boolean) = prefs(context).edit().putBoolean("OPTOUT", optOut).apply()
}
