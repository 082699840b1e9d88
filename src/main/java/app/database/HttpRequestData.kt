/*
 * Immutable pair of a request URL and an optional header map whose values are non-null.
 */
package app.database

data class HttpRequestData(val url: String, val header: Map<String, String>?)
