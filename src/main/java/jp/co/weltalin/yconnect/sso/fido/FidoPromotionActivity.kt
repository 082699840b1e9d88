/*
 * Shows a FIDO promotion screen and ends with a result taken from one of its child activities. On
 * a fresh start it places a start fragment that carries the service URL from the intent. It then
 * watches the view model: success swaps in a completion fragment with the returned URL, and
 * failure shows an error dialog. Each post-create records the current time as the last promotion
 * time. authLauncher and webLauncher finish the activity; registerLauncher passes results to
 * FidoPromotionResultCallback.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import fido.promotion.FidoPromotionCompletionFragment
import fido.promotion.FidoPromotionStartFragment
import fido.promotion.FidoPromotionViewModel
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import resource.EventObserver
import resource.Resource
import util.TimeUtil

class FidoPromotionActivity : AppCompatActivity(jp.co.weltalin.android.customlog.R.layout.appsso_fido_promotion) {

    companion object {
        private const val SERVICE_URL = "service_url"
    }

    /**
     * Assigned in onPostCreate; reading it earlier throws.
     */
    lateinit var loginManager: YJLoginManager

    /**
     * Activity-scoped through ViewModelProvider, so the same instance and its result survive
     * configuration changes.
     */
    val viewModel: FidoPromotionViewModel by lazy {
        ViewModelProvider(this).get(FidoPromotionViewModel::class.java)
    }

    private var serviceUrl: String? = null

    /**
     * Always reports RESULT_OK, whatever the child returned, and keeps only its data.
     */
    val authLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(RESULT_OK, result.data)
        finish()
    }

    /**
     * Passes the child's result code and data through unchanged.
     */
    val webLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }

    /** Starts FidoRegisterActivity; its result goes to FidoPromotionResultCallback. */
    val registerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), FidoPromotionResultCallback(this))

    /**
     * Replaces whatever the container holds with a fade, so the completion fragment takes the
     * start fragment's place; url may be null.
     */
    fun showServiceFragment(url: String?) {
        val bundle = Bundle()
        bundle.putString(SERVICE_URL, url)
        val fragment = FidoPromotionCompletionFragment()
        fragment.arguments = bundle
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out)
                .replace(com.google.android.material.R.id.container, fragment)
                .commit()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        serviceUrl = intent.getStringExtra(SERVICE_URL)

        loginManager = YJLoginManager.getInstance()

        // Success carries the service URL; other states, such as loading, fall through to the
        // empty branch and change nothing.
        viewModel.result.observe(this, EventObserver { result ->
            when (result) {
                is Resource.Success -> {
                    showServiceFragment(result.value)
                }
                is Resource.Failure -> {
                    // Error code 200 with two fixed message strings, shown under this class's
                    // simple name as the fragment tag.
                    val errorDialogConfig = ErrorDialogFragment.ErrorDialogConfig(
                        200,
                        "\u3057\u3070\u3089\u304f\u305f\u3063\u3066\u304b\u3089\u3001\u3082\u3046\u4e00\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002",
                        "\u767b\u9332\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f"
                    )
                    ErrorDialogFragment.show(
                        supportFragmentManager,
                        FidoPromotionActivity::class.java.simpleName,
                        errorDialogConfig
                    )
                }
                else -> {
                }
            }
        })

        // Runs on every post-create, including recreation, so the stored time is refreshed each
        // time.
        FidoUtil.updateFidoLog(
            applicationContext,
            lastPromotionTime = TimeUtil.currentTimeMillis())

        // The start fragment is shown only on a fresh start; restored state keeps the fragment
        // the container already holds.
        if (savedInstanceState != null) return
        val bundle = Bundle()
        bundle.putString(SERVICE_URL, serviceUrl)
        val fragment = FidoPromotionStartFragment()
        fragment.arguments = bundle
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out)
            .replace(com.google.android.material.R.id.container,
                fragment)
            .commit()
    }

}
