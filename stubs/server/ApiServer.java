// Stand-in for the app's API server (not served here): the endpoints of ApiService and
// RegisterApiService over JDK HttpServer and Gson, with texts from a data folder and everything
// else kept in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes every request through handle, which matches the path, requires an Authorization header
 * that begins with "Basic " on all routes except kaomoji/gcm/, answers 405 for a wrong method, 404
 * for an unknown path and 500 for any RuntimeException, and always closes the exchange. The
 * uploads and tokens lists are guarded by synchronizing on the server, so the HTTP handlers and
 * the test accessors tokens() and uploads() read consistent copies. An upload replaces any earlier
 * one with the same screen name and is stamped with the current time in seconds. buddies reads
 * uploads newest first, and ranks counts each text at most once per upload. A server exists only
 * through start, which binds to the loopback address and begins serving, and it runs until stop is
 * called.
 */
public final class ApiServer {

    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private static final int PAGE_SIZE = 10;
    private static final Pattern DATA_FILE = Pattern.compile("(\\d+)\\.json");
    private static final Pattern RANKS_PATH = Pattern.compile("/kaomoji/ranks20180523/[^/]+/ranks\\.json");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dataDir;
    private final HttpServer http;
    // Uploads as posted plus the server's "time"; the newest is last.
    private final List<JsonObject> uploads = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();

    private ApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static ApiServer start(int port) {
        return start(port, Paths.get(DEFAULT_DATA_DIR));
    }

    public static ApiServer start(int port, Path dataDir) {
        try {
            ApiServer server = new ApiServer(port, dataDir);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    public synchronized List<JsonObject> uploads() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject upload : uploads) {
            copy.add(upload.deepCopy());
        }
        return copy;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            boolean auth = isAuthorized(exchange);
            if (path.equals("/kaomoji/data_ssl/")) {
                if (!auth) {
                    unauthorized(exchange);
                } else if (!method.equals("GET")) {
                    send(exchange, 405, "text/plain", "Method Not Allowed");
                } else {
                    data(exchange, query.get("index"));
                }
            } else if (path.equals("/kaomoji/buddies_ssl/get20170531/")) {
                if (!auth) {
                    unauthorized(exchange);
                } else if (!method.equals("GET")) {
                    send(exchange, 405, "text/plain", "Method Not Allowed");
                } else {
                    buddies(exchange, query.get("r"), query.get("s"));
                }
            } else if (path.equals("/kaomoji/buddies_ssl/put20170531/")) {
                if (!auth) {
                    unauthorized(exchange);
                } else if (!method.equals("POST")) {
                    send(exchange, 405, "text/plain", "Method Not Allowed");
                } else {
                    upload(exchange);
                }
            } else if (RANKS_PATH.matcher(path).matches()) {
                if (!auth) {
                    unauthorized(exchange);
                } else if (!method.equals("GET")) {
                    send(exchange, 405, "text/plain", "Method Not Allowed");
                } else {
                    sendJson(exchange, 200, ranks());
                }
            } else if (path.equals("/kaomoji/gcm/")) {
                if (!method.equals("POST")) {
                    send(exchange, 405, "text/plain", "Method Not Allowed");
                } else {
                    register(exchange);
                }
            } else {
                send(exchange, 404, "text/plain", "Not Found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "Internal Server Error");
        } finally {
            exchange.close();
        }
    }

    // GET kaomoji/data_ssl/: {"tags": [...]}; with index=N (0-based, as importFromRemote counts)
    // that tag's file {"tag": ..., "data": [...]}.
    private void data(HttpExchange exchange, String index) throws IOException {
        List<JsonObject> contents = readContents();
        if (index == null) {
            JsonArray tags = new JsonArray();
            for (JsonObject c : contents) {
                tags.add(c.get("tag"));
            }
            JsonObject body = new JsonObject();
            body.add("tags", tags);
            sendJson(exchange, 200, body);
            return;
        }
        int i;
        try {
            i = Integer.parseInt(index.trim());
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "Bad index");
            return;
        }
        if (i < 0 || i >= contents.size()) {
            send(exchange, 404, "text/plain", "No such index");
        } else {
            sendJson(exchange, 200, contents.get(i));
        }
    }

