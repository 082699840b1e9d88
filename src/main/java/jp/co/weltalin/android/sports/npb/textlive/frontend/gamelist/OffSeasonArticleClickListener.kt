/*
 * On a footer click, opens the bound article's linkUrl through UrlOpener with the default
 * EventBus, then posts ResIdHolder with the article's pos, or 0. Without an article or URL nothing
 * happens.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.view.View
import org.greenrobot.eventbus.EventBus
import app.click.UrlOpener
import events.ResIdHolder

class OffSeasonArticleClickListener(val holder: GameListAdapter.ItemBindings) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = holder.articleBinding

        val article = binding.article
        if (article != null) {
            val url = article.linkUrl ?: return
            UrlOpener.openUrl(url, EventBus.getDefault())
            EventBus.getDefault().post(ResIdHolder(binding.article?.pos ?: 0))
        }
    }
}
