package jp.co.weltalin.yconnect.sso.api.authorization

import java.io.Serializable

/**
 * 認可で取得した値（認可コード／ID連携トークン／遷移先URL）を格納するデータクラス
 *
 * @property code 認可コード
 * @property idToken ID連携トークン
 * @property serviceUrl 遷移先URL
 */
data class AuthorizationResult(
    val code: String,
    val idToken: String,
    val serviceUrl: String?
) : Serializable {
    // Short names the callers use.
    @JvmField val a: String = code
    @JvmField val b: String = idToken
    @JvmField val c: String? = serviceUrl
}
