/*
 * Hosts a feedback banner with six pages, each built lazily from a ConstraintLayout child of this
 * view the first time it is selected. showPage maps a PageType to its page. Once a block result is
 * known, delayedEnqueteCoroutine waits and then hands off to showEnqueteCoroutine on the main
 * scope. Three lazily created scopes are shared by these coroutines, and the lateinit fields must
 * be assigned before any method reads them.
 */
package jp.co.weltalin.android.ads

import android.view.View
import android.widget.FrameLayout
import android.widget.ViewFlipper
import app.click.AdLayoutHolder
import app.click.ContentLayoutHolder
import jp.co.weltalin.android.ads.feedback.inbanner.BlockResultPageView
import jp.co.weltalin.android.ads.feedback.inbanner.EnqueteThanksPageView
import jp.co.weltalin.android.ads.feedback.inbanner.EnquetePageView
import jp.co.weltalin.android.ads.feedback.inbanner.InBannerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class YJFeedbackInbannerView protected constructor() : FrameLayout(null) {

    enum class PageType {
        BLOCK, BLOCK_RESULT, ENQUETE, ENQUETE_THANKS, ERROR, FILLER
    }

    private lateinit var viewFlipper: ViewFlipper
    private lateinit var backView: View
    private lateinit var progressBarLayout: View
    internal lateinit var feedbackData: Any
    private lateinit var feedbackApiClient: Any

    /**
     * Each scope is created once, on first use, by its provider. The default synchronized lazy
     * mode means a concurrent first access still yields a single instance.
     */
    private val mainScope: CoroutineScope by lazy(MainScopeProvider)
    private val ioScope: CoroutineScope by lazy(IoScopeProvider)
    private val defaultScope: CoroutineScope by lazy(DefaultScopeProvider)

    /**
     * These initializers call findViewById, so a page must not be first accessed until its child
     * layout is inside this view.
     */
    private val blockPage: AdLayoutHolder by lazy(BlockPageInitializer(this))
    private val blockResultPage: BlockResultPageView by lazy(BlockResultPageInitializer(this))
    private val enquetePage: EnquetePageView by lazy(EnquetePageInitializer(this))
    private val enqueteThanksPage: EnqueteThanksPageView by lazy(EnqueteThanksPageInitializer(this))
    private val errorPage: InBannerController by lazy(ErrorPageInitializer(this))
    private val fillerPage: ContentLayoutHolder by lazy(FillerPageInitializer(this))

    private fun showPage(pageType: PageType) {
        // The when covers every PageType, so a new enum constant needs a branch here. Selecting a
        // page for the first time builds it.
        val page: Any = when (pageType) {
            PageType.BLOCK -> blockPage
            PageType.BLOCK_RESULT -> blockResultPage
            PageType.ENQUETE -> enquetePage
            PageType.ENQUETE_THANKS -> enqueteThanksPage
            PageType.ERROR -> errorPage
            PageType.FILLER -> fillerPage
        }
        viewFlipper
    }

    // Waits before switching pages on the main scope once a block result is known.
    private suspend fun delayedEnqueteCoroutine(state: BlockResultPageView.State) {
        // delay suspends rather than blocks. The follow-up is launched in mainScope rather than as
        // a child of the caller, so cancelling the caller does not cancel it.
        delay(1300L)
        mainScope.launch { showEnqueteCoroutine(state = state) }
    }

    private fun showEnqueteCoroutine(state: BlockResultPageView.State) {
        // Every state except BLOCKED_TEMP_MOVE leads to the enquete page.
        if (state != BlockResultPageView.State.BLOCKED_TEMP_MOVE) {
            showPage(pageType = PageType.ENQUETE)
        } else {
            backView
        }
    }

    private suspend fun backViewFirstCoroutine() {
        backView
    }

    private suspend fun backViewSecondCoroutine() {
        backView
    }

    private suspend fun backViewThirdCoroutine() {
        backView
    }

    private suspend fun progressBarFirstCoroutine() {
        progressBarLayout
    }

    private suspend fun progressBarSecondCoroutine() {
        progressBarLayout
    }

    private suspend fun progressBarThirdCoroutine() {
        progressBarLayout
    }

    private suspend fun viewFlipperFirstCoroutine() {
        viewFlipper
    }

    private suspend fun viewFlipperFlowCoroutine() {
        viewFlipper
    }

    private suspend fun viewFlipperThirdCoroutine() {
        viewFlipper
    }

    private suspend fun feedbackApiCoroutine() {
        feedbackApiClient
    }

    private suspend fun feedbackApiIndexedCoroutine(index: Int) {
        feedbackApiClient
    }

    private suspend fun feedbackApiRetryCoroutine() {
        feedbackApiClient
    }

}
