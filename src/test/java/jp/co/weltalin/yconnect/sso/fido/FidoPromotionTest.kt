package jp.co.weltalin.yconnect.sso.fido

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.account.ui.ToggleViewModel
import fido.promotion.FidoPromotionCompletionFragment
import jp.co.weltalin.android.sports.npb.textlive.AppSettings
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.android.customlog.R
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import jp.co.weltalin.yconnect.sso.LoginResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.OnceEvent
import resource.Resource

/** The FIDO promotion of the re-authentication screen: opened when its view model allows it, closed by its cancel. */
@RunWith(RobolectricTestRunner::class)
class FidoPromotionTest {

    @Test
    fun promotionOpensFromReauthenticationWhenAllowedAndItsCancelClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        // no authenticator here: FIDO re-authentication is not available
        assertFalse(runBlocking { FidoUtil.mayVerifyAvailable(app) })

        // the promotion options as the launcher sets them
        YJLoginManager.getInstance().A(AppSettings.loginOption)
        val intent = IssueRefreshTokenActivity.createIntent(app, "https://service.example/", true, true, "login", true)
        val controller = Robolectric.buildActivity(IssueRefreshTokenActivity::class.java, intent).create().start().postCreate(null).resume()
        val activity = controller.get()
        ViewModelProvider(activity).get(ToggleViewModel::class.java).loginState.value = OnceEvent(Resource.Success(true))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(FidoPromotionActivity::class.java.name, started.component!!.className)
        assertEquals("https://service.example/", started.getStringExtra("service_url"))
        // closed before its FIDO check ends: the browser login that follows it is not this job's
        controller.pause().stop().destroy()

        val promotion = Robolectric.buildActivity(FidoPromotionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        promotion.findViewById<View>(R.id.appsso_promotion_cancel).performClick()
        assertTrue(promotion.isFinishing)
    }

    @Test
    fun registrationsCompletionScreenStaysWhenThePromotionIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FidoPromotionActivity::class.java).putExtra("service_url", "https://service.example/")
        val controller = Robolectric.buildActivity(FidoPromotionActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the start screen's setting button starts the registration (after its network check)
        controller.get().registerLauncher.launch(FidoRegisterActivity.createIntent(app, "https://service.example/"))
        val register = shadowOf(controller.get()).nextStartedActivityForResult.intent
        // the registration's success, as FidoRegisterActivity returns it
        val success = Intent().putExtra("jp.co.weltalin.yconnect.sso.LoginResult", LoginResult.Success("https://service.example/"))
        shadowOf(controller.get()).receiveResult(register, Activity.RESULT_OK, success)
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate() // e.g. a rotation
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(com.google.android.material.R.id.container) is FidoPromotionCompletionFragment)
    }
}
