package request

/**
 * A request to show the group of [genre]; [source] tells where the request came from.
 */
class GenreRequest(val genre: String?, val source: Int)
