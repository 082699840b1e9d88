package app.callback

import android.os.Handler
import android.os.Looper
import app.gamedetail.vote.MvpVoteFragment
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository

/**
 * After the login refresh completes, requests the MVP player list again on the main thread, while
 * the fragment still has its view.
 */
class ReloadCallback(private val fragment: MvpVoteFragment) : YConnectTokenRepository.LoginCallback {
    override fun onComplete() {
        Handler(Looper.getMainLooper()).post {
            fragment.view?.let { fragment.onViewCreated(it, null) }
        }
    }
}
