/*
 * Opens the MVP vote for one game. IntentBuilder puts the genre id, game id, ad type and game
 * class id into extras under the companion keys. onCreate reads them back and places
 * MvpVoteFragment in the content view. The screen itself is built on TextLiveTopActivity.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.gamedetail.vote.MvpVoteFragment

/**
 * Hosts the MVP vote screen (MvpVoteFragment) for one game.
 */
class YJSNPBLMvpActivity : TextLiveTopActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    MvpVoteFragment.newInstance(
                        intent.getStringExtra(EXTRA_GENRE_ID),
                        intent.getIntExtra(EXTRA_GAME_CLASS_ID, 0),
                        intent.getStringExtra(EXTRA_GAME_ID),
                        intent.getStringExtra(EXTRA_AD_TYPE)
                    )
                )
                .commit()
        }
    }

    object IntentBuilder {
        /**
         * Each argument goes under the key that onCreate reads it from. Genre, game and ad type
         * may be null and reach MvpVoteFragment as null.
         */
        fun createIntent(
            context: Context,
            genreId: String?,
            gameId: String?,
            adType: String?,
            gameClassId: Int
        ): Intent {
            return Intent(context, YJSNPBLMvpActivity::class.java)
                .putExtra(EXTRA_GENRE_ID, genreId)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtra(EXTRA_AD_TYPE, adType)
                .putExtra(EXTRA_GAME_CLASS_ID, gameClassId)
        }
    }

    /**
     * Extra keys shared by IntentBuilder and onCreate, so renaming one side alone breaks the
     * hand-over.
     */
    companion object {
        const val EXTRA_GENRE_ID = "genre_id"
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_AD_TYPE = "ad_type"
        const val EXTRA_GAME_CLASS_ID = "game_class_id"
    }
}
