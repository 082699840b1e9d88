package app.acookie

/** A parsed A-cookie lookup response; every field is null when absent. */
data class AcookieResult(
    val responseCode: Int?,
    val message: String?,
    val status: Int?,
    val expire: Long?,
    val cookieName: String?,
    val cookieValue: String?,
    val cookies: ArrayList<String>?,
    val preId: String?,
)
