/*
 * Runs a FIDO2 sign-in through FidoSignViewModel in two observed steps. onCreate asks the view
 * model for a sign pending intent; when one arrives it is launched, and the launcher's result goes
 * back to the view model's sign call together with the ID token and client ID. A failure at either
 * step, and the final success, are passed to LoginResult.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.secretstore.SecretStore
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LoginResult
import resource.EventObserver
import resource.Resource
import java.util.UUID

/**
 * Re-authentication with the device's authenticator (FidoSignViewModel): shows the FIDO2 sign
 * screen and ends with a LoginResult, Success with the service URL or Failure with the
 * FidoSignException, which IssueRefreshTokenActivity handles.
 */
class FidoSignActivity : AppCompatActivity() {

    companion object {
        private const val SERVICE_URL = "service_url"
        private const val PROMPT = "prompt"
        private const val HANDLE_ACTIVITY_RESULT = "is_handle_activity_result"

        fun createIntent(context: Context, serviceUrl: String?, prompt: String, isHandleActivityResult: Boolean): Intent =
            Intent(context, FidoSignActivity::class.java)
                .putExtra(SERVICE_URL, serviceUrl)
                .putExtra(PROMPT, prompt)
                .putExtra(HANDLE_ACTIVITY_RESULT, isHandleActivityResult)
    }

    /**
     * Lazy, so the provider is asked only once the activity exists; a ViewModelProvider-scoped
     * model outlives configuration changes.
     */
    private val viewModel: FidoSignViewModel by lazy { ViewModelProvider(this).get(FidoSignViewModel::class.java) }

    /**
     * Falls back to an empty string when the manager has no client ID.
     */
    private val clientId: String get() = YJLoginManager.getInstance().getClientId() ?: ""

    /** The raw ID token of the current account (SecretStore keeps it under the account's ID token key). */
    private val idToken: String? get() = SecretStore.getInstance().getCurrentAccessToken(applicationContext)

    /**
     * Receives whatever the sign screen returned, a cancel included, and leaves the outcome to the
     * view model's sign call.
     */
    private val signLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        viewModel.sign(idToken, it.resultCode, it.data, clientId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Failure here ends the flow through LoginResult before the sign screen is ever shown.
        viewModel.pendingIntentResult.observe(this, EventObserver { result ->
            when (result) {
                is Resource.Success -> signLauncher.launch(IntentSenderRequest.Builder(result.value).build())
                is Resource.Failure -> LoginResult.sendFailure(this, result.error)
                else -> {}
            }
        })
        // Success reports the service URL from the starting intent, not anything from the sign
        // response.
        viewModel.signResult.observe(this, EventObserver { result ->
            when (result) {
                is Resource.Success -> LoginResult.sendSuccess(this, intent.getStringExtra(SERVICE_URL))
                is Resource.Failure -> LoginResult.sendFailure(this, result.error)
                else -> {}
            }
        })
        // Only on a fresh start, so a rotation does not request a second pending intent.
        if (savedInstanceState == null) {
            viewModel.getSignPendingIntent(this, YJLoginManager.getAccessToken(applicationContext), idToken, clientId,
                UUID.randomUUID().toString())
        }
    }
}
