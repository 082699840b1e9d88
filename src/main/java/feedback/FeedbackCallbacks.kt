package feedback

/**
 * Raw result of one feedback API call: the response with its HTTP status, a connect timeout, or
 * an error (with the status when there was one).
 */
interface ApiCallback {
    fun onError(responseCode: Int?)
    fun onTimeout()
    fun onResponse(responseBody: String?, responseCode: Int?)
}

/** Result of a block request. */
interface BlockCallback {
    fun onSuccess()
    fun onTimeout()
    fun onError()
}

/** Result of sending an enquete answer. */
interface EnqueteCallback {
    fun onSuccess()
    fun onTimeout()
    fun onError()
}

/** Result of the status request: which feedback the user may give. */
interface LoginCallback {
    fun onSuccess(status: FeedbackStatus)
    fun onTimeout()
    fun onError()
}

/** The enquete answer sent: its number, or null for none. */
data class EnqueteParams(val qn: Int?)
