package ssoloader

/** Result of the deep-link web sign-in (SsoLoaderCallbacks). */
interface LoginListener {
    fun onSuccess()

    fun onError(errorMessage: String?)
}
