/*
 * Holds an HTTP response's status code, message, headers and body as one value, compared, hashed
 * and printed over all four fields.
 */
package app.ads

class HttpResponseData(
    val statusCode: Int,
    val message: String?,
    val header: Map<*, *>,
    val body: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponseData) return false

        if (statusCode != other.statusCode) return false
        if (message != other.message) return false
        if (header != other.header) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the status code itself. For example, status 404 with a null message, an
        // empty header map and a null body gives 404, then 12524, then 388244, then 12035564.
        var result = statusCode
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + header.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HttpResponseData(statusCode=$statusCode, message=$message, header=$header, body=$body)"
    }
}
