/*
 * Runs the network side of a FIDO login against the authorization and passport servers.
 * fetchSession posts an authorization request and takes a session id from the redirect it gets
 * back; continueAuthorizationFromSession then uses that session to follow two redirects and parses
 * the last one into an AuthorizationResult. The options and result calls serialize a request
 * object to JSON, post it through requestPassport with the caller's cookie, and decode the reply
 * with the shared Json instance. Failures from the network, a missing header or decoding become a
 * new FidoRepositoryException with no cause attached; sign turns any of these into a
 * FidoSignException instead. Each call builds its own ApiClient and reads headers or body from it
 * after the request, so calls share nothing but the Json settings.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.net.Uri
import app.login.account.SsoHelper
import app.login.web.LoginActivity
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import fido.promotion.FidoResponseParser
import config.AppConfig
import http.ApiClient
import jp.co.weltalin.yconnect.core.http.HttpHeaders
import jp.co.weltalin.yconnect.core.http.HttpParameters
import jp.co.weltalin.yconnect.sso.AmrValues
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.ResponseMode
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult
import jp.co.weltalin.yconnect.sso.fido.request.AssertionOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AssertionResultRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationResultRequest
import jp.co.weltalin.yconnect.sso.fido.response.AssertionOptionsResponse
import jp.co.weltalin.yconnect.sso.fido.response.AssertionResultResponse
import jp.co.weltalin.yconnect.sso.fido.response.AttestationOptionsResponse
import jp.co.weltalin.yconnect.sso.fido.response.AttestationResultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

public object FidoRepository {

    /**
     * Lenient parsing plus ignoreUnknownKeys keeps extra or loosely formatted fields in server
     * replies from failing a decode; encodeDefaults makes request fields that still hold their
     * default values get sent anyway.
     */
    private val json: Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * Does two GETs in a fixed order: the authorization call with the session, then the relative
     * grant redirect it returns, both with the same Cookie header. The final Location is parsed as
     * the login result.
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun continueAuthorizationFromSession(
        session: String,
        state: String,
        nonce: String,
        cookie: String
    ): AuthorizationResult {
        val client = ApiClient()

        val parameter = HttpParameters().apply {
            put("session", session)
        }

        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }

        runCatching {
            withContext(Dispatchers.IO) {
                client.get(
                    AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization"),
                    parameter,
                    headers
                )
            }
        }.onFailure {
            // The original error is dropped, so callers see only the exception type.
            throw FidoRepositoryException()
        }

        val location = client.headers["Location"] ?: throw FidoRepositoryException()
        // Only a relative redirect under the grant path is followed; an absolute URL or any other
        // path is rejected rather than fetched.
        if (!location.startsWith("/yconnect/v2/grant")) {
            throw FidoRepositoryException()
        }

        // Follow the relative redirect to the grant endpoint
        runCatching {
            withContext(Dispatchers.IO) {
                // The relative location is joined to the same host as the first call and passed
                // through AppConfig.signInUrl again, and it carries its own query, so no
                // parameters are sent.
                client.get(
                    AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp" + location),
                    null,
                    headers
                )
            }
        }.onFailure {
            throw FidoRepositoryException()
        }

        val redirectUrl = client.headers["Location"] ?: throw FidoRepositoryException()

        return runCatching {
            // Any exception from parsing the final redirect, such as a malformed URI, is also
            // mapped to FidoRepositoryException.
            LoginActivity.parseAuthorizationResult(
                Uri.parse(redirectUrl),
                nonce,
                state
            )
        }.getOrElse { throw FidoRepositoryException() }
    }

    /**
     * Posts the options request as JSON and decodes the reply; a network failure and a decode
     * failure both surface as FidoRepositoryException.
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun fetchAssertionOptions(
        request: AssertionOptionsRequest,
        cookie: String
    ): AssertionOptionsResponse {
        val body = json.encodeToString(AssertionOptionsRequest.serializer(), request)
        // This local json holds the response text and shadows the Json property, so the decoder on
        // the next line must be reached as this.json.
        val json = requestPassport(AppConfig.signInUrl("https://login.weltalin.co.jp/passport/v1/assertion/options"), body, cookie)
        return runCatching {
            this.json.decodeFromString(AssertionOptionsResponse.serializer(), json)
        }.getOrElse { throw FidoRepositoryException() }
    }

    @Throws(FidoRepositoryException::class)
    internal suspend fun fetchAttestationOptions(
        request: AttestationOptionsRequest,
        cookie: String
    ): AttestationOptionsResponse {
        val body = json.encodeToString(AttestationOptionsRequest.serializer(), request)
        val json = requestPassport(AppConfig.signInUrl("https://login.weltalin.co.jp/passport/v1/attestation/options"), body, cookie)
        return runCatching {
            this.json.decodeFromString(AttestationOptionsResponse.serializer(), json)
        }.getOrElse { throw FidoRepositoryException() }
    }

    /**
     * Returns the session id that continueAuthorizationFromSession later sends. The request goes
     * as a POST, not a GET, with the authorization options as its parameters.
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun fetchSession(
        state: String,
        type: PassportFlowType,
        nonce: String,
        cookie: String
    ): String {
        val client = ApiClient()

        // The URI is built only to collect its query parameters; its host and path are not used.
        val uri = SsoHelper.buildAuthorizationUriWithOptions(
            "none",
            SSOLoginTypeDetail.FIDO,
            nonce,
            state,
            AmrValues.SWK,
            ResponseMode.JSON,
            type
        )

        val parameters = HttpParameters().apply {
            // getQueryParameter returns the first value for a name, so for a URI with a=1&a=2 only
            // a=1 is sent.
            uri.queryParameterNames.forEach { put(it, uri.getQueryParameter(it)) }
        }

        val headers = HttpHeaders().apply { put("Cookie", cookie) }

        runCatching {
            withContext(Dispatchers.IO) {
                client.post(
                    AppConfig.signInUrl("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization"),
                    parameters,
                    headers
                )
            }
        }.onFailure {
            throw FidoRepositoryException()
        }

        // The session id is returned as a query parameter of the redirect location
        val redirectUrl = client.headers["Location"] ?: throw FidoRepositoryException()
        // A redirect without a session parameter fails the same way as a missing Location header.
        return Uri.parse(redirectUrl).getQueryParameter("session")
            ?: throw FidoRepositoryException()
    }

    /**
     * Same JSON round trip as the options calls, sent to the assertion result endpoint.
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun requestAssertionResult(
        request: AssertionResultRequest,
        cookie: String
    ): AssertionResultResponse {
        val body = json.encodeToString(AssertionResultRequest.serializer(), request)
        val json = requestPassport(AppConfig.signInUrl("https://login.weltalin.co.jp/passport/v1/assertion/result"), body, cookie)
        return runCatching {
            this.json.decodeFromString(AssertionResultResponse.serializer(), json)
        }.getOrElse { throw FidoRepositoryException() }
    }

    /**
     * Same JSON round trip, sent to the attestation result endpoint.
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun requestAttestationResult(
        request: AttestationResultRequest,
        cookie: String
    ): AttestationResultResponse {
        val body = json.encodeToString(AttestationResultRequest.serializer(), request)
        val json = requestPassport(AppConfig.signInUrl("https://login.weltalin.co.jp/passport/v1/attestation/result"), body, cookie)
        return runCatching {
            this.json.decodeFromString(AttestationResultResponse.serializer(), json)
        }.getOrElse { throw FidoRepositoryException() }
    }

    /**
     * Sends the authenticator's assertion for the session and returns the URI that completes the
     * login. A failed request or any status other than "P9001" is a SYSTEM_ERROR.
     */
    @Throws(FidoSignException::class)
    internal suspend fun sign(clientId: String, sessionId: String, response: AuthenticatorAssertionResponse): Uri {
        // with(FidoResponseParser) brings encodeBase64 into scope for the four byte arrays taken
        // from the authenticator response.
        val request = with(FidoResponseParser) {
            AssertionResultRequest(sessionId, clientId, response.keyHandle.encodeBase64(),
                response.clientDataJSON.encodeBase64(), response.authenticatorData.encodeBase64(),
                response.signature.encodeBase64())
        }
        // Called with an empty cookie; any FidoRepositoryException is swallowed here and leaves
        // result null.
        val result = runCatching { requestAssertionResult(request, "") }.getOrNull()
        val redirectUri = result?.redirectUri
        // A null result, an unexpected status or a missing redirectUri all end in the same
        // SYSTEM_ERROR.
        if (result?.status != "P9001" || redirectUri == null) throw FidoSignException(FidoSignError.SYSTEM_ERROR)
        return Uri.parse(redirectUri)
    }

    /**
     * Sends body as a JSON POST with the given cookie and returns the raw response text.
     */
    @Throws(FidoRepositoryException::class)
    private suspend fun requestPassport(url: String, body: String, cookie: String): String {
        val client = ApiClient()

        val headers = HttpHeaders().apply { put("Cookie", cookie) }

        runCatching {
            withContext(Dispatchers.IO) {
                // A fresh OkHttp client is built on each call before the request is made.
                client.client = client.buildClient()

                val jsonBody = RequestBody.create(MediaType.parse("application/json"), body)

                val request = Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .post(jsonBody)
                    .apply {
                        // Header entries whose value is null are left out; Content-Type was
                        // already added above.
                        headers.forEach { entry ->
                            entry.value?.let { addHeader(entry.key, it) }
                        }
                    }
                    .build()

                // use closes the response once readResponse has read it, so it must not be read
                // again after this line.
                client.client.newCall(request).execute().use(client::readResponse)
            }
        }.onFailure {
            throw FidoRepositoryException()
        }
        // Returns the body that readResponse stored on this ApiClient.
        return client.body
    }
}