    // Files named <n>.json in numeric order, each {"tag": "...", "data": ["...", ...]}.
    private List<JsonObject> readContents() throws IOException {
        TreeMap<Long, Path> files = new TreeMap<>();
        if (Files.isDirectory(dataDir)) {
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dataDir)) {
                for (Path file : stream) {
                    Matcher m = DATA_FILE.matcher(file.getFileName().toString());
                    if (m.matches()) {
                        files.put(Long.parseLong(m.group(1)), file);
                    }
                }
            }
        }
        List<JsonObject> contents = new ArrayList<>();
        for (Path file : files.values()) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("tag", json.get("tag").getAsString());
                c.add("data", json.has("data") ? json.getAsJsonArray("data") : new JsonArray());
                contents.add(c);
            }
        }
        return contents;
    }

    // GET kaomoji/buddies_ssl/get20170531/?r=PAGE&s=SCREEN: {"data": [Buddy, ...]}, newest first.
    // Without s, page PAGE of PAGE_SIZE (wrapping past the end); with s, that screen name's upload.
    private void buddies(HttpExchange exchange, String r, String s) throws IOException {
        List<JsonObject> selected = new ArrayList<>();
        synchronized (this) {
            List<JsonObject> newest = new ArrayList<>(uploads);
            Collections.reverse(newest);
            if (s != null && !s.isEmpty()) {
                for (JsonObject upload : newest) {
                    if (s.equals(string(upload, "screen"))) {
                        selected.add(upload);
                    }
                }
            } else if (!newest.isEmpty()) {
                int page;
                try {
                    page = r == null ? 0 : Integer.parseInt(r.trim());
                } catch (NumberFormatException e) {
                    page = 0;
                }
                int pages = (newest.size() + PAGE_SIZE - 1) / PAGE_SIZE;
                int from = Math.floorMod(page, pages) * PAGE_SIZE;
                selected.addAll(newest.subList(from, Math.min(from + PAGE_SIZE, newest.size())));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject upload : selected) {
            JsonObject buddy = new JsonObject();
            buddy.addProperty("name", string(upload, "screen"));
            buddy.addProperty("icon", string(upload, "icon"));
            buddy.addProperty("time", upload.get("time").getAsInt());
            buddy.add("texts", items(upload));
            data.add(buddy);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        sendJson(exchange, 200, body);
    }

    // POST kaomoji/buddies_ssl/put20170531/ with {"screen", "name", "icon", "data": [{"text", "tag"}]}.
    private void upload(HttpExchange exchange) throws IOException {
        JsonObject upload;
        try {
            JsonElement json = JsonParser.parseString(readBody(exchange));
            upload = json.getAsJsonObject();
            upload.getAsJsonArray("data").size();
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "Bad upload");
            return;
        }
        String screen = string(upload, "screen");
        if (screen.isEmpty()) {
            send(exchange, 400, "text/plain", "No screen name");
            return;
        }
        upload.addProperty("time", System.currentTimeMillis() / 1000L);
        synchronized (this) {
            uploads.removeIf(old -> screen.equals(string(old, "screen")));
            uploads.add(upload);
        }
        sendJson(exchange, 200, new JsonObject());
    }

    // [[text, tag], ...], most uploads holding the text first; the tag is the one those uploads
    // give it most often.
    private synchronized JsonArray ranks() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> tagCounts = new HashMap<>();
        for (JsonObject upload : uploads) {
            Set<String> seen = new HashSet<>();
            for (JsonElement element : items(upload)) {
                JsonObject item = element.getAsJsonObject();
                String text = string(item, "text");
                if (text.isEmpty() || !seen.add(text)) {
                    continue;
                }
                counts.merge(text, 1, Integer::sum);
                tagCounts.computeIfAbsent(text, k -> new LinkedHashMap<>())
                        .merge(string(item, "tag"), 1, Integer::sum);
            }
        }
        List<String> texts = new ArrayList<>(counts.keySet());
        texts.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray ranks = new JsonArray();
        for (String text : texts) {
            String tag = "";
            int best = 0;
            for (Map.Entry<String, Integer> e : tagCounts.get(text).entrySet()) {
                if (e.getValue() > best) {
                    best = e.getValue();
                    tag = e.getKey();
                }
            }
            JsonArray pair = new JsonArray();
            pair.add(text);
            pair.add(tag);
            ranks.add(pair);
        }
        return ranks;
    }

    // POST kaomoji/gcm/ with the form field reg.
    private void register(HttpExchange exchange) throws IOException {
        String token = parseForm(readBody(exchange)).get("reg");
        if (token == null || token.isEmpty()) {
            send(exchange, 400, "text/plain", "No token");
            return;
        }
        synchronized (this) {
            if (!tokens.contains(token)) {
                tokens.add(token);
            }
        }
        send(exchange, 200, "text/plain", "OK");
    }

    private static JsonArray items(JsonObject upload) {
        JsonArray items = new JsonArray();
        JsonElement data = upload.get("data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("text", string(element.getAsJsonObject(), "text"));
                    item.addProperty("tag", string(element.getAsJsonObject(), "tag"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static boolean isAuthorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Basic ");
    }

    private static void unauthorized(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"kaomoji\"");
        send(exchange, 401, "text/plain", "Unauthorized");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!type.contains("charset")) {
            type += "; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        ApiServer server = start(port, dataDir);
        System.out.println("API server at " + server.baseUrl() + " (data: " + dataDir + ")");
    }
}
