/*
 * Immutable value holding a request URL, optional headers, an optional listener and a cache-buster
 * flag.
 */
package app.database

data class BeaconRequestData @JvmOverloads constructor(val url: String,
                             val header: Map<String, String?>?,
                             val listener: Any? = null,
                             val cacheBusterEnabled: Boolean = false)
