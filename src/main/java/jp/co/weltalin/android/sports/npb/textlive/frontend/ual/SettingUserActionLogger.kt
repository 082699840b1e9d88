/*
 * Gives each settings screen a fixed analytics screen name through AnalyticsScreenItem. Every
 * entry returns null for contentId and idType and false for noPv.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.ual

import app.analytics.screen.AnalyticsScreenItem

enum class SettingUserActionLogger(private val screenName:String) : AnalyticsScreenItem {
    FAVORITE("setting-favorite"),
    FAVORITE_NPB("setting-favorite-npb"),
    FAVORITE_HSB("setting-favorite-hsb"),
    FAVORITE_UNIV("setting-favorite-univ"),
    /**
     * Reports "setting-team" rather than a name under the "setting-favorite" prefix that its
     * neighbours use.
     */
    FAVORITE_NPB_TEAM("setting-team"),
    PUSH("setting-push"),
    PUSH_NPB("setting-push-npb"),
    PUSH_MLB("setting-push-mlb"),
    PUSH_HSB("setting-push-hsb"),
    PUSH_UNIV("setting-push-univ"),
    PUSH_SAMURAI("setting-push-samurai"),
    PUSH_COMMON("setting-push-common"),
    OTHER("setting-other");

    override fun screenName() = this.screenName
    override fun contentId(): String? = null
    override fun idType(): String? = null
    override fun noPv(): Boolean = false
}
