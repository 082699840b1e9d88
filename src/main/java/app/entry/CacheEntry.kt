package app.entry

/**
 * One cached response, as handed to a CacheStore.
 */
interface CacheEntry
