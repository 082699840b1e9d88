/*
 * Lays out player names as a wrapping row of text views. addBattery writes the pitchers, then,
 * only when catchers exist, a " - " separator and the catchers, each list through addPlayers.
 * addPlayers appends one TextView per player with "、" between neighbours, and makes linked players
 * blue and clickable. Views are only ever appended, so each call adds to what is already shown.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import events.PlayerIdClickListener
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoBattery
import app.util3.ContextColors
import jp.co.weltalin.android.sports.npb.textlive.R

class BatteryPlayerView(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {

    fun addPlayers(players: List<Player>) {
        players.forEachIndexed { index, player ->
            val textView = TextView(context)
            textView.text = player.name
            // Only linked players get the theme colour and a click listener built from their team
            // id and player id; others keep the default text style.
            if (player.isPlayerLink()) {
                textView.setTextColor(ContextColors.getColorSafe(context, R.color.npb_theme_blue))
                textView.setOnClickListener(
                    PlayerIdClickListener(
                        player.teamId,
                        player.id
                    )
                )
            }
            addView(
                textView,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // No separator follows the last name. For example, three players give five views
            // (name、name、name), and an empty list adds nothing.
            if (index != players.size - 1) {
                val text = TextView(context)
                text.text = "、"
                text.setTextColor(ContextColors.getColorSafe(context, R.color.npb_c_333333))
                addView(
                    text,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    fun addBattery(battery: GameInfoBattery.BatteryItem) {
        addPlayers(battery.pitcherList)

        // 捕手が取れないケースがある.その場合は - も表示しない
        if (battery.catcherList.isNullOrEmpty()) {
            return
        }

        // The dash sits between the last pitcher and the first catcher; unlike the "、" separators,
        // it gets no explicit colour.
        val text = TextView(context)
        text.text = " - "
        addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        addPlayers(battery.catcherList)
    }
}
