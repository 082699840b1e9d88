package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the push-subscription server (a small working replacement, not the real service). Over HTTPS on
 * 127.0.0.1 it takes the push SDK's form POSTs — {@code /push/v1/sub/<type>/} (topic_id "a,b", subflag 1 or 0),
 * {@code /push/v1/unSub/<type>/} (one topic, or all without topic_id) and {@code /push/v1/subUpdateToken/<type>/}
 * (old_consumeruri to consumeruri) — and keeps each device's (consumeruri) topics. A request without a consumer URI
 * gets the SDK's error shape. Its key store (PKCS12, password {@link #PASSWORD}, a certificate for 127.0.0.1) is
 * made by the build, which also gives it to the tests as their trust store. The app reaches it through the push
 * server setting.
 */
public final class PushServer {
    public static final String PASSWORD = "changeit";

    /** Subscribed topics per consumer URI (the device's push token). */
    public final Map<String, Set<String>> topics = new ConcurrentHashMap<>();
    /** The paths requested, in order, each added once it has been handled. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpsServer server;

    private PushServer(Path keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/push/v1/", this::handle);
        server.start();
    }

    /** Starts a server on a free port with the key (and certificate for 127.0.0.1) of the given PKCS12 key store. */
    public static PushServer start(String keyStore) throws Exception {
        return new PushServer(Path.of(keyStore));
    }

    /** The host and port the push server setting takes. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = DataServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String device = form.get("consumeruri");
        if (device == null || device.isEmpty()) {
            requests.add(path);
            send(exchange, 400, "{\"Error\":{\"Code\":1,\"Message\":\"consumeruri is required\",\"Detail\":\"" + path + "\"}}");
            return;
        }
        Set<String> own = topics.computeIfAbsent(device, d -> ConcurrentHashMap.newKeySet());
        String topic = form.get("topic_id");
        if (path.startsWith("/push/v1/sub/") && topic != null) {
            for (String id : topic.split(",")) {
                if ("1".equals(form.get("subflag"))) {
                    own.add(id);
                } else {
                    own.remove(id);
                }
            }
        } else if (path.startsWith("/push/v1/unSub/")) {
            if (topic == null) {
                own.clear();
            } else {
                own.remove(topic);
            }
        } else if (path.startsWith("/push/v1/subUpdateToken/")) {
            Set<String> old = topics.remove(form.getOrDefault("old_consumeruri", ""));
            if (old != null) {
                own.addAll(old);
            }
        }
        requests.add(path); // once the topics have changed
        send(exchange, 200, "{\"Result\":\"OK\"}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
