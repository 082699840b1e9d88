package api.response

/**
 * One element of a game info ResultSet.Result array, read by its Id tag.
 */
interface ApiResponse
