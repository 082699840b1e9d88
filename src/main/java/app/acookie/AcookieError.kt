package app.acookie

/** A failed A-cookie lookup: HTTP status and message (-1 when no response) and the API's own code and message. */
data class AcookieError(
    val httpCode: Int?,
    val httpMessage: String?,
    val aagCode: Int?,
    val apiMessage: String?,
)
