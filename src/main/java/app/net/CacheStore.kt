package app.net

import app.entry.CacheEntry
import app.key.CacheKey
import java.io.File

/**
 * A store of cached responses on disk, by key.
 */
interface CacheStore {
    fun getFile(key: CacheKey): File?

    fun putResponse(key: CacheKey, entry: CacheEntry)
}
