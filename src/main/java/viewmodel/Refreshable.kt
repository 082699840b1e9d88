package viewmodel

/**
 * Something that can be refreshed; ModelActionRunnable kind 0 calls it.
 */
interface Refreshable {
    fun refresh()
}
