/*
 * Builds the top screen model from a TopResponse. buildUpdate extracts the update block, and
 * buildTopMenu then combines that update with the required menu, an optional notice turned into
 * hamburger menu items, and an optional schedule. Missing required fields raise TranslateException
 * instead of falling back to defaults.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.model.response.NoticeAppInfoApiResponse
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.HamburgerMenuItem
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.NoticeMenuInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.top.TopMenu
import schedule.model.ScheduleItem
import app.model.TopResponse

class TopMenuTranslater {

    fun buildTopMenu(
        topResponse: TopResponse,
        update: TopMenu.Update,
        notice: NoticeAppInfoApiResponse?,
        schedule: ScheduleItem?
    ): TopMenu {
        // お知らせのジャンルごとにハンバーガーメニューの項目を作る
        val newsInfo = notice?.let { response ->
            val items = ArrayList<HamburgerMenuItem>()
            for (genre in response.genres) {
                val item = HamburgerMenuItem(genre.id, genre.title, genre.logKey)
                // Genres whose item reports empty are dropped together with their links. Links are
                // added only to kept items, and each link is tagged with both the genre's logKey
                // and its own.
                if (!item.isEmpty()) {
                    for (link in genre.links) {
                        item.addNewLink(link.id, link.title, link.url, genre.logKey, link.logKey)
                    }
                    items.add(item)
                }
            }
            // A null notice skips this block entirely, so newsInfo stays null rather than holding
            // an empty list.
            NoticeMenuInfo("info", "情報", items)
        }
        // A null menu and a null isOffSeason both end in the same TranslateException message.
        val menu = (topResponse.menu ?: throw TranslateException("TopResponse menu is invalid"))
            .let { responseMenu ->
                responseMenu.isOffSeason?.let {
                    TopMenu.Menu(
                        it
                    )
                }
            }
            ?: throw TranslateException("TopResponse menu is invalid")

        return TopMenu(update, menu, newsInfo, schedule)
    }

    fun buildUpdate(topResponse: TopResponse): TopMenu.Update {
        val update = topResponse.update ?: throw TranslateException("TopResponse update is invalid")
        val type = update.type ?: throw TranslateException("TopResponse update/type is invalid")
        // The link is optional, but once it is present both text and url are required. message
        // passes through unchecked, even when null.
        val link = update.link?.run {
            TopMenu.Link(
                text ?: throw TranslateException("TopResponse update/link/text is invalid"),
                url ?: throw TranslateException("TopResponse update/link/url is invalid")
            )
        }
        val message = update.message
        return TopMenu.Update(type, link, message)
    }
}
