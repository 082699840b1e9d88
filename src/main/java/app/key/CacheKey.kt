package app.key

/**
 * The key of one cached response.
 */
interface CacheKey
