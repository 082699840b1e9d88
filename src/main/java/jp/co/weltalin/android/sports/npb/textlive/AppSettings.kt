package jp.co.weltalin.android.sports.npb.textlive

import promotion.LocalAuthPromotionOptions

/**
 * Settings the launcher hands to the sign-in SDK.
 */
object AppSettings {
    // 生体認証のログイン促進は使わない
    val loginOption = LocalAuthPromotionOptions()
}
