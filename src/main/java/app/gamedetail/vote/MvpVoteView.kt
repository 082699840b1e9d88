package app.gamedetail.vote

/**
 * The MVP vote screen, as its tab listener sees it.
 */
interface MvpVoteView {
    fun sendCustomLog()
}
