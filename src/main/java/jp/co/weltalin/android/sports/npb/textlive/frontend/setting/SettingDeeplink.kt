/*
 * Parses setting-screen deep links into a settings menu and an optional genre or topic, returning
 * null when the link is not a setting link.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.net.Uri
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting

data class SettingDeeplink(
    val setting: HamburgerSetting? = null,
    val genre: String? = null
) {
    object Parser {
        fun fromUrl(url: String): SettingDeeplink? {
            // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
            // URIs, so such input yields null instead of an exception.
            return try {
                fromUri(Uri.parse(url))
            } catch (ex: UnsupportedOperationException) {
                null
            }
        }

        fun fromUri(uri: Uri): SettingDeeplink? {
            // スキームとホストが合っていればOK
            if (!("yj-sports-npblive" == uri.scheme && "toSetting" == uri.host)) {
                return null
            }
            // type is checked before id: when type is present, an unknown type returns null rather
            // than falling back to id or the main screen.
            uri.getQueryParameter("type")?.let {
                val specifiedGenre = uri.getQueryParameter("genre")
                return HamburgerSetting.values()
                    // typeに一致するHamburgerSettingを特定
                    .find { setting -> setting.deeplinkType == it }
                    ?.let { hamburgerMenu -> SettingDeeplink(hamburgerMenu, specifiedGenre) }
            }
            // Only the part before the first underscore is kept, so id "team_12" opens the push
            // menu with topic "team".
            uri.getQueryParameter("id")?.let {
                val topicIdComponents = it.split("_")
                if (topicIdComponents.isEmpty()) {
                    return null
                }
                val topicId = topicIdComponents.first()
                return SettingDeeplink(HamburgerSetting.PUSH, topicId)
            }
            // id, type共に特定できなければ, メイン設定画面
            return SettingDeeplink()
        }
    }
}
