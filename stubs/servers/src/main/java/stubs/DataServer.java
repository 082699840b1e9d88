package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the sports data server (a small working replacement, not the real service): it holds a
 * {@link Store} of teams and games and answers each endpoint the app calls with JSON computed from that store
 * and the request. It listens on 127.0.0.1 only; the app reaches it through the one server setting
 * ({@code npb.server}). Run it alone with {@code java stubs.DataServer [port]}.
 */
public final class DataServer {
    private final HttpServer server;
    private final LiveSocketServer front;
    private final Store store;
    private final Gson gson = new Gson();

    private DataServer(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = new LiveSocketServer(port, server.getAddress().getPort(), store);
    }

    /** Starts a server on the port (0: any free one) with the store loaded from the shipped data file. */
    public static DataServer start(int port) throws IOException {
        DataServer server = new DataServer(Store.load(), port);
        server.store.base = server.baseUrl();
        return server;
    }

    public Store store() {
        return store;
    }

    /** The base address the app's server setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + front.port();
    }

    public void stop() {
        front.stop();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        store.requests.add(path);
        if (path.equals("/api/v1/clb")) {
            receiveLog(exchange, query);
            return;
        }
        if (path.equals("/ads/tickets.png")) {
            sendAdImage(exchange);
            return;
        }
        try {
            JsonElement body = route(exchange, path, query);
            if (body == null) {
                send(exchange, 404, "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, gson.toJson(body));
            }
        } catch (AreaRestrictedException e) {
            exchange.getResponseHeaders().add("X-Z-Chihaya", "r=" + e.reason);
            send(exchange, 403, "{}");
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    private JsonElement route(HttpExchange exchange, String path, Map<String, String> q) {
        if (store.down) {
            throw new IllegalStateException("server down");
        }
        switch (path) {
            case "/v1/top":
                if (store.areaRestriction != 0) {
                    throw new AreaRestrictedException(store.areaRestriction);
                }
                return store.top();
            case "/v1/schedule":
                return store.schedule();
            case "/v1/schedule/results":
                return store.scheduleResults();
            case "/v1/schedule/widget":
                return store.widgetGames(q.get("date"));
            case "/v1/menu":
                return store.menu();
            case "/v1/hsb/prefectures":
                return store.prefectures();
            case "/v1/games":
                return store.gameList(q.get("date"), q.get("groupId"), q.get("subId"));
            case "/v2/ads/lookup":
            case "/v2/ads/elookup":
                return store.ads(q.get("adunit_id"));
            case "/v1/calendar":
                return store.calendar(q.get("genre"), q.get("teamId"));
            case "/vote/v1/player/submit":
                return store.vote(exchange.getRequestHeaders().getFirst("Authorization"), gson.fromJson(
                        new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class));
            default:
                return detail(path);
        }
    }

    /** {@code /v1/{genre}/games/{id}/live|latest|info|replay|mvp}: the detail screens' endpoints for one game. */
    private JsonElement detail(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/v1/([^/]+)/games/([^/]+)/(live|latest|info|replay|mvp)").matcher(path);
        Store.Game game = m.matches() ? store.game(m.group(1), m.group(2)) : null;
        if (game == null) {
            return null;
        }
        switch (m.group(3)) {
            case "info":
                return store.info(game);
            case "replay":
                return store.replay(game);
            case "mvp":
                return store.mvp(game);
            default:
                return store.live(game);
        }
    }

    /**
     * The log-collection stand-in: takes the custom log's POST (gzip when clCmp=1, else plain JSON
     * {"rows":[…],"commondata":{…}}), keeps each row in {@link Store#logRows} and answers 202.
     */
    private void receiveLog(HttpExchange exchange, Map<String, String> query) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("1".equals(query.get("clCmp"))) {
            body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
        }
        JsonObject root = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement row : root.getAsJsonArray("rows")) {
            store.logRows.add(row.getAsJsonObject());
        }
        send(exchange, 202, "");
    }

    /** The ad service stand-in's image of its image and infeed ads: one solid colour. */
    private static void sendAdImage(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 63, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x1565C0));
        graphics.fillRect(0, 0, 120, 63);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The area check: the top API answers with this header where the service is not offered. */
    static final class AreaRestrictedException extends RuntimeException {
        final int reason;

        AreaRestrictedException(int reason) {
            this.reason = reason;
        }
    }

    public static void main(String[] args) throws IOException {
        DataServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("data server on " + server.baseUrl());
    }

    static JsonArray array() {
        return new JsonArray();
    }

    static JsonObject object() {
        return new JsonObject();
    }
}
