package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the sign-in service (a plain stand-in that lets the app's own sign-in code run; the service is
 * not rebuilt). It keeps a small account store (users with a name, one of them premium) and computes each answer
 * from the request: authorize ({@code /yconnect/v2/authorization}: 302 to the redirect URI with {@code code},
 * the echoed {@code state} and an {@code id_token}; {@code prompt=none} answers at once for a signed-in session,
 * else {@code error=interaction_required}), token ({@code /yconnect/v2/token}: the authorization-code grant,
 * checking the PKCE verifier, and the refresh grant; {@code {error, error_description}} with 400 otherwise), the
 * public keys ({@code /yconnect/v2/jwks}: an RS256 key pair made at start, with its {@code kid}), user info
 * ({@code /yconnect/v2/attribute}, Bearer: the name and the premium attribute), the logout page
 * ({@code /config/login?logout=1}: ends the session, redirects to {@code /done}), the delete-ID page
 * ({@code /delete_user}: a POST deletes the signed-in account and redirects to {@code /delete_user/complete}).
 * Every answer carries a {@code Date} header. There is no sign-in form: an interactive authorize signs in
 * {@link #loginAs}. The app reaches it through the sign-in server setting ({@code npb.signin.server}).
 */
public final class SignInServer {
    /** The issuer the app's ID-token check expects. */
    public static final String ISSUER = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2";

    /** One account of the store. */
    public static final class Account {
        public final String id;
        public final String name;
        public final boolean premium;

        Account(String id, String name, boolean premium) {
            this.id = id;
            this.name = name;
            this.premium = premium;
        }
    }

    /** The accounts by their subject. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The account an interactive sign-in signs in. */
    public volatile String loginAs = "taro";
    /** The lifetime (s) of the access tokens it issues. */
    public volatile long expiresIn = 3600;
    /** The paths requested, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The account of the browser session, or null. */
    public volatile String session;

    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final KeyPair keys;
    private final String kid;
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private SignInServer() throws Exception {
        accounts.put("taro", new Account("taro", "Taro", false));
        accounts.put("hanako", new Account("hanako", "Hanako", true));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        kid = randomText(8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port. */
    public static SignInServer start() throws Exception {
        return new SignInServer();
    }

    /** The base address the sign-in server setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A JWT of the claims, signed RS256 with the server's key (header with its kid). */
    public String sign(JsonObject claims) throws Exception {
        JsonObject header = new JsonObject();
        header.addProperty("typ", "JWT");
        header.addProperty("alg", "RS256");
        header.addProperty("kid", kid);
        String input = base64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64(claims.toString().getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(input.getBytes(StandardCharsets.US_ASCII));
        return input + "." + base64(signature.sign());
    }

    /** The ID token's claims for the account, client and nonce, issued now, with the code's c_hash. */
    public static JsonObject claims(String sub, String clientId, String nonce, String code) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("sub", sub);
        claims.addProperty("aud", clientId);
        claims.addProperty("nonce", nonce);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        claims.addProperty("auth_time", now);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.US_ASCII));
        claims.addProperty("c_hash", base64(Arrays.copyOf(hash, 16)));
        return claims;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> q = DataServer.query(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            q.putAll(DataServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        exchange.getResponseHeaders().set("Date",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        try {
            switch (path) {
                case "/yconnect/v2/authorization":
                    authorize(exchange, q);
                    return;
                case "/yconnect/v2/token":
                    token(exchange, q);
                    return;
                case "/yconnect/v2/jwks":
                    send(exchange, 200, "application/json", jwks().toString());
                    return;
                case "/yconnect/v2/attribute":
                    userInfo(exchange);
                    return;
                case "/config/login":
                    if (q.containsKey("logout")) {
                        session = null;
                        redirect(exchange, q.getOrDefault(".done", baseUrl() + "/done"));
                        return;
                    }
                    break;
                case "/delete_user":
                    if ("POST".equals(exchange.getRequestMethod()) && session != null) {
                        String sub = session;
                        accounts.remove(sub);
                        accessTokens.values().removeIf(sub::equals);
                        refreshTokens.values().removeIf(sub::equals);
                        redirect(exchange, baseUrl() + "/delete_user/complete");
                    } else {
                        page(exchange, "<form method=\"post\"><button>Delete</button></form>");
                    }
                    return;
                case "/delete_user/complete":
                    page(exchange, "The ID was deleted.");
                    return;
                case "/done":
                    page(exchange, "Signed out.");
                    return;
                default:
                    break;
            }
            send(exchange, 404, "text/plain", "not found");
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** The authorization endpoint: a code and an ID token for the session's account, or an error, at the redirect URI. */
    private void authorize(HttpExchange exchange, Map<String, String> q) throws Exception {
        String redirectUri = q.get("redirect_uri");
        if (redirectUri == null || q.get("client_id") == null) {
            error(exchange, "invalid_request", "client_id and redirect_uri are required.");
            return;
        }
        Map<String, String> answer = new LinkedHashMap<>();
        if (!"none".equals(q.get("prompt"))) {
            session = loginAs;
        }
        if (session == null || !accounts.containsKey(session)) {
            answer.put("error", "interaction_required");
            answer.put("error_description", "The user is not signed in.");
        } else {
            String code = randomText(16);
            Map<String, String> grant = new HashMap<>(q);
            grant.put("sub", session);
            codes.put(code, grant);
            answer.put("code", code);
            answer.put("id_token", sign(claims(session, q.get("client_id"), q.get("nonce"), code)));
        }
        if (q.get("state") != null) {
            answer.put("state", q.get("state"));
        }
        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> e : answer.entrySet()) {
            location.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        location.setLength(location.length() - 1);
        redirect(exchange, location.toString());
    }

    /** The token endpoint: the authorization-code grant (with its PKCE check) and the refresh grant. */
    private void token(HttpExchange exchange, Map<String, String> q) throws Exception {
        String sub;
        String idToken = null;
        if ("authorization_code".equals(q.get("grant_type"))) {
            Map<String, String> grant = q.get("code") == null ? null : codes.remove(q.get("code"));
            if (grant == null || !grant.get("client_id").equals(q.get("client_id"))
                    || !grant.get("redirect_uri").equals(q.get("redirect_uri"))) {
                error(exchange, "invalid_grant", "The authorization code is invalid.");
                return;
            }
            String challenge = grant.get("code_challenge");
            String verifier = q.get("code_verifier");
            if (challenge != null && (verifier == null || !challenge.equals(base64(MessageDigest.getInstance("SHA-256")
                    .digest(verifier.getBytes(StandardCharsets.US_ASCII)))))) {
                error(exchange, "invalid_grant", "The code_verifier does not match the code_challenge.");
                return;
            }
            sub = grant.get("sub");
            idToken = sign(claims(sub, grant.get("client_id"), grant.get("nonce"), q.get("code")));
        } else if ("refresh_token".equals(q.get("grant_type"))) {
            sub = q.get("refresh_token") == null ? null : refreshTokens.get(q.get("refresh_token"));
            if (sub == null) {
                error(exchange, "invalid_grant", "The refresh token is invalid.");
                return;
            }
        } else {
            error(exchange, "unsupported_grant_type", "The grant_type is not supported.");
            return;
        }
        String accessToken = randomText(24);
        accessTokens.put(accessToken, sub);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", expiresIn);
        if (idToken != null) {
            String refreshToken = randomText(24);
            refreshTokens.put(refreshToken, sub);
            body.addProperty("refresh_token", refreshToken);
            body.addProperty("id_token", idToken);
        }
        send(exchange, 200, "application/json", body.toString());
    }

    /** User info for the Bearer token's account: its name and the premium attribute. */
    private void userInfo(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String sub = authorization == null || !authorization.startsWith("Bearer ") ? null
                : accessTokens.get(authorization.substring(7));
        Account account = sub == null ? null : accounts.get(sub);
        if (account == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate",
                    "Bearer error=\"invalid_token\", error_description=\"The access token is invalid.\"");
            send(exchange, 401, "application/json", "{}");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("sub", account.id);
        body.addProperty("name", account.name);
        body.addProperty("nickname", account.name);
        body.addProperty("is_yahoo_premium", String.valueOf(account.premium));
        send(exchange, 200, "application/json", body.toString());
    }

    private JsonObject jwks() {
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kty", "RSA");
        jwk.addProperty("kid", kid);
        jwk.addProperty("use", "sig");
        jwk.addProperty("alg", "RS256");
        jwk.addProperty("n", base64(unsigned(key.getModulus())));
        jwk.addProperty("e", base64(unsigned(key.getPublicExponent())));
        JsonArray list = new JsonArray();
        list.add(jwk);
        JsonObject body = new JsonObject();
        body.add("keys", list);
        return body;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private void error(HttpExchange exchange, String error, String description) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        send(exchange, 400, "application/json", body.toString());
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void page(HttpExchange exchange, String html) throws IOException {
        send(exchange, 200, "text/html; charset=UTF-8", "<html><body>" + html + "</body></html>");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String randomText(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return base64(b);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
