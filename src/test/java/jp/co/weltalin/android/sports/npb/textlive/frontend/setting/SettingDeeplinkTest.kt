package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings deep links: which setting screen (and push genre) a link names. */
@RunWith(RobolectricTestRunner::class)
class SettingDeeplinkTest {

    @Test
    fun parsesTypeGenreAndTopicIdAndRejectsOtherLinks() {
        val p = SettingDeeplink.Parser
        assertEquals(SettingDeeplink(HamburgerSetting.PUSH, "npb"), p.fromUrl("yj-sports-npblive://toSetting?type=push&genre=npb"))
        assertEquals(SettingDeeplink(HamburgerSetting.FAVORITE, null), p.fromUrl("yj-sports-npblive://toSetting?type=favorite"))
        assertEquals(SettingDeeplink(HamburgerSetting.OTHER, null), p.fromUrl("yj-sports-npblive://toSetting?type=other&id=npb_1"))
        // an unknown type does not fall through to id
        assertNull(p.fromUrl("yj-sports-npblive://toSetting?type=news&id=npb_1"))
        // a topic id opens the push settings of the part before "_"
        assertEquals(SettingDeeplink(HamburgerSetting.PUSH, "hsb"), p.fromUrl("yj-sports-npblive://toSetting?id=hsb_team_3"))
        // neither type nor id: the main settings screen
        assertEquals(SettingDeeplink(), p.fromUrl("yj-sports-npblive://toSetting"))
        assertNull(p.fromUrl("yj-sports-npblive://toWeb?url=https://example.com/"))
        assertNull(p.fromUrl("https://toSetting/?type=push"))
        assertNull(p.fromUrl("mailto:someone@example.com"))
    }
}
