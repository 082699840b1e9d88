/*
 * Runs a FIDO2 sign-in in two steps on viewModelScope coroutines, and each step reports through
 * its own LiveData. getSignPendingIntent first checks for a user-verifying platform authenticator
 * and for tokens. It then fetches a session and assertion options through FidoRepository, converts
 * them to PublicKeyCredentialRequestOptions and posts a PendingIntent for the caller to launch.
 * The caller passes that activity result, with a session id, to sign. sign classifies the result
 * intent and either exchanges the assertion for a login Uri through FidoRepository.sign or posts a
 * FidoSignError. Each failing step posts one error and ends its coroutine, so each loading state
 * is followed by at most one success or error.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.fido.Fido
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.ErrorCode
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.fido.request.AssertionOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.response.AssertionOptionsResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logger.YConnectLogger
import resource.OnceEvent
import resource.Resource
import util.postError
import util.postLoading
import util.postSuccess

internal class FidoSignViewModel : ViewModel() {

    /**
     * Filled by getSignPendingIntent: a loading state first, then one PendingIntent success or one
     * FidoSignException.
     */
    val pendingIntentResult: MutableLiveData<OnceEvent<Resource<PendingIntent>>> = MutableLiveData()
    /**
     * Filled by sign in the same order; its success value is the login Uri returned by
     * FidoRepository.sign.
     */
    val signResult: MutableLiveData<OnceEvent<Resource<Uri>>> = MutableLiveData()

    /**
     * Null tokens are reported as NOT_LOGGED_IN_ERROR only after the authenticator check, so a
     * device without one reports NOT_AVAILABLE_ERROR even when logged out; nonce goes only to
     * fetchSession and clientId only to the assertion request.
     */
    fun getSignPendingIntent(context: Context, accessToken: String?, idToken: String?, clientId: String, nonce: String) {
        viewModelScope.launch {
            pendingIntentResult.postLoading()

            // The client is created from the given context on every call, and its availability
            // check runs before any server request.
            val fido2ApiClient = Fido.getFido2ApiClient(context)
            // ローカルの端末でユーザー検証ができるか判定
            val isLocalAuthAvailable: Boolean = fido2ApiClient.isUserVerifyingPlatformAuthenticatorAvailable().await()
            if (!isLocalAuthAvailable) {
                pendingIntentResult.postError(FidoSignException(FidoSignError.NOT_AVAILABLE_ERROR))
                return@launch
            }

            // ログインしていない場合
            if (accessToken == null || idToken == null) {
                pendingIntentResult.postError(FidoSignException(FidoSignError.NOT_LOGGED_IN_ERROR))
                return@launch
            }

            // サインオプションリクエスト時のsessionIdを取得
            val sessionId: String = try {
                // The session is requested with the AUTH flow type and the nonce; any throwable
                // becomes FETCH_SESSION_ERROR, and only its message is logged.
                FidoRepository.fetchSession(accessToken, PassportFlowType.AUTH, nonce, idToken)
            } catch (e: Throwable) {
                YConnectLogger.error(e.message)
                pendingIntentResult.postError(FidoSignException(FidoSignError.FETCH_SESSION_ERROR))
                return@launch
            }

            // サインオプションリクエスト
            val assertionOptionsRequest = AssertionOptionsRequest(sessionId, clientId)
            val assertionOptionsResponse: AssertionOptionsResponse = try {
                // idToken is sent along with the request, and any failure maps to
                // FETCH_ASSERTION_OPTIONS_ERROR.
                FidoRepository.fetchAssertionOptions(assertionOptionsRequest, idToken)
            } catch (e: Throwable) {
                YConnectLogger.error(e.message)
                pendingIntentResult.postError(FidoSignException(FidoSignError.FETCH_ASSERTION_OPTIONS_ERROR))
                return@launch
            }

            // サインオプションレスポンスが不正な場合
            when (assertionOptionsResponse.status) {
                "P1253" -> {
                    // Only status P9001 lets the flow go on, because its branch is empty; this
                    // code and the next get their own errors, and every other status ends with
                    // SYSTEM_ERROR.
                    pendingIntentResult.postError(FidoSignException(FidoSignError.INVALID_COOKIE_ERROR))
                    return@launch
                }
                "P2000" -> {
                    pendingIntentResult.postError(FidoSignException(FidoSignError.LIMIT_ANTISM_OVER_ERROR))
                    return@launch
                }
                "P9001" -> {
                }
                else -> {
                    pendingIntentResult.postError(FidoSignException(FidoSignError.SYSTEM_ERROR))
                    return@launch
                }
            }

            // ユーザーに鍵が存在するか判定
            val allowCredentialList = assertionOptionsResponse.allowCredentials
            // Null and empty both count as no registered key, and this is checked before
            // conversion, so NOT_FOUND_KEYID_ERROR is reported instead of a parse error.
            if (allowCredentialList.isNullOrEmpty()) {
                pendingIntentResult.postError(FidoSignException(FidoSignError.NOT_FOUND_KEYID_ERROR))
                return@launch
            }

            // サインオプションレスポンスからPublicKeyCredentialRequestOptionsを生成
            val requestOption: PublicKeyCredentialRequestOptions = try {
                // Conversion to the Play Services options type can throw, and that is reported
                // separately as PARSE_ASSERTION_OPTIONS_ERROR.
                assertionOptionsResponse.toRequestOptions()
            } catch (e: Throwable) {
                YConnectLogger.error(e.message)
                pendingIntentResult.postError(FidoSignException(FidoSignError.PARSE_ASSERTION_OPTIONS_ERROR))
                return@launch
            }

            // signPendingIntentを発行
            try {
                // Awaiting the Task suspends until Play Services returns the intent; the caller
                // must launch it and feed the activity result back into sign.
                val signPendingIntent: PendingIntent = fido2ApiClient.getSignPendingIntent(requestOption).await()
                pendingIntentResult.postSuccess(signPendingIntent)
            } catch (e: Throwable) {
                YConnectLogger.error(e.message)
                pendingIntentResult.postError(FidoSignException(FidoSignError.ISSUE_PENDING_INTENT_ERROR))
                return@launch
            }
        }
    }

    /**
     * resultCode and resultData are the activity result of the PendingIntent from
     * getSignPendingIntent; sessionId is checked first, so a null id is reported even when the
     * user cancelled.
     */
    fun sign(sessionId: String?, resultCode: Int, resultData: Intent?, clientId: String) {
        viewModelScope.launch {
            signResult.postLoading()
            // ログインしていない場合
            if (sessionId == null) {
                signResult.postError(FidoSignException(FidoSignError.NOT_LOGGED_IN_ERROR))
                return@launch
            }

            // キャンセル時
            if (resultCode == Activity.RESULT_CANCELED) {
                // Cancellation is judged by resultCode alone, before the intent is inspected.
                signResult.postError(FidoSignException(FidoSignError.SIGN_RESULT_CANCELED))
                return@launch
            }

            // 生体認証結果インテントがnullの場合
            if (resultData == null) {
                signResult.postError(FidoSignException(FidoSignError.SYSTEM_ERROR))
                return@launch
            }

            // 生体認証結果インテントの内容
            val authenticatorResponseType = when {
                // The response extra is tested first, so an intent carrying both extras is treated
                // as a success.
                resultData.hasExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA) -> AuthenticatorResponseType.RESPONSE
                resultData.hasExtra(Fido.FIDO2_KEY_ERROR_EXTRA) -> AuthenticatorResponseType.ERROR
                else -> AuthenticatorResponseType.UNDEFINED
            }

            when (authenticatorResponseType) {
                AuthenticatorResponseType.RESPONSE -> {
                    // サイン成功時
                    try {
                        // Any throwable from decoding or from FidoRepository.sign is posted
                        // unwrapped, so observers can receive errors that are not
                        // FidoSignException.
                        val loginUri = handleSuccessResponse(clientId, sessionId, resultData)
                        signResult.postSuccess(loginUri)
                        return@launch
                    } catch (e: Throwable) {
                        signResult.postError(e)
                        return@launch
                    }
                }
                AuthenticatorResponseType.ERROR -> {
                    // サイン失敗時
                    val faultReason: FidoSignError = try {
                        val responseByte = resultData.getByteArrayExtra(Fido.FIDO2_KEY_ERROR_EXTRA)
                        // A missing extra makes the non-null assertion throw, and the catch below
                        // turns that, like any deserialisation failure, into SYSTEM_ERROR.
                        val errorResponse: AuthenticatorErrorResponse = AuthenticatorErrorResponse.deserializeFromBytes(responseByte!!)
                        when (errorResponse.errorCode) {
                            // NOT_ALLOWED_ERR is split on the exact message text: that one message
                            // becomes SIGN_CANCEL_ERROR, and any other or null message becomes
                            // SIGN_NOT_ALLOWED_ERROR.
                            ErrorCode.NOT_ALLOWED_ERR -> if (errorResponse.errorMessage != null && errorResponse.errorMessage == "None of the allowed credentials can be authenticated") {
                                FidoSignError.SIGN_CANCEL_ERROR
                            } else {
                                FidoSignError.SIGN_NOT_ALLOWED_ERROR
                            }
                            ErrorCode.CONSTRAINT_ERR -> FidoSignError.SIGN_CONSTRAINT_ERROR
                            ErrorCode.TIMEOUT_ERR -> FidoSignError.SIGN_TIMEOUT_ERROR
                            else -> FidoSignError.SYSTEM_ERROR
                        }
                    } catch (e: Throwable) {
                        FidoSignError.SYSTEM_ERROR
                    }

                    signResult.postError(FidoSignException(faultReason))
                    return@launch
                }
                AuthenticatorResponseType.UNDEFINED -> {
                    // Reached when the intent has neither the response extra nor the error extra.
                    signResult.postError(FidoSignException(FidoSignError.SYSTEM_ERROR))
                    return@launch
                }
            }
        }
    }

    // サイン成功時の生体認証結果からログイン用のURIを取得
    @Throws(FidoSignException::class)
    private suspend fun handleSuccessResponse(clientId: String, sessionId: String, resultData: Intent): Uri {
        // A missing response extra is reported as SYSTEM_ERROR instead of failing later on null;
        // this is the only exception thrown directly here.
        val responseByte = resultData.getByteArrayExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA)
            ?: throw FidoSignException(FidoSignError.SYSTEM_ERROR)
        val assertionResponse = AuthenticatorAssertionResponse.deserializeFromBytes(responseByte)
        // The decoded assertion is sent with the client and session ids, and the Uri returned is
        // what sign posts as its success.
        return FidoRepository.sign(clientId, sessionId, assertionResponse)
    }
}
