/*
 * Holds an access token, its expiration value and an optional refresh token; toString includes the
 * refresh token only when it is non-null.
 */
package login.token;

public final class AccessToken {

    public final String accessToken;
    public final long expirationTime;
    public final String refreshToken;

    /**
     * @param accessToken アクセストークン
     */
    public AccessToken(String accessToken, long expirationTime) {
        // This constructor always leaves refreshToken null.
        this.refreshToken = null;
        this.accessToken = accessToken;
        this.expirationTime = expirationTime;
    }

    @Override
    public final String toString() {
        String str = "{" +
                "access_token: " + accessToken +
                ", expiration: " + Long.toString(expirationTime);
        if (refreshToken != null) {
            str = str + ", refresh_token: " + refreshToken;
        }
        str = str + "}";
        return str;
    }

    /**
     * @param refreshToken リフレッシュトークン
     */
    public AccessToken(long expiresIn, String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        // expiresIn is stored in expirationTime as is, with no conversion to an absolute time.
        this.expirationTime = expiresIn;
        this.refreshToken = refreshToken;
    }
}
