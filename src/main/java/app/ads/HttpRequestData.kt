/*
 * Describes one HTTP request as a URL, a header map and an optional listener, with equality and
 * hashing over all three.
 */
package app.ads

class HttpRequestData(
    val url: String,
    val header: Map<*, *>,
    val listener: AdListener?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpRequestData) return false

        if (url != other.url) return false
        // Header maps are equal when they hold the same key-value pairs, whatever their key and
        // value types.
        if (header != other.header) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HttpRequestData(url=$url, header=$header, listener=$listener)"
    }
}
