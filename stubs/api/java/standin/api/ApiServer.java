// Stand-in for the app's API server (Constant.BASE_URL): ApiInterface's endpoints under /api/, from seed data.
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Run: ApiServer.main(port), or in-process start(0) then baseUrl() (http://127.0.0.1:PORT/api/). Tests vary the
 * data through store() (add/remove entries of a kind), reset() reloads the seed, setFailing(true) answers every
 * request with 503.
 */
public class ApiServer {
    /** Replaced by this server's origin when an answer is written: URLs the app loads without a host prefix. */
    static final String HOST = "{host}";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;
    private static Store store;
    private static volatile boolean failing;

    public static void main(String[] args) {
        System.out.println("API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) with a fresh store; when already running, keeps it. */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/api/", ApiServer::handle);
            server.start();
            reset();
        }
        return baseUrl();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Reloads the seed data (dates relative to now) and clears the fail switch. */
    public static synchronized void reset() {
        store = new Store();
        failing = false;
    }

    public static Store store() {
        return store;
    }

    /** While on, every request is answered with HTTP 503. */
    public static void setFailing(boolean on) {
        failing = on;
    }

    static {
        route("GET", "sport/matches", SportApi::matches);
        route("GET", "sport/matches/(\\w+)", SportApi::match);
        route("GET", "sport/matches/(\\w+)/stats", SportApi::stats);
        route("GET", "sport/matches/(\\w+)/events", SportApi::events);
        route("GET", "sport/matches/(\\w+)/lineups", SportApi::lineups);
        route("GET", "sport/stages/(\\w+)/groups", SportApi::groups);
        route("GET", "sport/standings/(\\w+)", SportApi::standing);
        route("GET", "sport/seasons/(\\w+)", SportApi::season);
        route("GET", "sport/seasons/(\\w+)/rounds", SportApi::rounds);
        route("GET", "sport/competitions", SportApi::competitions);
        route("GET", "sport/teams", SportApi::teams);
        route("GET", "sport/tv-schedules", SportApi::tvSchedules);
        route("GET", "sport/news", NewsApi::news);
        route("GET", "sport/news/breaking", NewsApi::breaking);
        route("GET", "news/(\\w+)", NewsApi::detail);
        route("POST", "news/(\\w+)/likes", NewsApi::like);
        route("GET", "news/(\\w+)/comments", NewsApi::comments);
        route("POST", "news/(\\w+)/comments", NewsApi::postComment);
        route("GET", "news/(\\w+)/comments/(\\w+)/replies", NewsApi::replies);
        route("POST", "news/(\\w+)/comments/(\\w+)/replies", NewsApi::postReply);
        route("GET", "ads/advertisements", NewsApi::ads);
        route("POST", "sport/users", UserApi::register);
        route("GET", "sport/users/(\\w+)", UserApi::profile);
        route("POST", "sport/tokens", UserApi::login);
        route("POST", "sport/ott", UserApi::ott);
        route("GET", "verver/versions", MiscApi::versions);
        route("GET", "newspaper-publishers", MiscApi::publishers);
        route("GET", "newspaper-categories", MiscApi::newspaperCategories);
        route("GET", "newspapers", MiscApi::newspapers);
    }

    private static void route(String method, String path, Function<Req, JsonElement> handler) {
        ROUTES.add(new Route(method, Pattern.compile(path + "/?"), handler));
    }

    private record Route(String method, Pattern path, Function<Req, JsonElement> handler) {
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code;
        JsonElement body;
        try {
            if (failing) throw new ApiError(503, "Service Unavailable");
            String path = ex.getRequestURI().getRawPath().substring("/api/".length());
            Route found = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route r : ROUTES) {
                Matcher mm = r.path.matcher(path);
                if (mm.matches()) {
                    pathKnown = true;
                    if (r.method.equals(ex.getRequestMethod())) {
                        found = r;
                        m = mm;
                        break;
                    }
                }
            }
            if (found == null) throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
            Req req = new Req(ex, m, store);
            synchronized (req.store) {
                body = found.handler.apply(req);
            }
            code = req.status;
        } catch (ApiError e) {
            code = e.code;
            body = obj("message", e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body = obj("message", String.valueOf(e));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        byte[] out = GSON.toJson(body).replace(HOST, "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An answer other than 2xx, with {"message": ...}. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path groups, query (repeated keys kept), headers, JSON body; status may be set by handlers. */
    static class Req {
        final Store store;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        private final HttpExchange ex;
        private final Matcher path;
        int status = 200;

        Req(HttpExchange ex, Matcher path, Store store) {
            this.ex = ex;
            this.path = path;
            this.store = store;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : decode(kv.substring(i + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** First value of a query key, or null. */
        String q(String key) {
            List<String> v = query.get(key);
            return v == null ? null : v.get(0);
        }

        /** All values of a repeated key, comma lists split, blanks left out. */
        List<String> qs(String key) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(key, List.of()))
                for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
            return out;
        }

        int qi(String key, int absent) {
            String v = q(key);
            if (v == null || v.isBlank()) return absent;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Bad " + key + ": " + v);
            }
        }

        /** Path group as an id; a non-number is an unknown id. */
        int id(int group) {
            try {
                return Integer.parseInt(path.group(group));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Not found");
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject body() {
            try {
                JsonElement e = new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                // falls through
            }
            throw new ApiError(400, "JSON object body expected");
        }
    }

    // ---- JSON helpers shared by the handlers ----

    /** {k1: v1, k2: v2, ...}; values: JsonElement, String, Number, Boolean or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static Instant time(JsonObject o, String key) {
        return OffsetDateTime.parse(str(o, key)).toInstant();
    }

    /** A path on this server, absolute: for URLs the app loads as they are; "" for none. */
    static String abs(String path) {
        return path == null ? "" : path.startsWith("/") ? HOST + path : path;
    }

    /** Numbered page (from 1): {"total_elements", "data"}. */
    static JsonObject page(List<JsonObject> all, int page, int limit, Function<JsonObject, JsonElement> render) {
        JsonArray data = new JsonArray();
        int from = (Math.max(page, 1) - 1) * Math.max(limit, 1);
        for (int i = from; i < Math.min(all.size(), from + limit); i++) data.add(render.apply(all.get(i)));
        return obj("total_elements", all.size(), "data", data);
    }

    /**
     * Cursor page of a sorted list: null starts at the top; a cursor is the id of the last entry sent, the next page
     * starts after that entry's place in the order (found in the whole kind, so a filtered-out entry works too); the
     * answer's cursor is the end marker once the last entry is sent, and the end marker itself gives an empty page.
     */
    static JsonObject cursorPage(List<JsonObject> sorted, String cursor, int limit, String end, String kind, Store s,
                                 java.util.Comparator<JsonObject> order, Function<JsonObject, JsonElement> render) {
        int from = 0;
        limit = Math.max(limit, 1);
        if (cursor != null) {
            if (cursor.isEmpty() || cursor.equals(end)) from = sorted.size();
            else {
                JsonObject at;
                try {
                    at = s.find(kind, Integer.parseInt(cursor));
                } catch (NumberFormatException e) {
                    at = null;
                }
                if (at == null) throw new ApiError(400, "Bad cursor: " + cursor);
                while (from < sorted.size() && order.compare(sorted.get(from), at) <= 0) from++;
            }
        }
        int to = Math.min(sorted.size(), from + limit);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(render.apply(sorted.get(i)));
        String next = to < sorted.size() ? str(sorted.get(to - 1), "id") : end;
        return obj("cursor", next, "total_elements", sorted.size(), "data", data);
    }
}
