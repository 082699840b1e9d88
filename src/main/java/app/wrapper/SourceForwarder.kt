package app.wrapper

import android.view.MenuItem

import androidx.fragment.app.FragmentTransaction

import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging

import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleFragment

import resultcallbacks.RequestTask
import taskguard.TaskGuard
import listeners.ListenerNotifier
import binding.SlideMenuBinding
import binding.ViewEvents

/**
 * One forwarder serves several callback interfaces. Each override casts source to the type it
 * needs, so a source of another type throws ClassCastException only when that callback fires.
 */
class SourceForwarder
constructor(val source: Any) :
    TaskGuard.ResultCallback,
    ListenerNotifier.ItemCallback,
    Deferred.DeferredHandler<CrashlyticsNativeComponent>,
    FirebaseInstanceIdInternal.NewTokenListener,
    NavigationBarView.OnItemSelectedListener {
    override fun execute(): Any? =
        (source as RequestTask).perform()

    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        (CrashlyticsNativeComponentDeferredProxy.a(source as CrashlyticsNativeComponentDeferredProxy, provider))
    }

    override fun invoke(listener: Any?) {
        // The value is read from the binding when the click is forwarded, not when the forwarder
        // is built.
        val binding = source as SlideMenuBinding.ClickBinding
        ((listener as ViewEvents.ViewListener).onValueChanged(binding.outer.currentValue))
    }

    override fun onNewToken(token: String) {
        (FirebaseMessaging.f((source as FirebaseMessaging), token))
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        (source as YJSNPBLGameListActivity).let {
            val position = YJSNPBLGameListActivity.DEFAULT_INDEX
            it.setSelectedMenuItem(item)
            // Throws if the lateinit view model has not been set yet
            it.topActivityViewModel
            val position1 = item.itemId
            val m = it.getTopViewModel()
            val position2 = item.itemId
            val manager = it.supportFragmentManager
            // commitNow replaces the fragment synchronously, so the new ScheduleFragment is
            // attached before the click is logged below.
            val transaction: FragmentTransaction = manager.beginTransaction()
            val viewModel = it.getTopViewModel()
            val fragment = ScheduleFragment()
            transaction.replace(R.id.container, fragment).commitNow()
            val viewModel2 = it.getTopViewModel()
            // Ids outside these four still switch the fragment but log nothing. A null web view
            // info also skips logging.
            when (item.itemId) {
                R.id.info -> {
                    val info = viewModel2.getWebViewInfo()
                    info?.logClickAt("tabbar", "info", "0")
                }

                R.id.news -> {
                    val info = viewModel2.getWebViewInfo()
                    info?.logClickAt("tabbar", "news", "0")
                }

                R.id.score -> {
                    val info = viewModel2.getWebViewInfo()
                    info?.logClickAt("tabbar", "score", "0")
                }

                R.id.setting -> {
                    val info = viewModel2.getWebViewInfo()
                    info?.logClickAt("tabbar", "setting", "0")
                }

                else -> {
                }
            }
            // Returning true tells NavigationBarView to show the item as selected, whatever its
            // id.
            true
        }
}
