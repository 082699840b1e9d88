package loginstate

/** The first value of the login event LiveData: an event map without an "event". */
object InitialState : Map<String, Any> by emptyMap()
