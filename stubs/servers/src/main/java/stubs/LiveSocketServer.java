package stubs;

import com.google.gson.Gson;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data server's front door: one port for both the REST endpoints and the live socket.io endpoint
 * ({@code /socket.io/}, Engine.IO v3 over WebSocket, the protocol of socket.io-client 1.x). The protocol is
 * io.socket's socket.io-server; this class only carries its WebSocket frames (RFC 6455) and hands every other
 * connection on to the REST server. A client emits {@code init} with "genreId-gameId" and gets {@code diff}
 * with the game's live feed, then a new {@code diff} whenever {@link Store#gameChanged} is called for that game.
 */
final class LiveSocketServer {
    private final ServerSocket listener;
    private final int backendPort;
    private final Store store;
    private final Gson gson = new Gson();
    private final EngineIoServer engine = new EngineIoServer();
    private final Map<SocketIoSocket, Store.Game> subscribers = new ConcurrentHashMap<>();
    private final java.util.Set<Socket> connections = ConcurrentHashMap.newKeySet();

    LiveSocketServer(int port, int backendPort, Store store) throws IOException {
        this.backendPort = backendPort;
        this.store = store;
        new SocketIoServer(engine).namespace("/").on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("init", a -> {
                String key = String.valueOf(a[0]);
                store.requests.add("socket.io init " + key);
                int dash = key.indexOf('-');
                Store.Game game = dash < 0 ? null : store.game(key.substring(0, dash), key.substring(dash + 1));
                if (game != null) {
                    subscribers.put(socket, game);
                    socket.send("diff", gson.toJson(store.live(game)));
                }
            });
            socket.on("disconnect", a -> subscribers.remove(socket));
        });
        store.changeListeners.add(game -> subscribers.forEach((socket, g) -> {
            if (g == game) {
                socket.send("diff", gson.toJson(store.live(game)));
            }
        }));
        listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        start(() -> {
            while (!listener.isClosed()) {
                Socket connection = listener.accept();
                connections.add(connection);
                start(() -> {
                    try {
                        serve(connection);
                    } finally {
                        connections.remove(connection);
                    }
                });
            }
        });
    }

    int port() {
        return listener.getLocalPort();
    }

    /** Stops listening and drops the open connections (live sockets see a disconnect). */
    void stop() {
        try {
            listener.close();
            for (Socket connection : connections) {
                connection.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }

    private interface Task {
        void run() throws Exception;
    }

    private static void start(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Exception ignored) {
                // the connection or the listener closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket connection) throws Exception {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                connection.close();
                return;
            }
            head.write(b);
        }
        String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
        String target = lines[0].split(" ")[1];
        String key = null;
        for (String line : lines) {
            if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                key = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (target.startsWith("/socket.io/") && key != null) {
            webSocket(connection, target, key);
        } else {
            pipe(connection, head.toByteArray());
        }
    }

    /** Any other request goes to the REST server unchanged, both ways, for as long as the connection lives. */
    private void pipe(Socket connection, byte[] head) throws IOException {
        Socket backend = new Socket("127.0.0.1", backendPort);
        backend.getOutputStream().write(head);
        start(() -> copy(backend.getInputStream(), connection.getOutputStream(), connection, backend));
        copy(connection.getInputStream(), backend.getOutputStream(), connection, backend);
    }

    private static void copy(InputStream in, OutputStream out, Socket a, Socket b) throws IOException {
        try {
            in.transferTo(out);
        } finally {
            a.close();
            b.close();
        }
    }

    private void webSocket(Socket connection, String target, String key) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        OutputStream out = connection.getOutputStream();
        // Answers 101 to any /socket.io/ request that carries a key, without checking the Upgrade,
        // Connection or Sec-WebSocket-Version headers, whereas RFC 6455 has a server refuse a
        // handshake whose version is not 13.
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Map<String, String> query = DataServer.query(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
        EngineIoWebSocket socket = new EngineIoWebSocket() {
            @Override
            public Map<String, String> getQuery() {
                return query;
            }

            @Override
            public void write(String message) throws IOException {
                frame(out, 1, message.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public void write(byte[] message) throws IOException {
                frame(out, 2, message);
            }

            @Override
            public void close() {
                try {
                    frame(out, 8, new byte[0]);
                    connection.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        };
        engine.handleWebSocket(socket);
        InputStream in = connection.getInputStream();
        try {
            while (true) {
                int first = in.read();
                int second = in.read();
                if (first < 0 || second < 0) {
                    break;
                }
                long length = second & 0x7f;
                if (length >= 126) {
                    byte[] ext = in.readNBytes(length == 126 ? 2 : 8);
                    length = 0;
                    for (byte x : ext) {
                        length = (length << 8) | (x & 0xff);
                    }
                }
                // Unmasked client frames are accepted as they are, whereas RFC 6455 has a server
                // close the connection on any client frame that is not masked.
                byte[] mask = (second & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) length);
                for (int i = 0; mask != null && i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only the opcode is read: the FIN bit is ignored and continuation frames (opcode
                // 0) are dropped, so a fragmented message is not reassembled as RFC 6455 requires.
                int opcode = first & 0x0f;
                if (opcode == 1) {
                    // Text payloads are decoded without UTF-8 validation: Java's decoder replaces
                    // bad bytes, whereas RFC 6455 has an endpoint fail the connection on invalid
                    // UTF-8.
                    socket.emit("message", new String(payload, StandardCharsets.UTF_8));
                } else if (opcode == 2) {
                    socket.emit("message", (Object) payload);
                } else if (opcode == 9) {
                    frame(out, 10, payload);
                } else if (opcode == 8) {
                    break;
                }
            }
        } finally {
            socket.emit("close");
            connection.close();
        }
    }

    /** One unmasked, unfragmented frame, as a server sends them. */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write(i >= 4 ? 0 : (payload.length >>> (8 * i)) & 0xff);
                }
            }
            out.write(payload);
            out.flush();
        }
    }
}
