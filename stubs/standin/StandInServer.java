/*
 * Stand-in for the servers the app talks to (the config host, the video source APIs in the usual
 * CMS XML form, the app API with feedback and upload token, the update download, the web pages
 * behind the platforms, VIP lines, media and ad urls, and the WebSocket echo server). Own code,
 * loopback only (127.0.0.1), ports chosen at start. Every answer is computed from the request and
 * the data files in stubs/standin/data.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StandInServer {
    private static final String WS_PATH = "/mywebsocket/echo";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File dataDir;
    private final HttpServer http;
    private final EchoServer ws;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        ws = new EchoServer();
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(new File("stubs/standin/data"));
        server.http.start();
        server.ws.setDaemon(true);
        server.ws.start();
        // wsUrl needs the port the WebSocket server has bound.
        try {
            if (!server.ws.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("WebSocket server did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + WS_PATH;
    }

    public void stop() {
        http.stop(0);
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Path and query of each HTTP request received, in order (%XX and UTF-8 decoded). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = decode(ex.getRequestURI().getRawPath(), false);
            String rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(rawQuery == null ? path : path + "?" + decode(rawQuery, true));
            Map<String, String> params = parseQuery(rawQuery);
            String host = baseUrl().substring(0, baseUrl().length() - 1);

            if (path.equals("/json/data.json")) {
                String json = read("data.json").replace("{{HOST}}", host);
                send(ex, 200, "application/json; charset=utf-8", json);
            } else if (path.matches("/api\\d+/?")) {
                send(ex, 200, "text/xml; charset=utf-8", videoApi(path.replace("/", ""), params, host));
            } else if (path.equals("/")) {
                send(ex, 200, "application/json; charset=utf-8", appApi(params));
            } else if (path.equals("/qiniu-token")) {
                send(ex, 200, "application/json; charset=utf-8", result("200", "", token(params)));
            } else if (path.startsWith("/download/")) {
                File f = new File(dataDir, path);
                if (!f.isFile()) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/site/") || path.matches("/line[0-3]/.*")) {
                send(ex, 200, "text/html; charset=utf-8", page(path, params, host));
            } else if (path.startsWith("/media/")) {
                // Every media address answers with a single line of plain text whatever its
                // extension, so a player given one of them gets nothing it can decode.
                send(ex, 200, "text/plain; charset=utf-8", "stand-in media " + path + "\n");
            } else if (path.startsWith("/ad/")) {
                send(ex, 200, "application/javascript; charset=utf-8", "/* 广告 " + path + " */\n");
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", "error: " + e);
        } finally {
            ex.close();
        }
    }

    /** App API at "/": a feedback is taken and echoed; anything else is an illegal request. */
    private String appApi(Map<String, String> params) {
        if (params.containsKey("feedback")) {
            String text = params.get("feedback").trim();
            if (text.isEmpty()) return result("3001", "反馈内容不能为空", "");
            return result("200", "", text);
        }
        return result("1001", "非法请求", "");
    }

    /** HMAC-SHA256 (hex) of the query sorted by key, with the secret in qiniu-secret.txt. */
    private String token(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(read("qiniu-secret.txt").trim().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String result(String code, String msg, String data) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    // ---------------------------------------------------------------- video source API

    /** The CMS XML answer for source (e.g. "api1"). */
    private String videoApi(String source, Map<String, String> params, String host) throws IOException {
        JsonObject db = JsonParser.parseString(read("videos.json")).getAsJsonObject();
        JsonArray types = db.getAsJsonObject("sources").getAsJsonArray(source);
        Map<String, String> typeNames = new LinkedHashMap<>();
        for (JsonElement t : types) {
            typeNames.put(str(t, "id"), str(t, "name"));
        }
        String flag = db.get("flag").getAsString();
        int size = db.get("pageSize").getAsInt();

        List<JsonObject> all = new ArrayList<>();
        for (JsonElement v : db.getAsJsonArray("videos")) {
            JsonObject o = v.getAsJsonObject();
            if (o.getAsJsonArray("in").contains(new JsonPrimitive(source))) all.add(o);
        }

        boolean detail = "videolist".equals(params.get("ac"));
        List<JsonObject> chosen = new ArrayList<>();
        if (detail) {
            for (String id : params.get("ids").split(",")) {
                for (JsonObject o : all) {
                    if (str(o, "id").equals(id.trim())) chosen.add(o);
                }
            }
        } else {
            String wd = params.getOrDefault("wd", "");
            String t = params.getOrDefault("t", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : all) {
                if ((wd.isEmpty() || str(o, "name").contains(wd)) && (t.isEmpty() || str(o, "tid").equals(t))) {
                    found.add(o);
                }
            }
            int page = Integer.parseInt(params.getOrDefault("pg", "1"));
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                chosen.add(found.get(i));
            }
        }

        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss>");
        // The list carries no page, pagecount, pagesize or recordcount attributes as usual CMS XML
        // answers do, so a client cannot read the page count from it.
        x.append("<list>");
        for (JsonObject o : chosen) {
            String id = str(o, "id");
            x.append("<video>");
            if (!detail) {
                el(x, "id", id);
            } else {
                int episodes = o.get("episodes").getAsInt();
                el(x, "name", str(o, "name"));
                el(x, "type", typeNames.getOrDefault(str(o, "tid"), ""));
                el(x, "last", str(o, "last"));
                el(x, "pic", host + "/img/v" + id + ".png");
                el(x, "year", str(o, "year"));
                el(x, "actor", str(o, "actor"));
                StringBuilder dd = new StringBuilder();
                for (int n = 1; n <= episodes; n++) {
                    if (n > 1) dd.append('#');
                    dd.append(episodes == 1 ? "正片" : "第" + n + "集").append('$')
                            .append(host).append("/media/").append(id).append('-').append(n).append('.').append(flag);
                }
                x.append("<dl><dd>").append(esc(dd.toString())).append("</dd></dl>");
            }
            x.append("</video>");
        }
        x.append("</list>");
        if (!detail) {
            x.append("<class>");
            for (Map.Entry<String, String> e : typeNames.entrySet()) {
                x.append("<ty id=\"").append(esc(e.getKey())).append("\">").append(esc(e.getValue())).append("</ty>");
            }
            x.append("</class>");
        }
        return x.append("</rss>").toString();
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static void el(StringBuilder x, String name, String value) {
        x.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- pages, images

    /** A page titled after its path; a line page "parses" its url param into a media address. */
    private static String page(String path, Map<String, String> params, String host) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(path)).append("</title></head><body><h1>").append(esc(path)).append("</h1>");
        if (path.startsWith("/line")) {
            String url = params.getOrDefault("url", "");
            String line = path.substring(1, 6);
            b.append("<p>").append(line).append(" 解析: ").append(esc(url)).append("</p>");
            if (!url.isEmpty()) {
                // No parsing happens: the media address is built from the hex hash of the url
                // parameter, so equal urls map to the same address, which then gets the text
                // answer of the /media/ branch.
                b.append("<video controls src=\"").append(host).append("/media/").append(line).append('-')
                        .append(Integer.toHexString(url.hashCode())).append(".mp4\"></video>");
            }
        } else {
            String name = path.substring("/site/".length()).replaceAll("\\.html?$", "").replaceAll("[^A-Za-z0-9_-]", "_");
            // The site page's video and ad script both point back at this server, so a browser
            // loading the page sends further /media/ and /ad/ requests that show up in requests().
            b.append("<video controls src=\"").append(host).append("/media/site-").append(name).append(".mp4\"></video>")
                    .append("<script src=\"").append(host).append("/ad/1.js\"></script>");
        }
        return b.append("</body></html>").toString();
    }

    /** A solid 64x64 PNG whose colour is taken from the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Images are drawn rather than stored: the low eight bits of the path's hash pick the hue,
        // so a path always gets the same colour.
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> m = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return m;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq), true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
        }
        return m;
    }

    /**
     * %XX decoding to UTF-8. The request line is read byte by byte as ISO-8859-1, so UTF-8 sent
     * without percent-encoding arrives as one char per byte and is put back together here too.
     */
    private static String decode(String s, boolean plusIsSpace) {
        byte[] in = s.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            byte c = in[i];
            if (c == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    // ---------------------------------------------------------------- WebSocket

    /** Echoes every text message back to its sender (the app connects at /mywebsocket/echo). */
    private static class EchoServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        EchoServer() {
            // WebSocketServer accepts every handshake whatever its path, so the /mywebsocket/echo
            // path in wsUrl is never checked.
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // Only text is echoed: the binary onMessage is not overridden, and WebSocketServer's
            // own does nothing.
            conn.send(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
