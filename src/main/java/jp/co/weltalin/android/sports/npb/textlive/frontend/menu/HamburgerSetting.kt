/*
 * Lists the setting categories the hamburger menu can open, each with a display label and an icon.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu

import androidx.annotation.DrawableRes
import jp.co.weltalin.android.sports.npb.textlive.R
import java.util.Locale

/**
 * ハンバーガーメニューからリクエストする設定の種類。
 */
enum class HamburgerSetting(val text: String, @DrawableRes val iconRes: Int) {
    /** お気に入り  */
    FAVORITE("お気に入り", R.drawable.ic_stars),

    /** 通知  */
    PUSH("通知", R.drawable.ic_push),

    /** その他  */
    OTHER("その他", R.drawable.ic_other);

    /**
     * Gives the lowercased enum name in the default locale, e.g. PUSH gives "push".
     */
    val deeplinkType: String
        get() = name.lowercase(Locale.getDefault())
}
