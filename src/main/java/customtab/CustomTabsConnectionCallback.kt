package customtab

/**
 * Told by CustomTabsManager.connect whether the browser's custom tabs service is bound.
 */
interface CustomTabsConnectionCallback {
    fun onConnected()
    fun onDisconnected()
}
