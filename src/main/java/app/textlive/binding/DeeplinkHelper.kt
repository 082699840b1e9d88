/*
 * Checks whether the news app is installed by asking the package manager for a launch intent for
 * the package named in R.string.applink_spnavi. isSportsnaviInstalled and isNewsAppInstalled give
 * the same answer. openTab and openUrl build an ACTION_VIEW Uri and share openUri, which drops the
 * case where no app can open it.
 */
package app.textlive.binding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore

/**
 * Hand-off to the news app (its package is R.string.applink_spnavi; it opens a tab from
 * `example-app://toTab?genre_id=<tab>`), and plain URLs to the system.
 */
object DeeplinkHelper {

    // ニュースアプリがインストールされているか
    @JvmStatic
    fun isTargetAppInstalled(context: Context?): Boolean {
        // A null context counts as not installed.
        context ?: return false
        return context.packageManager.getLaunchIntentForPackage(context.getString(R.string.applink_spnavi)) != null
    }

    @JvmStatic
    fun isSportsnaviInstalled(context: Context?): Boolean = isTargetAppInstalled(context)

    @JvmStatic
    fun isNewsAppInstalled(context: Context?): Boolean = isTargetAppInstalled(context)

    // ニュースアプリの指定タブを開く
    @JvmStatic
    fun openTab(activity: Activity, tabId: SpnaviDeeplinkDataStore.Tab.Id) {
        val uri = Uri.parse("example-app://toTab").buildUpon()
            .appendQueryParameter("genre_id", tabId.value)
            .build()
        openUri(activity, uri)
    }

    // URLを外部アプリ(ブラウザ)で開く
    @JvmStatic
    fun openUrl(activity: Activity?, url: String) {
        // A null activity opens nothing.
        activity ?: return
        openUri(activity, Uri.parse(url))
    }

    private fun openUri(activity: Activity, uri: Uri) {
        // With no handling app nothing opens and the caller is not told.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // 開けるアプリがなければ何もしない
        }
    }
}
