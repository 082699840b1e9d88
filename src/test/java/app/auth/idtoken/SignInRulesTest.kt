/*
 * Checks the ID-token rules and the authorization and token error answers against a local sign-in
 * server that is started before each test and stopped after it. The server's base URL is published
 * through the npb.signin.server system property. Tokens are signed by that server, so each refused
 * token differs from a passing one only in the claim under test.
 */
package app.auth.idtoken

import android.net.Uri
import app.login.web.LoginActivity
import com.google.gson.JsonObject
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.SignInTest.Companion.location
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException
import login.token.AuthorizationCodeRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignInServer
import java.security.MessageDigest
import java.util.Base64

/** The sign-in rules under the jobs: the ID-token checks, and the authorize and token error answers. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    private lateinit var server: SignInServer

    @Before
    fun start() {
        server = SignInServer.start()
        System.setProperty("npb.signin.server", server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun idTokensFailingOneCheckEachAreRefused() {
        // The baseline token must pass first; otherwise the refusals below would prove nothing.
        val good = SignInServer.claims("taro", "client", "nonce-1", "code-1")
        assertTrue(IdTokenVerifier.verifyIdToken(server.sign(good), "client", "nonce-1", "code-1"))
        val now = System.currentTimeMillis() / 1000
        // Each entry changes one claim: a foreign issuer or audience, another nonce, an exp 30 s
        // in the past, an iat 700 s old, or a c_hash computed for code-2 instead of code-1.
        val refused = mapOf<String, (JsonObject) -> Unit>(
            "issuer" to { it.addProperty("iss", "https://other.example/yconnect/v2") },
            "audience" to { it.addProperty("aud", "other-client") },
            "nonce" to { it.addProperty("nonce", "nonce-2") },
            "expiry" to { it.addProperty("exp", now - 30) },
            "iat window" to { it.addProperty("iat", now - 700) },
            "c_hash" to { it.addProperty("c_hash", SignInServer.claims("taro", "client", "nonce-1", "code-2")["c_hash"].asString) })
        for ((check, change) in refused) {
            // deepCopy keeps each change off the shared good object, so each case differs from it
            // only in its own claim.
            val claims = good.deepCopy().also(change)
            assertFalse(check, IdTokenVerifier.verifyIdToken(server.sign(claims), "client", "nonce-1", "code-1"))
        }
        // a token whose signature does not match its contents
        val token = server.sign(good).split(".")
        val other = server.sign(SignInServer.claims("hanako", "client", "nonce-1", "code-1")).split(".")
        // Header and signature come from the first token and the payload from a second valid one,
        // so the signature no longer covers the payload.
        assertFalse(IdTokenVerifier.verifyIdToken(token[0] + "." + other[1] + "." + token[2], "client", "nonce-1", "code-1"))
    }

    @Test
    fun authorizeAndTokenErrorAnswersFailTheLogin() {
        val redirect = "yj-sports-npblive-login://callback"
        // The code_challenge is the unpadded base64url SHA-256 of verifier-1 (the PKCE S256 form),
        // so only verifier-1 matches the issued code.
        val authorize = server.baseUrl() + "/yconnect/v2/authorization?client_id=client&redirect_uri=" + Uri.encode(redirect) +
            "&state=s1&nonce=n1&code_challenge=" +
            Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest("verifier-1".toByteArray()))
        // a hidden (prompt=none) login without a signed-in session
        assertEquals("interaction_required", refusal(location("$authorize&prompt=none"), redirect, "s1"))
        // an answer for another request's state
        val answer = location(authorize)
        assertEquals("Not match state.", refusal(answer, redirect, "s2"))
        // with the session, a hidden login answers at once
        assertTrue(LoginActivity.parseAuthorizationResult(Uri.parse(location("$authorize&prompt=none")), redirect, "s1").a.isNotEmpty())
        // the code with a wrong PKCE verifier
        val code = LoginActivity.parseAuthorizationResult(Uri.parse(answer), redirect, "s1").a
        try {
            // verifier-2 does not hash to the challenge, so the exchange must throw; fail() is
            // reached only if it succeeds.
            AuthorizationCodeRequest(code, redirect, "client", "verifier-2").exchangeAuthorizationCode()
            fail()
        } catch (e: RefreshTokenException) {
            assertEquals("invalid_grant", e.error)
        }
    }

    /**
     * Returns the error held by the AuthorizationException, or null when the URL parses without
     * one, so assertEquals also catches a URL that unexpectedly succeeds.
     */
    private fun refusal(url: String, redirect: String, state: String): String? = try {
        LoginActivity.parseAuthorizationResult(Uri.parse(url), redirect, state)
        null
    } catch (e: AuthorizationException) {
        e.a
    }
}
