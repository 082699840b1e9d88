/*
 * Registers a FIDO2 credential for the signed-in user, with server calls on both sides of the Play
 * services key creation. startRegistration opens a passport session with the cookie header,
 * fetches creation options and launches the authenticator. The launcher's callback runs
 * finishRegistration, which posts the attestation and continues the authorization from the same
 * session. state, nonce, sessionId and cookie are shared by the two halves and are kept across
 * recreation through the saved instance state. Results go out through LoginResult, a failure
 * carrying a FidoRegisterError.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.fido.Fido
import fido.promotion.FidoResponseParser
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.fido.request.AttestationOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationResultRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import prefs.AccountPrefs
import java.util.UUID

/**
 * Registers the device's authenticator (FIDO2) for the signed-in user: the passport server's
 * creation options, Play services FIDO2's key creation, the attestation sent back, then the
 * authorization continued from the session. Ends with a LoginResult: Success with the service URL
 * or Failure with a FidoRegisterException (FidoPromotionResultCallback shows it).
 */
class FidoRegisterActivity : AppCompatActivity() {

    companion object {
        private const val SERVICE_URL = "service_url"
        private const val KEY_STATE = "state"
        private const val KEY_NONCE = "nonce"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_COOKIE = "cookie"
        private const val KEY_LAUNCHED = "launched"

        fun createIntent(context: Context, serviceUrl: String?): Intent =
            Intent(context, FidoRegisterActivity::class.java).putExtra(SERVICE_URL, serviceUrl)
    }

    /**
     * Random for each new instance, but onCreate replaces them with the saved values, so a
     * recreated activity keeps using the same state and nonce for the session and the continued
     * authorization.
     */
    private var state = UUID.randomUUID().toString()
    private var nonce = UUID.randomUUID().toString()
    /**
     * Set by startRegistration and read by finishRegistration, which may run in a recreated
     * instance; hence both are saved in onSaveInstanceState.
     */
    private var sessionId = ""
    private var cookie = ""
    /**
     * Becomes true just before the authenticator is launched, so a recreated activity waits for
     * the launcher's result instead of starting a second registration.
     */
    private var launched = false

    /**
     * The result is handled in a coroutine because finishRegistration suspends on network calls.
     */
    private val registerLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        lifecycleScope.launch { finishRegistration(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            state = savedInstanceState.getString(KEY_STATE) ?: state
            nonce = savedInstanceState.getString(KEY_NONCE) ?: nonce
            sessionId = savedInstanceState.getString(KEY_SESSION_ID) ?: ""
            cookie = savedInstanceState.getString(KEY_COOKIE) ?: ""
            launched = savedInstanceState.getBoolean(KEY_LAUNCHED, false)
        }
        // A recreation before the launch (say, a rotation during the session fetch) starts over
        // with the restored state and nonce; after the launch only the pending result resumes the
        // flow.
        if (!launched) lifecycleScope.launch { startRegistration() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_STATE, state)
        outState.putString(KEY_NONCE, nonce)
        outState.putString(KEY_SESSION_ID, sessionId)
        outState.putString(KEY_COOKIE, cookie)
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    private fun fail(error: FidoRegisterError, serviceUrl: String? = null) =
        LoginResult.sendFailure(this, FidoRegisterException(error, serviceUrl))

    private suspend fun startRegistration() {
        // fail reports and returns Unit, so each check ends the coroutine; a logged-out user is
        // reported before a missing cookie.
        if (!YJLoginManager.isLoggedIn(applicationContext)) return fail(FidoRegisterError.NOT_LOGGED_IN)
        cookie = AccountPrefs.getCookieHeader(applicationContext) ?: return fail(FidoRegisterError.BROWSER_LOGIN_REQUIRED)
        val clientId = YJLoginManager.getInstance().getClientId() ?: return fail(FidoRegisterError.ERROR)
        val options = try {
            // The session must exist first because the options request names it; a failure in
            // either call becomes NETWORK_ERROR.
            sessionId = FidoRepository.fetchSession(state, PassportFlowType.AUTH, nonce, cookie)
            FidoRepository.fetchAttestationOptions(AttestationOptionsRequest(sessionId, clientId), cookie)
        } catch (e: FidoRepositoryException) {
            return fail(FidoRegisterError.NETWORK_ERROR)
        }
        // Only P9001 goes on to key creation; P1253 asks for a browser re-login and any other
        // status is a generic error.
        when (options.status) {
            "P9001" -> {}
            "P1253" -> return fail(FidoRegisterError.BROWSER_LOGIN_REQUIRED)
            else -> return fail(FidoRegisterError.ERROR)
        }
        val pendingIntent = try {
            // toCreationOptions throws when rp, user or the challenge is missing, and that lands
            // in the same catch as a Play services failure.
            Fido.getFido2ApiClient(this).getRegisterPendingIntent(options.toCreationOptions()).await()
        } catch (e: Exception) {
            return fail(FidoRegisterError.FIDO_FAILED_READ_AUTH_INFO_ERROR)
        }
        launched = true
        registerLauncher.launch(IntentSenderRequest.Builder(pendingIntent).build())
    }

    private suspend fun finishRegistration(result: ActivityResult) {
        val data = result.data
        // A cancelled sheet and a result with no data are both reported as cancellation by the
        // user.
        if (result.resultCode == Activity.RESULT_CANCELED || data == null) return fail(FidoRegisterError.FIDO_CANCELLED_BY_USER_ERROR)
        // An OK result without the key response extra, such as one carrying only the FIDO error
        // extra, is treated as unreadable.
        if (!data.hasExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA)) return fail(FidoRegisterError.FIDO_FAILED_READ_AUTH_INFO_ERROR)
        val attestation = FidoResponseParser.parseAttestation(data)
        // Here a missing client ID is sent as an empty string, whereas startRegistration stops on
        // it.
        val clientId = YJLoginManager.getInstance().getClientId() ?: ""
        val response = try {
            FidoRepository.requestAttestationResult(AttestationResultRequest(sessionId, clientId, attestation.keyId,
                attestation.clientDataJSON, attestation.attestationObject), cookie)
        } catch (e: FidoRepositoryException) {
            return fail(FidoRegisterError.NETWORK_ERROR)
        }
        // Any status other than P9001 means the server did not accept the attestation.
        if (response.status != "P9001") return fail(FidoRegisterError.ERROR)
        // A failed authorization keeps the session, so the caller can continue from it again.
        val authorization = try {
            FidoRepository.continueAuthorizationFromSession(sessionId, state, nonce, cookie)
        } catch (e: FidoRepositoryException) {
            // The session ID is carried in the exception's serviceUrl field.
            return fail(FidoRegisterError.INVALID_AUTH_CODE, sessionId)
        }
        // The service URL from the server comes first and the one given to createIntent is the
        // fallback; both may be null.
        LoginResult.sendSuccess(this, authorization.serviceUrl ?: intent.getStringExtra(SERVICE_URL))
    }
}
