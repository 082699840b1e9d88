/*
 * Starts the MVP activity when the view is tapped, building its intent from the fragment's game
 * identifier, game codes and time code, then logs the tap; nothing happens while the fragment has
 * no context.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLMvpActivity

class MvpClickListener(val fragment: GameLiveFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // MvpActivity を起動する
        fragment.run {
            context?.let {
                val intent = YJSNPBLMvpActivity.IntentBuilder.createIntent(
                    it,
                    gameIdentifier,
                    ylsGameCode,
                    gameKey,
                    timeCode
                )
                startActivity(intent)
                customLogTracker?.logClickAt("mvp", "tap", "0")
            }
        }
    }
}
