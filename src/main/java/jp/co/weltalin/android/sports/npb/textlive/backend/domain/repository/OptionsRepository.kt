/*
 * Answers lookups from a TextLiveCache, giving team options by string key and score counters by
 * integer key.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import app.game.GameTeamOption
import app.game.ScoreCounter
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache

class OptionsRepository(val store: TextLiveCache) : ResourceLookup {
    override fun getByName(id: String): GameTeamOption {
        return store.getEntry(id)
    }

    override fun getById(id: Int): ScoreCounter {
        // A negative indexOfKey means the key is absent, so a fresh empty ScoreCounter is returned
        // instead of reading the store.
        return if (store.boards.indexOfKey(id) < 0) ScoreCounter() else store.boards[id]
    }
}
