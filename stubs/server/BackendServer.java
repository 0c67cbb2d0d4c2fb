/*
 * Stand-in for the shop's cloud backend, which can't be had here: the three hosts the app calls
 * (W = .../FastApi, T = .../api, K = .../v2), the absolute URLs the code writes out (FastOrderApi,
 * FastCashAccount, ...), and the outside services the app touches (payment providers, DMP, SLS,
 * SQB/SXF terminals, ad and upgrade servers), all on one loopback port.
 *
 * It keeps its state in memory (State, seeded from backend-seed.json beside this file) and
 * computes each answer from that state and the request, in the envelope the app parses:
 * W {errcode, errmsg, payload at the top level}, T {errcode, errmsg, result}, K {code, msg, data}.
 * Outside services get the plain answer that lets the app go on ("not activated"); a path of an
 * image (.png, .jpg, ...) gets a plain placeholder picture, and the download_url of the seed's latest
 * build (software) the placeholder package file placeholder.apk. An SMS code "sent" to a member is
 * printed to stdout, for the person at the app to type.
 *
 * Login (W /loginCompany) hands out a session; the later calls must carry it, as the form or query
 * field sessionid (or token / jwt_token), or a header of those names, or Authorization: Bearer.
 * An unknown or missing session answers errcode SESSIONID_EXPIRE.
 *
 * Start: BackendServer.start(port) (0 = any free port) returns the bound port; stop() ends it;
 * main(String[] {port, dataFile}) runs it alone. The websocket of T /CashApi/getWsUrl is WsServer.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static stubs.server.State.arr;
import static stubs.server.State.d;
import static stubs.server.State.money;
import static stubs.server.State.num;
import static stubs.server.State.s;

/**
 * Answers every HTTP request on one loopback port through serve: the path is normalised, image and
 * download paths get files, and the query string and body are merged into a Req before the route
 * is looked up, first by exact path, then by prefix. Routes are filled once by routes() through
 * the registrars w, t, k, abs and open, which fix each path's envelope Kind and whether it needs a
 * session. Each handler is a lambda that reads and changes the shared static state inside
 * synchronized(state), so handlers run one at a time although the HTTP executor is a thread pool.
 * A handler returns a plain result, returns a Body it shapes itself, or throws Fail, and envelope
 * turns any of these into JSON. Sales, refunds, payments, members and shifts point at each other
 * through state maps keyed by order, pay and card numbers, so call order matters: a payment made
 * through /offlinePay or /vipPay is matched when its order syncs, and the shift opened at login
 * gathers what the handover report totals.
 */
public final class BackendServer {
    /**
     * Used by readData twice: as the name of a class-path resource beside this class, and as a
     * file name under stubs/server or the working directory.
     */
    public static final String DATA_FILE = "backend-seed.json";

    /**
     * Null while stopped; start and stop test it to decide whether there is anything to do, and
     * both are synchronized so they can't interleave.
     */
    private static HttpServer server;
    private static ExecutorService pool;
    /**
     * Recreated on each start and set to null by stop, which is why push and pushClients check it
     * for null.
     */
    private static WsServer ws;
    /**
     * Package-visible and replaced by a new State on every start after a stop. Handlers read this
     * field when they run, not when they are registered, so the routes built once keep working on
     * the newest state.
     */
    static State state;
    /**
     * Set only by main from its second argument, and read by readData, so it must be set before
     * start is called.
     */
    private static String dataFile;

    /**
     * Selects the answer's shape in envelope: W puts fields at the top level, T wraps the result
     * in "result", K wraps it in "data", and RAW sends a successful handler's object unchanged.
     */
    private enum Kind { W, T, K, RAW }

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final Kind kind;
        /**
         * True for calls made without a login: serve then skips the session lookup, and r.session
         * stays null inside the handler.
         */
        final boolean open;
        final Handler h;

        Route(Kind kind, boolean open, Handler h) {
            this.kind = kind;
            this.open = open;
            this.h = h;
        }
    }

    /** An answer that is an error: errcode (W/T) or code (K) plus message. */
    static final class Fail extends RuntimeException {
        /**
         * Becomes errcode for W, T and RAW answers and code for K answers. Most handlers use "1";
         * others carry a meaning the app reacts to, such as SESSIONID_EXPIRE, need_scan or an
         * authorization status.
         */
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A T/K answer whose whole body the handler writes (envelope fields are added if absent). */
    static final class Body {
        /**
         * The whole answer object; envelope adds errcode/errmsg or code/msg only where the handler
         * left them out, so a handler can set its own errmsg on a success.
         */
        final JsonObject o;

        Body(JsonObject o) {
            this.o = o;
        }
    }

    /**
     * Searched by /orderDeliveryOp by the first column; the search loop doesn't stop early, so if
     * an op name were listed twice the later row would apply.
     */
    private static final String[][] DELIVERY_OPS = {
            {"confirm", "待确认", "制作中", "接单成功"},
            {"cancel", "待确认|制作中|配送中|待提货", "已取消", "取消成功，已退款"},
            {"delivery", "制作中", "配送中", "开始配送"},
            {"finishdelivery", "配送中|店内订单:制作中", "已完成", "完成配送"},
            {"mall_order_cancel", "待确认|制作中|配送中|待提货", "已取消", "取消成功，已退款"},
            {"mall_complete_stock", "待确认|制作中", "待提货", "备货完成"},
            {"mall_self_delivery", "待确认|制作中", "配送中", "发货成功"},
            {"mall_dd_delivery", "待确认|制作中", "配送中", "发货成功"},
            {"mall_finish_delivery", "配送中", "已完成", "完成配送"},
            {"mall_order_verifiy", "待提货", "已完成", "核销成功"},
            {"mall_aftersale_agree", "待售后", "已退款", "同意售后，已退款"},
            {"mall_aftersale_reject", "待售后", "已完成", "拒绝售后成功"}};

    /**
     * Exact paths, looked up before any prefix. A path registered twice keeps whichever handler
     * was put last.
     */
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /**
     * A LinkedHashMap, so prefixes are tried in the order they were registered and the first
     * prefix that matches wins.
     */
    private static final Map<String, Route> PREFIX_ROUTES = new LinkedHashMap<>();
    /**
     * Turns handler results that are not already JSON (strings, booleans, maps, lists) into JSON
     * trees for obj and envelope.
     */
    private static final Gson GSON = new Gson();

    private BackendServer() {
    }

    // ------------------------------------------------------------------ start / stop

    public static synchronized int start(int port) throws IOException {
        // A second start while running doesn't reload the seed or rebind; it just reports the port
        // already in use.
        if (server != null) return server.getAddress().getPort();
        // The seed is read again on every fresh start, so a stop followed by start resets all
        // orders, payments, sessions and shifts.
        state = new State(readData());
        // ROUTES is static and survives stop, so the route table is built only on the first start.
        if (ROUTES.isEmpty()) routes();
        // The websocket is started before the HTTP server so that T /CashApi/getWsUrl has a URL to
        // give from the first request on.
        ws = new WsServer();
        ws.start();
        // Bound to the loopback address only; a port of 0 lets the system pick a free port, which
        // the return value reports.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Requests may arrive on many pool threads, but serve runs every handler under the lock on
        // state, so state is changed by one request at a time.
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        // The single context "/" catches every path; serve does all the routing itself.
        server.createContext("/", BackendServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        // Stops at once (delay 0) instead of waiting for exchanges in progress, then ends the pool
        // threads and closes the websocket.
        server.stop(0);
        pool.shutdownNow();
        ws.stop();
        // state is left as it was; the next start replaces it.
        server = null;
        ws = null;
    }

    /** Sends a push ({msg: "<NotifyEvent json>"}) to every app connected to the websocket. */
    public static void push(String type, JsonObject fields) {
        // The caller's object is deep-copied, so adding "type" doesn't change it, and "type"
        // overwrites any type field it had. The event is sent as a JSON string inside msg:
        // push("proEditNotify", {data_id:"1051"}) broadcasts
        // {"msg":"{\"data_id\":\"1051\",\"type\":\"proEditNotify\"}"}.
        JsonObject event = fields == null ? new JsonObject() : fields.deepCopy();
        event.addProperty("type", type);
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", event.toString());
        // With no websocket running (before start or after stop) the push is dropped without an
        // error.
        if (ws != null) ws.broadcast(msg.toString());
    }

    /**
     * The authorising staff member (by staff id) answers the remote authorization requests addressed
     * to them (W /addKwyModuleAuthorization), as they do in their own app: granted or refused.
     */
    public static void answerAuthorization(String staffId, boolean granted) {
        // Takes the same lock as serve, so the status can't change in the middle of a handler that
        // reads it.
        synchronized (state) {
            for (JsonObject a : state.authRequests.values()) {
                // Only requests still waiting (need_query) and addressed to this staff id change;
                // all of them are answered at once, and already granted or refused ones are left
                // alone.
                if (s(a, "authorization_staff_id").equals(staffId) && "need_query".equals(s(a, "status"))) {
                    // "0" makes /queryKwyModuleAuthorization succeed; "refused" makes it fail with
                    // errcode "refused" and the refused message.
                    a.addProperty("status", granted ? "0" : "refused");
                }
            }
        }
    }

    /** How many apps are connected to the push websocket (a push reaches only these). */
    public static int pushClients() {
        // Counts connections at this moment; a push made when this is 0 reaches no app.
        return ws == null ? 0 : ws.clientCount();
    }

    public static void main(String[] args) throws Exception {
        // Set before start so readData uses this file instead of the other places it looks.
        if (args.length > 1) dataFile = args[1];
        // Port 8787 when no argument is given; an argument of 0 picks a free port.
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + " (W /FastApi, T /api, K /v2), websocket "
                + ws.url() + "; shop " + s(state.shop, "id"));
    }

    private static String readData() throws IOException {
        // Where the seed comes from, in order: main's second argument, the system property
        // stubs.server.data, a resource beside this class on the class path,
        // stubs/server/backend-seed.json, then backend-seed.json in the working directory.
        String f = dataFile != null ? dataFile : System.getProperty("stubs.server.data");
        if (f != null) return new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8);
        try (InputStream in = BackendServer.class.getResourceAsStream(DATA_FILE)) {
            // A missing resource gives a null stream, and the try-with-resources skips closing a
            // null resource, so the search simply goes on to the file paths.
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Path p : new Path[]{Paths.get("stubs", "server", DATA_FILE), Paths.get(DATA_FILE)}) {
            if (Files.exists(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        }
        // Without a seed start fails with this IOException before any port is bound.
        throw new IOException("no " + DATA_FILE + " (looked in the class path, stubs/server and .)");
    }

    // ------------------------------------------------------------------ requests

    static final class Req {
        /**
         * Already URL-decoded and stripped of trailing slashes by serve, so handlers and route
         * lookup see the same form.
         */
        final String path;
        /**
         * Query fields and body fields merged into one map; serve puts the query first, so a body
         * field of the same name replaces the query value.
         */
        final Map<String, String> p = new LinkedHashMap<>();
        final Headers headers;
        /**
         * Filled by serve before the handler runs, for routes that aren't open; it stays null on
         * open routes.
         */
        JsonObject session;

        Req(String path, Headers headers) {
            this.path = path;
            this.headers = headers;
        }

        /**
         * A missing field reads as "", so handlers test isEmpty() instead of null.
         */
        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        /**
         * Empty or non-numeric text gives 0 instead of an exception, so "price=abc" reads as 0 and
         * then fails the handlers' own price checks.
         */
        double num(String k) {
            try {
                return Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A field that carries JSON (an array or object, sent as a string or in a JSON body). */
        JsonElement json(String k) {
            // A missing or empty field gives JsonNull; text the JSON parser rejects comes back as
            // a string primitive, so callers check isJsonArray or isJsonObject before use.
            String v = get(k);
            if (v.isEmpty()) return JsonNull.INSTANCE;
            try {
                return JsonParser.parseString(v);
            } catch (Exception e) {
                return new JsonPrimitive(v);
            }
        }

        /**
         * Anything that isn't a JSON array, including a missing field or a single object, reads as
         * an empty array, so loops over it just do nothing.
         */
        JsonArray list(String k) {
            JsonElement e = json(k);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /**
         * An empty or missing field stops the handler with errcode "1" and the given message;
         * otherwise the value is returned.
         */
        String need(String k, String msg) {
            String v = get(k);
            if (v.isEmpty()) throw new Fail("1", msg);
            return v;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        // Decodes percent escapes in the path and trims it, then drops trailing slashes but keeps
        // a lone "/", so "/FastApi/prolist/" is routed as "/FastApi/prolist".
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        // Checked before routing and before any session test, so any path ending in a picture
        // extension (in any letter case) gets the placeholder picture.
        if (path.matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)")) {
            // An image the app loads by URL (register QR code, ads, logos): a plain placeholder picture.
            send(ex, "image/png", placeholderPng());
            return;
        }
        // Compared with the seed's download_url as it is stored, so it matches only when that
        // value is a path on this server; the file is read from stubs/server in the working
        // directory on each request.
        if (path.equals(s(state.seed.getAsJsonObject("software"), "download_url"))) {
            // The latest build's download: placeholder.apk beside this file, a placeholder package file.
            send(ex, "application/vnd.android.package-archive", Files.readAllBytes(Paths.get("stubs", "server", "placeholder.apk")));
            return;
        }
        Req r = new Req(path, ex.getRequestHeaders());
        // The query is parsed first and the body afterwards into the same map, so body fields win
        // over query fields with the same name.
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing header into "null", which contains neither "json" nor
        // "multipart", so such a body is parsed as a form unless its text starts with "{".
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        // A body is treated as JSON when the content type says so or the text starts with "{"; if
        // it doesn't parse as a JSON object, the fields read so far (the query's) are all the
        // handler gets.
        if (ct.contains("json") || text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    // Nulls become "", strings and numbers their text, and arrays or objects their
                    // JSON text, which Req.json and Req.list parse back: {"order_list":[{...}]}
                    // reaches the handler as the string "[{...}]".
                    r.p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (Exception ignored) {
                // not JSON after all
            }
        } else if (ct.contains("multipart")) {
            // The body was decoded as UTF-8 text above, so file parts are read as text like any
            // other field.
            parseMultipart(text, ct, r.p);
        } else {
            parseForm(text, r.p);
        }

        // An exact route is preferred; a prefix route is used only when no exact path matches.
        Route route = ROUTES.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> e : PREFIX_ROUTES.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        int status = 200;
        JsonObject out;
        if (route == null) {
            // An unknown path answers HTTP 404 with a W-shaped error (errcode "404"), whatever the
            // prefix of the path.
            status = 404;
            out = envelope(Kind.W, null, new Fail("404", "no such endpoint: " + path));
        } else {
            try {
                Object result;
                // One lock around the session check and the handler keeps each request's reads and
                // changes of state together, and so keeps concurrent requests from interleaving.
                synchronized (state) {
                    // For routes that need a session, a missing or unknown token throws Fail here,
                    // before the handler runs, and is answered as errcode SESSIONID_EXPIRE.
                    if (!route.open) r.session = session(r);
                    result = route.h.handle(r);
                }
                // The route's Kind picks the envelope, so the same kind of result is wrapped
                // differently under /FastApi, /api and /v2.
                out = envelope(route.kind, result, null);
            } catch (Fail f) {
                // A Fail is an expected refusal and is answered quietly; any other exception is
                // printed and answered with code "ERROR" and the exception's text.
                out = envelope(route.kind, null, f);
            } catch (Exception e) {
                e.printStackTrace();
                out = envelope(route.kind, null, new Fail("ERROR", String.valueOf(e)));
            }
        }
        // Errors still go out with HTTP status 200 (only an unknown path gets 404); the app reads
        // the outcome from errcode or code.
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Used for the placeholder picture and the package download; the length is known, so the body
     * is sent with a fixed Content-Length.
     */
    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A 120x120 light grey PNG. */
    private static byte[] placeholderPng() throws IOException {
        // Built anew on each request: 120 by 120 pixels, each set to the RGB value 0xDDDDDD, then
        // encoded as PNG with ImageIO.
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, 0xDDDDDD);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Splits on "&" and on the first "=" of each pair; "a=1&b&a=2" gives a="2" (the later pair
     * wins) and b="". Pairs with an empty name are dropped, and null or empty input adds nothing.
     */
    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    /**
     * The boundary is taken from the content type (quotes removed, anything after ";" cut off) and
     * prefixed with "--". Each part gives one field: the name between name=" and the next quote,
     * and the value after the first blank line, minus one trailing CRLF. Parts with no name or no
     * blank line are skipped, and with no boundary nothing is read.
     */
    private static void parseMultipart(String text, String ct, Map<String, String> into) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int n = part.indexOf("name=\"");
            int sep = part.indexOf("\r\n\r\n");
            if (n < 0 || sep < 0) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String v = part.substring(sep + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            into.put(name, v);
        }
    }

    /**
     * Builds the answer: a Body is used as it is; for W and RAW a JsonObject result becomes the
     * answer itself and any other result an empty object; for T and K the result goes under
     * "result" or "data". A W handler returning null thus answers {"errcode":"0","errmsg":"操作成功"},
     * and a T handler returning true answers {"result":true,"errcode":"0","errmsg":"操作成功"}.
     */
    private static JsonObject envelope(Kind kind, Object result, Fail f) {
        JsonObject o;
        if (result instanceof Body) {
            o = ((Body) result).o;
        } else if (kind == Kind.W || kind == Kind.RAW) {
            o = result instanceof JsonObject ? (JsonObject) result : new JsonObject();
        } else {
            o = new JsonObject();
            o.add(kind == Kind.K ? "data" : "result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
        }
        // A successful RAW answer goes out without any added fields; a failed RAW route still gets
        // errcode and errmsg.
        if (kind == Kind.RAW && f == null) return o;
        String code = f == null ? "0" : f.code;
        String msg = f == null ? "操作成功" : f.getMessage();
        if (kind == Kind.K) {
            // Fields the handler already set are kept, which lets a W handler answer errcode
            // "NEED_QUERY" or its own errmsg while the call counts as handled.
            if (!o.has("code")) o.addProperty("code", code);
            if (!o.has("msg")) o.addProperty("msg", msg);
        } else {
            if (!o.has("errcode")) o.addProperty("errcode", code);
            if (!o.has("errmsg")) o.addProperty("errmsg", msg);
        }
        return o;
    }

    /**
     * Collects every place a token may be: each of the five field names in the request fields and
     * in the headers, the Authorization header without a leading "Bearer " (any case), and the
     * value of every cookie. The first candidate that names a stored session wins; since login
     * stores each session under both its sessionid and its jwt_token, either one works.
     */
    private static JsonObject session(Req r) {
        List<String> keys = new ArrayList<>();
        for (String k : new String[]{"sessionid", "token", "jwt_token", "jwt", "SP_TOKEN"}) {
            keys.add(r.p.get(k));
            keys.add(r.headers.getFirst(k));
        }
        String auth = r.headers.getFirst("Authorization");
        if (auth != null) keys.add(auth.replaceFirst("(?i)^bearer\\s+", ""));
        String cookie = r.headers.getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2) keys.add(kv[1]);
            }
        }
        for (String k : keys) {
            if (k != null && state.sessions.containsKey(k)) return state.sessions.get(k);
        }
        // No matching token in any of the places above; the app treats this errcode as a
        // logged-out session.
        throw new Fail("SESSIONID_EXPIRE", "登录已过期，请重新登录");
    }

    // ------------------------------------------------------------------ helpers

    private static void w(String path, Handler h) {
        // Registers a W route that needs a session under /FastApi; t and k below do the same for
        // /api (T) and /v2 (K). The path given is appended as it is, so it starts with "/".
        ROUTES.put("/FastApi" + path, new Route(Kind.W, false, h));
    }

    private static void t(String path, Handler h) {
        ROUTES.put("/api" + path, new Route(Kind.T, false, h));
    }

    private static void k(String path, Handler h) {
        ROUTES.put("/v2" + path, new Route(Kind.K, false, h));
    }

    /** An absolute URL the code writes out, by its own path. */
    private static void abs(String path, Kind kind, Handler h) {
        // The full path is given here, with no prefix added; the route still needs a session.
        ROUTES.put(path, new Route(kind, false, h));
    }

    /** A call made without a session (login page, outside services). */
    private static void open(String path, Kind kind, Handler h) {
        // The full path is given, and the route is marked open, so serve doesn't look up a session
        // for it.
        ROUTES.put(path, new Route(kind, true, h));
    }

    /**
     * Takes name/value pairs in turn, so it needs an even number of arguments; a JsonElement value
     * is used as is (not copied), null becomes JSON null, and anything else goes through Gson.
     * obj("a", 1, "b", null) gives {"a":1,"b":null}.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    /**
     * A fresh empty object, which envelope turns into a plain W success.
     */
    private static JsonObject ok() {
        return new JsonObject();
    }

    /**
     * A handler that refuses every call with errcode "1" and the given message, for services that
     * aren't offered.
     */
    private static Handler fail(String msg) {
        return r -> {
            throw new Fail("1", msg);
        };
    }

    private static JsonArray copyAll(JsonArray a, String... drop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(copy(e.getAsJsonObject(), drop));
        return out;
    }

    /**
     * Works on a deep copy, so removing fields for an answer leaves the stored object whole.
     */
    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    /**
     * The stored password is left out of every staff object sent to the app.
     */
    private static JsonObject staffOut(JsonObject st) {
        return copy(st, "password");
    }

    /**
     * Leaves out the member's ledger, count cards and debt list, and puts the number of count
     * cards in count_card instead.
     */
    private static JsonObject memberOut(JsonObject m) {
        JsonObject c = copy(m, "ledger", "count_cards", "debts");
        c.addProperty("count_card", arr(m, "count_cards").size());
        return c;
    }

    /**
     * Tries the request fields in the order given and returns the first member that state.member
     * finds for one of them; member(r, "vip_no", "tel", "card_no") looks at vip_no first.
     */
    private static JsonObject member(Req r, String... keys) {
        for (String k : keys) {
            JsonObject m = state.member(r.get(k));
            if (m != null) return m;
        }
        throw new Fail("1", "会员不存在");
    }

    /**
     * Pages a finished list: page defaults to 1 (a value under 1 counts as 1) and size to 20. With
     * 45 items, page 2 and size 20 return items 20 to 39, and last_page is (45 + 19) / 20 = 3; a
     * page past the end returns an empty data array.
     */
    private static JsonObject page(JsonArray all, Req r, String pageKey, String sizeKey) {
        int page = Math.max(1, (int) r.num(pageKey));
        int size = r.num(sizeKey) > 0 ? (int) r.num(sizeKey) : 20;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        return obj("data", data, "total", all.size(), "current_page", page, "per_page", size,
                "last_page", Math.max(1, (all.size() + size - 1) / size));
    }

    // ------------------------------------------------------------------ routes

    private static void routes() {
        // Only fills the route maps; no state is read here, which is why routes can be built
        // before the state they will use exists.
        loginRoutes();
        productRoutes();
        orderRoutes();
        payRoutes();
        memberRoutes();
        stockRoutes();
        shiftRoutes();
        outsideRoutes();
    }

    private static void loginRoutes() {
        // Looks for a session of the same staff member (matched by their no, tel or name against
        // staff_no) on a register whose sn differs from cash_sn; when several match, the last one
        // found is named in the message.
        open("/FastApi/judgeStaffLoginStatus", Kind.W, r -> {
            JsonObject other = null;
            for (JsonObject ses : state.sessions.values()) {
                JsonObject st = state.staffById(s(ses, "staff_id"));
                boolean same = st != null && (r.get("staff_no").equals(s(st, "no")) || r.get("staff_no").equals(s(st, "tel"))
                        || r.get("staff_no").equals(s(st, "name")));
                if (same && !s(ses, "sn").equals(r.get("cash_sn"))) other = ses;
            }
            return obj("return_data", obj("login_status", other == null ? 0 : 1,
                    "login_msg", other == null ? "" : "该账号已在其他收银机(" + s(other, "sn") + ")登录，继续登录将使其下线"));
        });
        // Logs a staff member in and opens a session; the request needs shop_id, name and
        // password, and the answer is the seed's login object with this session's data laid over
        // it.
        open("/FastApi/loginCompany", Kind.W, r -> {
            // Logins through an external store id are refused outright.
            if (!r.get("external_store_id").isEmpty()) throw new Fail("1", "外部账号登录不可用，请使用店铺编号登录");
            if (!r.need("shop_id", "店铺编号不能为空").equals(s(state.shop, "id"))) throw new Fail("1", "店铺不存在");
            String name = r.need("name", "手机或员工编号不能为空");
            JsonObject st = null;
            // The name is looked up as staff number first, then phone, then name, so a staff
            // number that equals someone else's phone finds the staff number's owner.
            for (String k : new String[]{"no", "tel", "name"}) if (st == null) st = State.find(state.staff, k, name);
            // The password sent is compared, ignoring case, with State.md5 of the stored password,
            // so the stored value is the plain password and the app sends its digest.
            if (st == null || !State.md5(s(st, "password")).equalsIgnoreCase(r.get("password"))) throw new Fail("1", "账号或密码错误");
            // A login on one register ends the same staff's session on another one.
            String sn = r.get("sn").isEmpty() ? r.get("cash_sn") : r.get("sn"), staffId = s(st, "id");
            // Sessions of the same staff on the same register sn are kept, so logging in again on
            // one register doesn't end the earlier session there.
            state.sessions.values().removeIf(ses -> s(ses, "staff_id").equals(staffId) && !s(ses, "sn").equals(sn));
            // A shift outlives sessions: an open shift from an earlier login is reused, and a new
            // one (starting cash 0) is opened only after /loginOut has closed the last one.
            JsonObject shift = state.shifts.get(s(st, "id"));
            if (shift == null) {
                shift = obj("id", state.newNo("S"), "staff_id", s(st, "id"), "begin_time", State.now(), "cash", 0);
                state.shifts.put(s(st, "id"), shift);
            }
            // Both tokens point at the same session object, so logging out by either one can
            // remove both entries at once.
            String sid = State.token(), jwt = State.token();
            JsonObject ses = obj("sessionid", sid, "jwt_token", jwt, "staff_id", s(st, "id"), "shop_id", s(state.shop, "id"),
                    "industry", r.get("industry"), "sn", sn);
            state.sessions.put(sid, ses);
            state.sessions.put(jwt, ses);
            // Deep-copied so the overrides below don't change the seed used by the next login.
            JsonObject out = state.seed.getAsJsonObject("login").deepCopy();
            JsonArray staffList = new JsonArray();
            for (JsonElement e : state.staff) staffList.add(staffOut(e.getAsJsonObject()));
            out.addProperty("sessionid", sid);
            out.addProperty("jwt_token", jwt);
            // The merchant back office ("商家后台") lives beside this server unless the seed names one.
            if (s(out, "admin_url").isEmpty()) out.addProperty("admin_url", "http://" + r.headers.getFirst("Host") + "/admin");
            // The product version is sent as text, matching the other routes that report it.
            out.addProperty("latest_version_id", String.valueOf(state.proVersion));
            out.add("shoplist", arrOf(state.shop));
            out.add("company_shop_list", arr(state.seed, "company_shops"));
            out.add("supplier_list", arr(state.seed, "suppliers"));
            out.add("vip_grade_list", arr(state.seed, "vip_grades"));
            out.add("staff", staffOut(st));
            out.add("staff_list", staffList);
            out.add("process_auth_list", arr(st, "process_auth_list"));
            out.add("function_list", arr(st, "function_list"));
            out.add("staff_permission_config", arr(st, "staff_permission_config"));
            return out;
        });
        // Only the seed's one shop is known; any other shop_id is refused.
        w("/setShop", r -> {
            if (!r.get("shop_id").equals(s(state.shop, "id"))) throw new Fail("1", "店铺不存在");
            return obj("shop", state.shop, "shop_conf", state.shopConf,
                    "prolist_data_version", String.valueOf(state.proVersion), "promotion_data_version", "1");
        });
        // Stores the value as text under the given key, replacing any earlier value; a missing key
        // fails.
        w("/setShopConf", r -> {
            state.shopConf.addProperty(r.need("key", "缺少key"), r.get("value"));
            return obj("shop_conf", state.shopConf);
        });
        open("/FastApi/notice", Kind.W, r -> obj("list", arr(state.seed, "notices")));
        t("/system/shopConfigList", r -> obj("current", state.shopConfigList));
        t("/CashApi/getSetConfig", r -> state.setConfig);
        // The T envelope puts the websocket URL string itself in result.
        t("/CashApi/getWsUrl", r -> ws.url());
        // A null result answers result: null with errcode "0".
        t("/MisPos/get_pay_params", r -> null);
        t("/CashApi/createTqTerminal", fail("未开通天阙商户"));
        t("/CashApi/getShopMchPay", r -> true);
        t("/ShopExpire/getInfo", r -> state.seed.get("shop_expire"));
        w("/allowClearUpLocalData", r -> ok());
        w("/deviceinfo", r -> ok());
        // A serial the app sends is kept as the request's number, otherwise a new one is made;
        // storing again with the same serial replaces the earlier request and sets it back to
        // waiting.
        w("/addKwyModuleAuthorization", r -> {
            JsonObject a = obj("serial_number", r.get("serial_number").isEmpty() ? state.newNo("A") : r.get("serial_number"),
                    "authorization_staff_id", r.get("authorization_staff_id"), "no", r.get("no"), "remark", r.get("remark"),
                    "status", "need_query");
            state.authRequests.put(s(a, "serial_number"), a);
            return obj("serial_number", s(a, "serial_number"));
        });
        // The grant is given by the other staff member outside this app; until then it waits.
        w("/queryKwyModuleAuthorization", r -> {
            JsonObject a = state.authRequests.get(r.get("serial_number"));
            // A serial the server has not been given yet is the QR code of the dialog, not scanned yet.
            if (a == null) throw new Fail("need_scan", "等待扫码");
            // While waiting the errcode is the status itself, "need_query"; after
            // answerAuthorization it is "refused", or the call succeeds when the status is "0".
            if (!"0".equals(s(a, "status"))) throw new Fail(s(a, "status"), "refused".equals(s(a, "status")) ? "授权被拒绝" : "等待授权");
            return ok();
        });
        w("/cancelKwyModuleAuthorization", r -> {
            // Removing the request means a later query of the same serial answers need_scan again.
            state.authRequests.remove(r.get("serial_number"));
            return ok();
        });
    }

    /**
     * Wraps the given elements in a new array without copying them.
     */
    private static JsonArray arrOf(JsonElement... es) {
        JsonArray a = new JsonArray();
        for (JsonElement e : es) a.add(e);
        return a;
    }

    // ------------------------------------------------------------------ goods

    private static JsonArray catelist() {
        // Each category is a deep copy with "count" set to the number of products whose cate_id
        // equals its id, recounted over all products on every call.
        JsonArray out = new JsonArray();
        for (JsonElement e : state.cates) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int n = 0;
            for (JsonElement p : state.products) if (s(p.getAsJsonObject(), "cate_id").equals(s(c, "id"))) n++;
            c.addProperty("count", String.valueOf(n));
            out.add(c);
        }
        return out;
    }

    /**
     * Every product except those with status 下架; a product without a status is listed.
     */
    private static JsonArray onSale() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.products) {
            JsonObject p = e.getAsJsonObject();
            if (!"下架".equals(s(p, "status"))) out.add(p);
        }
        return out;
    }

    /**
     * Looks the product up by bar_code only and refuses an unknown code.
     */
    private static JsonObject productOf(Req r) {
        JsonObject p = state.productByBarcode(r.get("bar_code"));
        if (p == null) throw new Fail("1", "商品不存在");
        return p;
    }

    /** Applies the fields of an edited product (T /CashApi/editProduct, W /proEdit, quick create). */
    private static JsonObject saveProduct(JsonObject in) {
        // Updates the product named by proid, or creates one when no product has that proid. The
        // barcode check runs first, so a new product whose barcode another product already has is
        // refused before anything is added.
        String proid = s(in, "proid");
        JsonObject p = state.product(proid);
        String code = s(in, "bar_code");
        JsonObject other = state.productByBarcode(code);
        // Compared by identity: finding the product being edited under its own barcode is allowed.
        if (other != null && other != p) throw new Fail("1", "条码已存在");
        if (p == null) {
            if (s(in, "name").isEmpty()) throw new Fail("1", "商品名称不能为空");
            p = new JsonObject();
            // New ids start from 1000 plus the product count plus 1 and move up until free: with
            // 50 products the first try is "1051", then "1052" if that is taken. id and proid get
            // the same value.
            proid = String.valueOf(1000 + state.products.size() + 1);
            while (state.product(proid) != null) proid = String.valueOf(Integer.parseInt(proid) + 1);
            p.addProperty("proid", proid);
            p.addProperty("id", proid);
            p.addProperty("stock_sum", "0");
            p.addProperty("unit_name", "个");
            p.addProperty("status", "上架");
            state.products.add(p);
        }
        // Every field sent is copied except proid and nulls, so sent fields replace the defaults
        // set above; "stock" is stored as stock_sum.
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getKey().equals("proid") || e.getValue().isJsonNull()) continue;
            String k = e.getKey().equals("stock") ? "stock_sum" : e.getKey();
            if (k.equals("vip_price") && e.getValue().isJsonPrimitive()) {
                // A member price comes as text; the product carries it as a list (and as vip_prices text).
                p.addProperty("vip_prices", e.getValue().getAsString());
                p.add("vip_price", arrOf(obj("index", 0, "price", e.getValue().getAsString())));
                continue;
            }
            p.add(k, e.getValue());
        }
        // Passed to state.touch before the push below, which then reads state.proVersion for
        // version_id.
        state.touch(p);
        // The push goes out while the request still holds the lock on state.
        push("proEditNotify", obj("msgid", state.newNo("M"), "data_id", proid, "version_id", String.valueOf(state.proVersion)));
        return p;
    }

    /** Goods are added and edited only by staff with the 修改商品数据 right. */
    private static void needEditGoodsRight(Req r) {
        // The right is read from the session staff's process_auth_list; a missing staff member, a
        // missing entry or an authority other than "Y" all refuse the edit.
        JsonObject st = state.staffById(s(r.session, "staff_id"));
        JsonObject right = st == null ? null : State.find(arr(st, "process_auth_list"), "name", "修改商品数据");
        if (right == null || !"Y".equals(s(right, "authority"))) throw new Fail("1", "该员工没有修改商品权限");
    }

    /** The first generated barcode (21xxxxx) no product has yet. */
    private static String newBarcode() {
        // Tries 2100000, 2100001, ... and returns the first number no product has as its barcode.
        long n = 2100000;
        while (state.productByBarcode(String.valueOf(n)) != null) n++;
        return String.valueOf(n);
    }

    private static void productRoutes() {
        w("/catelist", r -> obj("catelist", catelist()));
        // Two levels only: a category whose pid is "0" or empty is a parent, and its children are
        // the categories whose pid equals its id; deeper levels aren't nested further.
        t("/ProductCategory/getCateListV2", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : catelist()) {
                JsonObject c = e.getAsJsonObject();
                if (!"0".equals(s(c, "pid")) && !s(c, "pid").isEmpty()) continue;
                JsonArray child = new JsonArray();
                for (JsonElement e2 : catelist()) if (s(e2.getAsJsonObject(), "pid").equals(s(c, "id"))) child.add(e2);
                out.add(obj("id", s(c, "id"), "category_name", s(c, "name"), "child", child));
            }
            return out;
        });
        k("/Product/Product/getRetailProductList", r -> page(onSale(), r, "page", "page_size"));
        k("/Product/Product/fetchDiffRetailPro", r -> {
            // The range is inclusive at both ends; with no version_end every product from
            // version_begin up is returned, and a missing version_begin reads as 0.
            int from = (int) r.num("version_begin"), to = r.get("version_end").isEmpty() ? Integer.MAX_VALUE : (int) r.num("version_end");
            JsonArray out = new JsonArray();
            for (JsonElement e : state.products) {
                int v = e.getAsJsonObject().get("version").getAsInt();
                if (v >= from && v <= to) out.add(e);
            }
            return out;
        });
        w("/productUpdateVersion", r -> {
            // Lists every product whose version is above the version the app has, and reports the
            // largest update_time among them, or "" when none changed.
            int have = (int) r.num("pro_version_id");
            JsonArray changed = new JsonArray();
            long last = 0;
            for (JsonElement e : state.products) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("version").getAsInt() > have) {
                    changed.add(obj("proid", s(p, "proid"), "bar_code", s(p, "bar_code")));
                    last = Math.max(last, (long) d(p, "update_time"));
                }
            }
            return obj("latest_version_id", String.valueOf(state.proVersion), "promotion_version_id", "1",
                    "pro_update_time", last == 0 ? "" : String.valueOf(last), "prolist", changed);
        });
        w("/prolist", r -> obj("catelist", catelist(), "prolist", onSale(), "latest_version_id", String.valueOf(state.proVersion)));
        w("/prolistSuper", r -> obj("prolist", onSale(), "latest_version_id", String.valueOf(state.proVersion)));
        t("/Product/getProductList", r -> page(onSale(), r, "page", "page_size"));
        w("/findProductByBarcode", r -> obj("pro", productOf(r)));
        t("/Product/getProductInfoByBarCode", r -> obj("pro", productOf(r)));
        t("/Product/requireProductByBarCode", r -> obj("pro", productOf(r)));
        t("/ProductV2/multiBarCodeProductRelationList", r -> page(arr(state.seed, "multi_barcodes"), r, "_page", "_page_size"));
        // The product arrives as a JSON object in the field data, either as JSON text or inside a
        // JSON body.
        t("/ProductV2/initProductFromCashier", r -> {
            JsonElement data = r.json("data");
            if (!data.isJsonObject()) throw new Fail("1", "商品数据错误");
            JsonObject in = data.getAsJsonObject();
            // The quick-create form sends the chosen category as category_id (cate_id stays 0).
            if (d(in, "category_id") > 0) in.addProperty("cate_id", s(in, "category_id"));
            return obj("pro", saveProduct(in));
        });
        t("/CashApi/editProduct", r -> {
            needEditGoodsRight(r);
            // The right is checked before the goods field is read, so a staff member without it is
            // refused even with malformed data.
            JsonElement g = r.json("goods");
            if (!g.isJsonObject()) throw new Fail("1", "商品数据错误");
            return saveProduct(g.getAsJsonObject());
        });
        w("/proEdit", r -> {
            // Only bar_code, stock_sum and price are taken, and only when the request carries
            // them; the product must already exist.
            JsonObject in = obj("proid", r.need("proid", "缺少商品"));
            if (state.product(r.get("proid")) == null) throw new Fail("1", "商品不存在");
            for (String key : new String[]{"bar_code", "stock_sum", "price"}) if (r.p.containsKey(key)) in.addProperty(key, r.get(key));
            return obj("pro", saveProduct(in));
        });
        t("/CashApi/getSearchProduct", r -> {
            JsonArray out = new JsonArray();
            // Matches name or barcode containing the text, or cn_py containing its lower-case
            // form; an empty query matches every product.
            String q = r.get("blurry_value");
            for (JsonElement e : state.products) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "name").contains(q) || s(p, "bar_code").contains(q) || s(p, "cn_py").contains(q.toLowerCase())) out.add(p);
            }
            return out;
        });
        t("/CashApi/getUnitList", r -> arr(state.seed, "units"));
        t("/Product/priceTagTempList", r -> obj("data", arr(state.seed, "label_templates")));
        // Lists only products that carry is_discount set to false; products without the field
        // count as discountable.
        t("/Product/getUnDiscountProductList", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : state.products) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("is_discount") && !p.get("is_discount").getAsBoolean()) ids.add(s(p, "proid"));
            }
            return obj("undiscount_pro", ids);
        });
        t("/Product/getNewestProductVersion", r -> obj("version_id", String.valueOf(state.proVersion), "latest_time", State.now(), "update", "1"));
        t("/Product/getCurrVersion", r -> obj("version_id", String.valueOf(state.proVersion)));
        // Products whose is_loose is true, paged with _page and _page_size.
        t("/Product/getScatterProlist", r -> {
            JsonArray loose = new JsonArray();
            for (JsonElement e : state.products) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("is_loose") && p.get("is_loose").getAsBoolean()) loose.add(p);
            }
            return page(loose, r, "_page", "_page_size");
        });
        // A scale's last PLU sync: the goods version it got and the outcome.
        t("/Product/updateElectronicScaleProVersion", r -> {
            // The scale is found by id in the seed's barcode_scales; version and remark are stored
            // as sent.
            JsonObject sc = State.find(arr(state.seed, "barcode_scales"), "id", r.get("id"));
            if (sc == null) throw new Fail("1", "条码秤不存在");
            sc.addProperty("version", r.get("version"));
            sc.addProperty("remark", r.get("remark"));
            return null;
        });
        t("/Product/electronicScaleList", r -> obj("num", arr(state.seed, "barcode_scales").size(), "data", arr(state.seed, "barcode_scales")));
        t("/Product/electronicScaleAdd", r -> {
            // newNo with an empty prefix gives the scale's id.
            JsonObject sc = obj("id", state.newNo(""), "name", r.get("name"), "ip", r.get("ip"), "type", r.get("type"), "model", r.get("model"));
            arr(state.seed, "barcode_scales").add(sc);
            return sc;
        });
        t("/Product/electronicScaleEdit", r -> {
            JsonObject sc = State.find(arr(state.seed, "barcode_scales"), "id", r.get("id"));
            if (sc == null) throw new Fail("1", "条码秤不存在");
            for (String key : new String[]{"name", "ip", "type", "model"}) if (r.p.containsKey(key)) sc.addProperty(key, r.get(key));
            return sc;
        });
        t("/Product/electronicScaleDelete", r -> {
            arr(state.seed, "barcode_scales").remove(State.find(arr(state.seed, "barcode_scales"), "id", r.get("id")));
            return null;
        });
        w("/groupProlist", r -> obj("list", arr(state.seed, "packages")));
        w("/getPriceAlterationDetail", r -> obj("no", r.get("no"), "detail", new JsonArray()));
        w("/getSalePromotionList", r -> obj("list", arr(state.seed, "promotions")));
        w("/getSalePromotionDetail", r -> obj("list", arr(state.seed, "promotions")));
        w("/successReply", r -> ok());
        t("/Marketing/getCurrentActivity", r -> obj("activity", arr(state.seed, "promotions"), "template_list", new JsonArray()));
        t("/CashApi/syncStandardProduct", fail("标准商品库不可用"));
        t("/CashApi/getSyncTaskDetail", fail("标准商品库不可用"));
        // Keys are "proid_sku_no" in sorted order and values the product's stock_sum as a float;
        // unknown products are left out, and every sku of one product gets that product's stock.
        k("/Product/Pss/queryStock", r -> {
            Map<String, Float> out = new TreeMap<>();
            for (JsonElement e : r.list("sku_list")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject p = state.product(s(q, "proid"));
                if (p != null) out.put(s(q, "proid") + "_" + s(q, "sku_no"), (float) d(p, "stock_sum"));
            }
            return out;
        });
        k("/Client/Pos/spareDomainNameList", r -> new JsonObject());
    }

    // ------------------------------------------------------------------ orders

    /** Stores one SyncOrderModel (idempotent by order number) and takes its goods from stock. */
    private static void storeOrder(JsonObject m, JsonObject session) {
        // The order fields sit in order_info; order_pay and order_pro hold its payments and lines.
        JsonObject info = m.getAsJsonObject("order_info");
        String no = s(info, "no");
        if (no.isEmpty()) throw new Fail("1", "订单号为空");
        // "Y" marks a corrected order (反结账) that replaces one already stored under the same
        // number.
        boolean backpay = "Y".equals(s(m, "backpay"));
        JsonObject old = state.orders.get(no);
        if (old != null) {
            // Syncing the same order again changes nothing and isn't counted as a failure, so the
            // app can resend.
            if (!backpay) return;
            // 反结账: the corrected order replaces the sale; the sale's goods go back to stock first.
            for (JsonElement e : arr(old, "pros")) {
                JsonObject p = e.getAsJsonObject();
                // Only the part not already refunded is returned: a line of 5 with 2 refunded
                // passes 3 to addStock.
                state.addStock(s(p, "proid"), d(p, "num") - d(p, "refund_num"));
            }
            state.orders.remove(no);
        }
        JsonObject o = info.deepCopy();
        // The staff member named in the order is preferred; the session's staff is used when the
        // order names none or an unknown one.
        JsonObject st = state.staffById(s(info, "staff_id").isEmpty() ? s(session, "staff_id") : s(info, "staff_id"));
        o.addProperty("type", "零售单");
        o.addProperty("status", "已完成");
        o.addProperty("staff_id", st == null ? s(session, "staff_id") : s(st, "id"));
        o.addProperty("staff_name", st == null ? "" : s(st, "name"));
        o.addProperty("staff_no", st == null ? "" : s(st, "no"));
        if (s(o, "create_time").isEmpty()) o.addProperty("create_time", State.unixNow());
        // The order is tied to the open shift of its staff member, which is how the handover
        // report finds it; with no open shift it gets an empty shift id.
        JsonObject shift = state.shifts.get(s(o, "staff_id"));
        o.addProperty("shift", shift == null ? "" : s(shift, "id"));
        // A missing or non-array order_pay or order_pro is stored as an empty list.
        o.add("pays", m.has("order_pay") && m.get("order_pay").isJsonArray() ? m.getAsJsonArray("order_pay") : new JsonArray());
        o.add("pros", m.has("order_pro") && m.get("order_pro").isJsonArray() ? m.getAsJsonArray("order_pro") : new JsonArray());
        o.add("vip_info", m.get("vip_info"));
        o.add("refund_nos", new JsonArray());
        if (backpay) o.addProperty("backpay", "Y");
        // Each line starts with nothing refunded and its num is passed to addStock negated.
        for (JsonElement e : arr(o, "pros")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("refund_num", "0");
            state.addStock(s(p, "proid"), -d(p, "num"));
        }
        // The member comes from order_info.vip_no, or else from vip_info.vip_no.
        String vipNo = s(info, "vip_no").isEmpty() ? s(m.getAsJsonObject("vip_info"), "vip_no") : s(info, "vip_no");
        JsonObject vip = state.member(vipNo);
        for (JsonElement e : arr(o, "pays")) {
            JsonObject pay = e.getAsJsonObject();
            // A balance payment not already taken by /offlinePay is taken now; a debt is booked.
            if (vip != null && "余额支付".equals(s(pay, "name")) && !state.payments.containsKey(s(pay, "pay_no"))) {
                state.takeWallet(vip, d(pay, "price"));
                state.ledger(vip, "消费", no, -d(pay, "price"), 0);
            } else if (vip != null && "会员挂账".equals(s(pay, "name"))) {
                vip.addProperty("debt", money(d(vip, "debt") + d(pay, "price")));
                arr(vip, "debts").add(obj("id", no, "no", no, "price", money(d(pay, "price")), "create_time", State.now()));
            }
            // A payment already stored by a pay route is linked to this order number, which
            // payQuery can later use to find it by order.
            JsonObject known = state.payments.get(s(pay, "pay_no"));
            if (known != null) known.addProperty("order_no", no);
        }
        // Stored last, after the stock and wallet steps.
        state.orders.put(no, o);
    }

    /**
     * Adds the prices of all pays except those of type 优惠 (discounts), so it is what the customer
     * actually handed over.
     */
    private static double paid(JsonObject o) {
        double sum = 0;
        for (JsonElement e : arr(o, "pays")) {
            JsonObject p = e.getAsJsonObject();
            if (!"优惠".equals(s(p, "type"))) sum += d(p, "price");
        }
        return sum;
    }

    /** Refunds goods of a stored sale (or, with no sale, goods returned without a receipt). */
    private static JsonObject refund(JsonObject sale, JsonArray prolist, JsonArray pay, String staffId, boolean all) {
        // Goods are returned line by line and then payments: with a sale, each line is matched in
        // it and limited to what is still unrefunded; without a sale, the request's own proid,
        // amount and price are used. The refund is stored under a new R number and, with a sale,
        // added to its refund_nos.
        String refundNo = state.newNo("R");
        JsonArray lines = new JsonArray();
        double total = 0;
        for (JsonElement e : prolist) {
            JsonObject in = e.getAsJsonObject();
            // A line can name its product by proid or by id, and its amount by amount or num.
            String proid = s(in, "proid").isEmpty() ? s(in, "id") : s(in, "proid");
            double n = in.has("amount") ? d(in, "amount") : d(in, "num");
            double price = d(in, "price");
            if (sale != null) {
                JsonObject line = null;
                for (JsonElement l : arr(sale, "pros")) {
                    JsonObject lo = l.getAsJsonObject();
                    // When the sale has several lines of the product, the last matching one is
                    // used; a style_id sent narrows the match, and an empty one matches any style.
                    if (s(lo, "proid").equals(proid) && (s(in, "style_id").isEmpty() || s(in, "style_id").equals(s(lo, "style_id")))) line = lo;
                }
                if (line == null) throw new Fail("1", "订单中没有该商品");
                double left = d(line, "num") - d(line, "refund_num");
                // all takes whatever is left on the line, ignoring the amount sent.
                if (all) n = left;
                // The 1e-6 allows for rounding of fractional amounts such as weighed goods.
                if (n > left + 1e-6) throw new Fail("1", s(line, "name") + " 可退数量不足");
                line.addProperty("refund_num", num(d(line, "refund_num") + n));
                // With a sale, the sale line's price is used, not the price sent.
                price = d(line, "price");
                in = line;
            }
            state.addStock(proid, n);
            total += n * price;
            lines.add(obj("proid", proid, "name", s(in, "name"), "num", num(n), "price", money(price),
                    "unit_name", s(in, "unit_name"), "bar_code", s(in, "bar_code")));
        }
        // Pay methods sent are used as given, with type 支付 when none is given.
        JsonArray pays = new JsonArray();
        double payTotal = 0;
        for (JsonElement e : pay) {
            JsonObject p = e.getAsJsonObject();
            pays.add(obj("name", s(p, "name"), "type", s(p, "type").isEmpty() ? "支付" : s(p, "type"), "price", money(d(p, "price")),
                    "pay_no", s(p, "pay_no")));
            payTotal += d(p, "price");
        }
        if (pays.size() == 0 && sale != null) {
            // The default refund goes back the way it was paid, in proportion.
            double paid = paid(sale), share = all && arr(sale, "refund_nos").size() == 0 ? 1 : paid == 0 ? 0 : Math.min(1, total / paid);
            for (JsonElement e : arr(sale, "pays")) {
                JsonObject p = e.getAsJsonObject();
                if ("优惠".equals(s(p, "type"))) continue;
                pays.add(obj("name", s(p, "name"), "type", "支付", "price", money(d(p, "price") * share), "pay_no", s(p, "pay_no")));
            }
            payTotal = paid * share;
        }
        // Only a refund against a sale can credit a member's balance.
        JsonObject vip = sale == null ? null : state.member(s(sale, "vip_no"));
        for (JsonElement e : pays) {
            JsonObject p = e.getAsJsonObject();
            if (vip != null && "余额支付".equals(s(p, "name"))) {
                state.addWallet(vip, d(p, "price"), 0);
                state.ledger(vip, "退款", refundNo, d(p, "price"), 0);
            }
        }
        JsonObject st = state.staffById(staffId);
        JsonObject shift = state.shifts.get(staffId);
        // price is what is paid back and original_price the value of the goods returned.
        JsonObject ref = obj("no", refundNo, "type", "退货单", "status", "已退货", "relation_no", sale == null ? "" : s(sale, "no"),
                "create_time", State.unixNow(), "finish_time", State.unixNow(), "price", money(payTotal),
                "original_price", money(total), "staff_id", staffId, "staff_name", st == null ? "" : s(st, "name"),
                "staff_no", st == null ? "" : s(st, "no"), "shift", shift == null ? "" : s(shift, "id"), "pros", lines, "pays", pays,
                "vip_no", sale == null ? "" : s(sale, "vip_no"), "serial_no", "");
        state.refunds.put(refundNo, ref);
        // The sale becomes 已退货 when every line is fully refunded (within 1e-6), otherwise 部分退货.
        if (sale != null) {
            arr(sale, "refund_nos").add(refundNo);
            boolean whole = true;
            for (JsonElement l : arr(sale, "pros")) {
                JsonObject lo = l.getAsJsonObject();
                if (d(lo, "num") - d(lo, "refund_num") > 1e-6) whole = false;
            }
            sale.addProperty("status", whole ? "已退货" : "部分退货");
        }
        return ref;
    }

    /**
     * Looks only among stored sales, not refunds or recharges.
     */
    private static JsonObject sale(String no) {
        JsonObject o = state.orders.get(no);
        if (o == null) throw new Fail("1", "订单不存在");
        return o;
    }

    /** A stored sale or refund as the list entry the history screen shows (OnlineOrder). */
    private static JsonObject listEntry(JsonObject o) {
        // create_time is shown as HH:mm only, and backpay is "Y" only when the stored value is
        // exactly "Y".
        long t = State.toMillis(s(o, "create_time"));
        return obj("no", s(o, "no"), "type", s(o, "type"), "title", s(o, "type"), "price", money(d(o, "price")),
                "create_time", State.fmt(t, "HH:mm"), "day_serial_num", s(o, "serial_no"), "serial_no", s(o, "serial_no"),
                "status", s(o, "status"), "order_type", s(o, "order_type"), "remark", s(o, "remark"), "backpay", "Y".equals(s(o, "backpay")) ? "Y" : "N",
                "relation_no", s(o, "relation_no"));
    }

    /** The full order for the detail dialog, printing and refunds (OrderDetail). */
    private static JsonObject detail(JsonObject o) {
        // Builds the detail: lines get id, sold_num and defaults for unit_name and original_price;
        // pays are grouped into the per-method totals and split into discounts and pay_detail.
        boolean isRefund = "退货单".equals(s(o, "type"));
        JsonArray prolist = new JsonArray();
        for (JsonElement e : arr(o, "pros")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject prod = state.product(s(p, "proid"));
            // For a sale, num is what is still refundable and sold_num the amount sold; a refund
            // record shows its num unchanged.
            double left = d(p, "num") - d(p, "refund_num");
            p.addProperty("id", s(p, "proid"));
            p.addProperty("num", num(isRefund ? d(p, "num") : left));
            p.addProperty("sold_num", s(p, "num"));
            if (!p.has("unit_name") && prod != null) p.addProperty("unit_name", s(prod, "unit_name"));
            if (!p.has("original_price")) p.addProperty("original_price", s(p, "price"));
            prolist.add(p);
        }
        JsonArray paymethods = new JsonArray(), payDetail = new JsonArray();
        double discount = 0;
        Map<String, Double> by = new HashMap<>();
        for (JsonElement e : arr(o, "pays")) {
            JsonObject p = e.getAsJsonObject();
            String n = s(p, "name");
            // Checked in this order, so a name containing 抹零 counts as fraction and one containing
            // 券 as coupon even if its type is 优惠. A pay "满减券" of type 优惠 adds to coupon_price and
            // still adds to discount below.
            String group = n.contains("抹零") ? "fraction" : n.contains("券") ? "coupon" : "优惠".equals(s(p, "type")) ? "discount"
                    : n.equals("现金支付") ? "cash" : n.equals("余额支付") ? "wallet" : n.contains("银行卡") ? "bank"
                    : n.matches("微信支付|支付宝支付|云闪付|扫码支付") ? "online" : "other";
            by.merge(group, d(p, "price"), Double::sum);
            paymethods.add(obj("name", s(p, "name"), "type", s(p, "type"), "price", money(d(p, "price")), "pay_no", s(p, "pay_no"),
                    "no", s(o, "no"), "create_time", s(p, "create_time"), "fee", d(p, "fee"), "fee_back_price", d(p, "fee_back_price"),
                    "direct_payment", "0"));
            if ("优惠".equals(s(p, "type"))) discount += d(p, "price");
            else payDetail.add(obj("pay_method", s(p, "name"), "name", s(p, "name"), "type", s(p, "type"), "price", money(d(p, "price"))));
        }
        JsonObject vip = state.member(s(o, "vip_no"));
        boolean backpaid = "Y".equals(s(o, "backpay"));
        // Backpay is allowed only for completed sales not already corrected, and never for refund
        // records; unallowed_backpay_reason explains the other cases.
        boolean open = "已完成".equals(s(o, "status")) && !backpaid;
        JsonObject out = obj("no", s(o, "no"), "type", s(o, "type"), "title", s(o, "type"), "status", s(o, "status"),
                "create_time", State.fmt(State.toMillis(s(o, "create_time")), "yyyy-MM-dd HH:mm:ss"),
                "finish_time", State.fmt(State.toMillis(s(o, "finish_time").isEmpty() ? s(o, "create_time") : s(o, "finish_time")), "yyyy-MM-dd HH:mm:ss"),
                "day_serial_num", s(o, "serial_no"), "serial_no", s(o, "serial_no"), "price", money(d(o, "price")),
                "original_price", money(d(o, "original_price")), "payed_price", money(isRefund ? d(o, "price") : paid(o)),
                "discount", money(discount), "debt_price", "0.00", "remark", s(o, "remark"), "relation_no", s(o, "relation_no"),
                "staff_id", s(o, "staff_id"), "staff_no", s(o, "staff_no"), "sale_staff", obj("id", s(o, "staff_id"), "name", s(o, "staff_name")),
                "table_id", "", "table_name", "", "prolist", prolist, "paymethod_list", paymethods, "pay_detail", payDetail,
                "vip", vip == null ? null : memberOut(vip), "allow_backpay", open && !isRefund, "cancel_data", new JsonArray(),
                "cash_pay_price", money(by.getOrDefault("cash", 0.0)), "wallet_pay_price", money(by.getOrDefault("wallet", 0.0)),
                "online_pay_price", money(by.getOrDefault("online", 0.0)), "bank_pay_price", money(by.getOrDefault("bank", 0.0)),
                "coupon_price", money(by.getOrDefault("coupon", 0.0)), "clean_fraction_price", money(by.getOrDefault("fraction", 0.0)),
                "discount_price", money(discount), "surplus_price", "0.00", "change_price", 0, "fee", "0.00", "fee_back_price", "0.00",
                "unallowed_backpay_reason", open ? "" : backpaid ? "该订单已反结账，不允许重复反结账" : "订单" + s(o, "status"), "refund_nos", arr(o, "refund_nos"));
        return out;
    }

    /** An in-store online order (店内订单) as the detail of a dine-in order (OrderDetail), which its detail dialog reads. */
    private static JsonObject inStoreDetail(JsonObject o) {
        // Maps the seed's online-order fields (product_id, product_name, flavor, day_serial_num,
        // ...) to the names of a stored sale's detail.
        JsonArray prolist = new JsonArray(), paymethods = new JsonArray();
        for (JsonElement e : arr(o, "product_list")) {
            JsonObject p = e.getAsJsonObject();
            prolist.add(obj("id", s(p, "product_id"), "proid", s(p, "product_id"), "cate_id", s(p, "product_category_id"),
                    "style_id", s(p, "product_style_id"), "name", s(p, "product_name"), "num", s(p, "num"), "price", s(p, "price"),
                    "original_price", s(p, "product_price"), "unit_name", s(p, "unit_name"), "bar_code", s(p, "bar_code"),
                    "selected_flavor", s(p, "flavor")));
        }
        for (JsonElement e : arr(o, "pay_detail")) {
            JsonObject p = e.getAsJsonObject();
            paymethods.add(obj("name", s(p, "name"), "type", s(p, "type"), "price", s(p, "price"), "no", s(o, "no")));
        }
        return obj("no", s(o, "no"), "type", s(o, "type"), "title", s(o, "type"), "status", s(o, "status"), "create_time", s(o, "create_time"),
                "day_serial_num", s(o, "day_serial_num"), "serial_no", s(o, "day_serial_num"), "price", s(o, "price"),
                "original_price", s(o, "original_price"), "payed_price", s(o, "price"), "discount", s(o, "discount_price"),
                "discount_price", s(o, "discount_price"), "remark", s(o, "remark"), "table_id", "", "table_name", "",
                "prolist", prolist, "pay_detail", arr(o, "pay_detail"), "paymethod_list", paymethods,
                "cancel_data", arr(state.seed, "cancel_reasons"));
    }

    /**
     * Sales and refunds together, or recharges alone. date must equal the yyyy-MM-dd day of
     * create_time, and keyword must be contained in no, serial_no or vip_no; empty filters let
     * everything through.
     */
    private static List<JsonObject> history(Req r, boolean recharge) {
        String date = r.get("date"), kw = r.get("keyword");
        List<JsonObject> all = new ArrayList<>();
        if (recharge) {
            all.addAll(state.recharges.values());
        } else {
            all.addAll(state.orders.values());
            all.addAll(state.refunds.values());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            String day = State.fmt(State.toMillis(s(o, "create_time")), "yyyy-MM-dd");
            if (!date.isEmpty() && !date.equals(day)) continue;
            if (!kw.isEmpty() && !(s(o, "no").contains(kw) || s(o, "serial_no").contains(kw) || s(o, "vip_no").contains(kw))) continue;
            out.add(o);
        }
        // Newest first by create_time.
        out.sort(Comparator.comparingLong((JsonObject o) -> State.toMillis(s(o, "create_time"))).reversed());
        return out;
    }

    /** Takings per pay method (sales in, refunds out). */
    private static JsonArray payStats(List<JsonObject> orders) {
        // Voided sales are skipped, refunds count negative and 优惠 lines aren't money taken. Cash
        // 30 on a sale and cash 10 on a refund give 现金支付 20.00; methods keep the order in which
        // they were first met.
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            if ("已撤单".equals(s(o, "status"))) continue;
            int sign = "退货单".equals(s(o, "type")) ? -1 : 1;
            for (JsonElement e : arr(o, "pays")) {
                JsonObject p = e.getAsJsonObject();
                if ("优惠".equals(s(p, "type"))) continue;
                sums.merge(s(p, "name"), sign * d(p, "price"), Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        sums.forEach((k, v) -> out.add(obj("name", k, "price", money(v))));
        return out;
    }

    /**
     * Builds one page of list entries but the per-method totals over every matching record.
     */
    private static JsonObject historyList(Req r, boolean recharge) {
        List<JsonObject> found = history(r, recharge);
        JsonArray all = new JsonArray();
        for (JsonObject o : found) all.add(recharge ? obj("no", s(o, "no"), "type", "充值单", "title", "充值单", "price", s(o, "price"),
                "create_time", State.fmt(State.toMillis(s(o, "create_time")), "HH:mm"), "serial_no", s(o, "no"), "status", s(o, "status"),
                "backpay", "N") : listEntry(o));
        // The page number is read from "page" when that field is present, else "_page"; the size
        // always from "_page_size".
        JsonObject page = page(all, r, r.p.containsKey("page") ? "page" : "_page", "_page_size");
        return obj("list", page, "paymethod_list", payStats(found));
    }

    private static void orderRoutes() {
        // Each order is stored on its own; one that fails is reported by number in fail_nos while
        // the others are kept.
        Handler sync = r -> {
            JsonArray failed = new JsonArray();
            boolean backpay = false;
            for (JsonElement e : r.list("order_list")) {
                JsonObject m = e.getAsJsonObject();
                // Any corrected order in the batch changes the success message.
                backpay |= "Y".equals(s(m, "backpay"));
                try {
                    storeOrder(m, r.session);
                } catch (Fail f) {
                    // Only a Fail is caught; any other exception ends the whole request as an
                    // ERROR answer.
                    failed.add(s(m.getAsJsonObject("order_info"), "no"));
                }
            }
            // 反结账 shows this message to the cashier.
            return obj("fail_nos", failed, "errmsg", failed.size() > 0 ? "订单同步失败" : backpay ? "反结账成功" : "订单同步成功");
        };
        w("/synchroOrder", sync);
        w("/offlinePaySyncOrder", sync);
        w("/syncSunmiOrder", r -> ok());
        // Entries may be plain order numbers or objects with a no; unknown numbers go to fail_nos.
        w("/offlinePaySyncScrap", r -> {
            JsonArray failed = new JsonArray();
            for (JsonElement e : r.list("scrap_list")) {
                String no = e.isJsonObject() ? s(e.getAsJsonObject(), "no") : e.getAsString();
                JsonObject o = state.orders.get(no);
                if (o == null) failed.add(no);
                else scrap(o);
            }
            return obj("fail_nos", failed);
        });
        // prolist and pay inside each entry may be JSON arrays or JSON text (arrayIn parses both);
        // refunds are made in the session staff's name.
        w("/offlinePaySyncRefund", r -> {
            JsonArray failed = new JsonArray();
            for (JsonElement e : r.list("refund_list")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject o = state.orders.get(s(in, "no"));
                try {
                    if (o == null) throw new Fail("1", "订单不存在");
                    refund(o, arrayIn(in, "prolist"), arrayIn(in, "pay"), s(r.session, "staff_id"), false);
                } catch (Fail f) {
                    failed.add(s(in, "no"));
                }
            }
            return obj("fail_nos", failed);
        });
        // Body keeps the list under result with the paging and pay totals, and envelope adds
        // errcode and errmsg around it.
        t("/HeadOrder/getOrderList", r -> new Body(obj("result", historyList(r, false))));
        t("/HeadOrder/getRechargeList", r -> new Body(obj("result", historyList(r, true))));
        // Totals net takings per day, sales in and refunds out, voided sales skipped.
        w("/historyAccountStat", r -> {
            // A reverse TreeMap of yyyy-MM-dd keys sorts the days newest first.
            Map<String, Double> days = new TreeMap<>(Comparator.reverseOrder());
            // A new Req with no fields means history applies no date or keyword filter; the
            // request's own fields are used only for paging.
            for (JsonObject o : history(new Req("", r.headers), false)) {
                if ("已撤单".equals(s(o, "status"))) continue;
                double v = "退货单".equals(s(o, "type")) ? -d(o, "price") : d(o, "price");
                days.merge(State.fmt(State.toMillis(s(o, "create_time")), "yyyy-MM-dd"), v, Double::sum);
            }
            JsonArray all = new JsonArray();
            days.forEach((k, v) -> all.add(obj("time", k, "price", money(v))));
            return obj("list", page(all, r, "page", "page_size").get("data"));
        });
        w("/historyAccountList", r -> obj("list", historyList(r, false).getAsJsonObject("list").get("data")));
        // Looked for among sales, then refunds, then refunds kept on voided sales, then recharges.
        w("/historyOrderDetail", r -> {
            String no = r.need("no", "缺少订单号");
            JsonObject o = state.orders.containsKey(no) ? state.orders.get(no) : state.refunds.get(no);
            if (o == null) o = scrapRefund(no);
            if (o == null) {
                JsonObject rc = state.recharges.get(no);
                if (rc == null) throw new Fail("1", "订单不存在");
                return obj("order", rechargeDetail(rc));
            }
            JsonObject d = detail(o);
            return obj("order", d, "order_detail", d);
        });
        // Only a completed or partly refunded sale can be voided.
        w("/orderScrap", r -> {
            JsonObject o = sale(r.need("no", "缺少订单号"));
            if (!"已完成".equals(s(o, "status")) && !"部分退货".equals(s(o, "status"))) throw new Fail("1", "订单" + s(o, "status") + "，不能撤单");
            return obj("refund_no", scrap(o));
        });
        // With an order number it refunds goods of that sale; without one they come back with no receipt.
        abs("/FastOrderApi/refund", Kind.W, r -> {
            // An empty no gives a refund with no sale; a voided sale is refused before any goods
            // are returned.
            JsonObject o = r.get("no").isEmpty() ? null : sale(r.get("no"));
            if (o != null && "已撤单".equals(s(o, "status"))) throw new Fail("1", "订单已撤单");
            JsonObject ref = refund(o, r.list("prolist"), pays(r), s(r.session, "staff_id"), false);
            return obj("refund_no", s(ref, "no"), "price", s(ref, "price"));
        });
        // no is matched as part of an order number or as an exact serial number; an empty no lists
        // every sale.
        abs("/FastOrderApi/saleOrderList", Kind.W, r -> {
            JsonArray list = new JsonArray();
            String no = r.get("no");
            for (JsonObject o : state.orders.values()) {
                if (!no.isEmpty() && !s(o, "no").contains(no) && !s(o, "serial_no").equals(no)) continue;
                list.add(obj("no", s(o, "no"), "price", money(d(o, "price")), "original_price", money(d(o, "original_price")),
                        "shop_id", s(state.shop, "id"), "finish_time", State.fmt(State.toMillis(s(o, "finish_time")), "yyyy-MM-dd HH:mm:ss"),
                        "staff_id", s(o, "staff_id")));
            }
            return obj("list", list);
        });
        abs("/FastOrderApi/getCurrentActivity", Kind.W, r -> obj("list", new JsonArray()));
        // A receipt-less refund; staff_id from the request is preferred over the session's.
        t("/Refund/refund", r -> {
            JsonObject ref = refund(null, r.list("prolist"), pays(r), r.get("staff_id").isEmpty() ? s(r.session, "staff_id") : r.get("staff_id"), false);
            // The refund number is given at the top level and again under result.
            return new Body(obj("no", s(ref, "no"), "refund_no", s(ref, "no"), "result", obj("no", s(ref, "no"))));
        });
        // Only checks that the sale exists; nothing is changed.
        t("/SaleReport/fixCashierPayOrder", r -> {
            sale(r.need("no", "缺少订单号"));
            return null;
        });
        // 叫号: the customer of a stored sale is called (the shop's call screen shows its serial number).
        w("/orderCall", r -> {
            // The message names the sale's serial number, e.g. serial 12 gives 已呼叫12号.
            JsonObject o = sale(r.need("no", "缺少订单号"));
            return obj("errmsg", "已呼叫" + s(o, "serial_no") + "号");
        });
        w("/orderHangup", r -> ok());
        // The online orders waiting to be accepted (待确认): the dine-in ones (店内订单) and the delivery ones.
        w("/mailNotify", r -> {
            // Only the seed's online orders in status 待确认 are counted; their numbers are sent
            // comma-joined, split by type 店内订单.
            List<String> delivery = new ArrayList<>(), dinner = new ArrayList<>();
            for (JsonElement e : arr(state.seed, "delivery_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "status").equals("待确认")) (s(o, "type").equals("店内订单") ? dinner : delivery).add(s(o, "no"));
            }
            return obj("order_num", String.valueOf(delivery.size() + dinner.size()),
                    "order_delivery_nos", String.join(",", delivery), "order_dinner_nos", String.join(",", dinner));
        });
        // The shop's online orders, of one status (tab) or matching a keyword (order number or phone).
        w("/orderDeliveryList", r -> {
            // Both filters are optional; the keyword matches part of the number or of the phone.
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(state.seed, "delivery_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!r.get("status").isEmpty() && !r.get("status").equals(s(o, "status"))) continue;
                if (!r.get("keyword").isEmpty() && !s(o, "no").contains(r.get("keyword")) && !s(o, "tel").contains(r.get("keyword"))) continue;
                list.add(o);
            }
            return obj("list", list);
        });
        // The ops of the online-order screens, each from the statuses it applies to, to the next one:
        // {op, from (| joined; type:status for one order type only), to, message}. no is one or more
        // comma-joined numbers; confirmed orders come back (the shop's own delivery orders in
        // delivery_detail, in-store orders in dinner_detail, platform orders in third_detail).
        w("/orderDeliveryOp", r -> {
            // An unknown op is refused before any order is looked at.
            String[] op = null;
            for (String[] o : DELIVERY_OPS) if (o[0].equals(r.get("op"))) op = o;
            if (op == null) throw new Fail("1", "不支持的操作");
            JsonArray delivery = new JsonArray(), dinner = new JsonArray(), third = new JsonArray();
            List<JsonObject> orders = new ArrayList<>();
            // Every number is checked before any order changes, so one unknown or wrong-status
            // order leaves all of them as they were.
            for (String no : r.need("no", "缺少订单号").split(",")) {
                JsonObject o = State.find(arr(state.seed, "delivery_orders"), "no", no);
                if (o == null) throw new Fail("1", "外卖订单不存在");
                // Statuses are wrapped in | so only whole entries match. With op finishdelivery
                // the list is |配送中|店内订单:制作中|: any order in 配送中 matches, and an order in 制作中
                // matches only when its type is 店内订单.
                String from = "|" + op[1] + "|";
                if (!from.contains("|" + s(o, "status") + "|") && !from.contains("|" + s(o, "type") + ":" + s(o, "status") + "|")) throw new Fail("1", "订单" + s(o, "status") + "，不能进行该操作");
                orders.add(o);
            }
            // Each order moves to the op's target status and is returned in the list that fits its
            // kind.
            for (JsonObject o : orders) {
                o.addProperty("status", op[2]);
                // reason and remark are joined with nothing between them.
                if (!r.get("reason").isEmpty() || !r.get("remark").isEmpty()) o.addProperty("op_reason", r.get("reason") + r.get("remark"));
                if ("店内订单".equals(s(o, "type"))) dinner.add(inStoreDetail(o));
                else (s(o, "third_type").isEmpty() ? delivery : third).add(o);
            }
            return obj("errmsg", op[3], "delivery_detail", delivery, "dinner_detail", dinner, "third_detail", third);
        });
        // order_detail is the in-store detail for 店内订单 and null for the other types.
        w("/orderDetail", r -> {
            JsonObject o = State.find(arr(state.seed, "delivery_orders"), "no", r.get("no"));
            if (o == null) throw new Fail("1", "订单不存在");
            return obj("order", o, "prolist", arr(o, "prolist"), "cancel_data", arr(state.seed, "cancel_reasons"),
                    "order_detail", "店内订单".equals(s(o, "type")) ? inStoreDetail(o) : null);
        });
        w("/getMallUnPrintNos", r -> obj("list", new JsonArray()));
        w("/getMallPrintData", r -> obj("list", new JsonArray()));
        w("/getDeliveryTypeList", r -> obj("list", arr(state.seed, "delivery_types")));
    }

    /** The refund's pay field: one pay method or a list of them. */
    private static JsonArray pays(Req r) {
        // The pay field may be a list of pay methods or one object; anything else gives no pay
        // methods, so refund falls back to the proportional default.
        JsonElement e = r.json("pay");
        return e.isJsonArray() ? e.getAsJsonArray() : e.isJsonObject() ? arrOf(e) : new JsonArray();
    }

    /**
     * A string value is parsed as JSON first, so "[{...}]" sent as text works like the array
     * itself; anything not an array gives an empty one.
     */
    private static JsonArray arrayIn(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The refund record of a voided sale: kept on the sale, not among the refunds, so no total counts it twice. */
    private static JsonObject scrapRefund(String no) {
        // Finds the voided sale whose kept refund has this number.
        for (JsonObject o : state.orders.values()) {
            if (no.equals(s(o.getAsJsonObject("scrap_refund"), "no"))) return o.getAsJsonObject("scrap_refund");
        }
        return null;
    }

    /** Voids a sale: all goods back to stock, all payments back (a partly refunded sale: the rest is refunded). */
    private static String scrap(JsonObject o) {
        // Collects every line with something left to refund and refunds it with all set.
        JsonArray all = new JsonArray();
        for (JsonElement e : arr(o, "pros")) {
            JsonObject p = e.getAsJsonObject();
            if (d(p, "num") - d(p, "refund_num") > 1e-6) all.add(p);
        }
        // A partly refunded sale gets its rest refunded as an ordinary refund record, which refund
        // marks 已退货; it doesn't become 已撤单.
        if ("部分退货".equals(s(o, "status"))) return s(refund(o, all, new JsonArray(), s(o, "staff_id"), true), "no");
        // For a sale with no earlier refunds, all gives share 1, so every payment is paid back in
        // full.
        JsonObject ref = refund(o, all, new JsonArray(), s(o, "staff_id"), true);
        o.addProperty("status", "已撤单");
        o.add("scrap_refund", ref);
        // The void's refund is kept only on the sale, so the handover report and history, which
        // skip 已撤单 sales, count neither the sale nor its refund.
        state.refunds.remove(s(ref, "no"));
        arr(o, "refund_nos").remove(new JsonPrimitive(s(ref, "no")));
        return s(ref, "no");
    }

    // ------------------------------------------------------------------ pay

    private static String payName(String authCode) {
        // Only the shape of the code decides: digits only, with the prefix and length each pattern
        // allows. An 18-digit code starting 13 is 微信支付; an unmatched code gives "" and the callers
        // refuse it as invalid.
        if (authCode.matches("1[0-5]\\d{16}")) return "微信支付";
        if (authCode.matches("(2[5-9]|30)\\d{14,22}")) return "支付宝支付";
        if (authCode.matches("62\\d{17}")) return "云闪付";
        return "";
    }

    private static void payRoutes() {
        // A code that names a member is a balance payment; any other code must match payName.
        Handler offlinePay = r -> {
            String code = r.need("auth_code", "付款码不能为空");
            double price = r.num("price");
            if (price <= 0) throw new Fail("1", "金额错误");
            // The code is tried as a member key first, so a member found by that value pays from
            // the balance even if the code would also pass payName.
            JsonObject vip = state.member(code);
            String name = vip != null ? "余额支付" : payName(code);
            if (name.isEmpty()) throw new Fail("1", "付款码无效");
            if (vip != null) {
                // The balance is checked and taken before the payment is recorded.
                if (d(vip, "wallet") + 1e-6 < price) throw new Fail("1", "会员余额不足");
                state.takeWallet(vip, price);
                state.ledger(vip, "消费", r.get("order_no"), -price, 0);
            }
            String payNo = state.newNo("P");
            // A non-member payment gets a made-up openid, "o" plus the first 16 characters of
            // State.md5 of the code.
            JsonObject pay = obj("pay_no", payNo, "pay_method", name, "price", money(price), "discount_price", "0.00",
                    "order_no", r.get("order_no"), "auth_code", code, "openid", vip == null ? "o" + State.md5(code).substring(0, 16) : "",
                    "fee_info", obj("fee", "0.00", "fee_back_price", "0.00"), "status", "已支付", "create_time", State.now(),
                    "is_face_pay", r.get("is_face_pay"));
            // Above the password-free limit a scanned code waits for the payer's password: the app is
            // told to query, and the payment counts as paid once the payer has had time to confirm.
            if (vip == null && !"true".equals(r.get("is_face_pay")) && state.seed.has("micropay_password_limit")
                    && price > d(state.seed, "micropay_password_limit")) {
                // Stored as waiting; /offlineQuery turns it paid once confirm_at has passed.
                pay.addProperty("status", "待确认");
                pay.addProperty("confirm_at", System.currentTimeMillis() + (long) d(state.seed, "micropay_password_millis"));
                state.payments.put(payNo, pay);
                // errcode NEED_QUERY is set by the handler, so envelope keeps it; the app then
                // polls /offlineQuery with the pay_no.
                return obj("errcode", "NEED_QUERY", "errmsg", "等待用户输入支付密码", "pay_no", payNo, "order_no", r.get("order_no"));
            }
            if (vip != null) {
                pay.add("vip_account", memberOut(vip));
                pay.addProperty("input_password", 0);
                pay.addProperty("vip_no", s(vip, "card_no"));
            }
            state.payments.put(payNo, pay);
            // The answer is a copy with paylist added, so the stored payment doesn't get the list.
            JsonObject out = pay.deepCopy();
            out.add("paylist", arrOf(obj("pay_method", name, "price", money(price), "name", name, "type", "支付", "pay_no", payNo)));
            return out;
        };
        w("/offlinePay", offlinePay);
        // A member pays from the balance (余额支付) or on account (会员挂账, booked when the order syncs).
        w("/vipPay", r -> {
            // The member must be found by card_no.
            JsonObject vip = member(r, "card_no");
            double price = r.num("price");
            if (price <= 0) throw new Fail("1", "金额错误");
            String method = r.get("pay_method").isEmpty() ? "余额支付" : r.get("pay_method");
            // A payment on account is only checked here (allowed, and within the limit after
            // adding this price); the debt itself is booked when the order syncs with a 会员挂账
            // payment.
            if ("会员挂账".equals(method)) {
                if (!"是".equals(s(vip, "allow_debt"))) throw new Fail("1", "该会员不允许挂账");
                if (d(vip, "debt") + price > d(vip, "debt_limit") + 1e-6) throw new Fail("1", "超出挂账额度");
            } else {
                if (d(vip, "wallet") + 1e-6 < price) throw new Fail("1", "会员余额不足");
                state.takeWallet(vip, price);
                state.ledger(vip, "消费", r.get("order_no"), -price, 0);
            }
            // A pay_no the app sends is reused, and storeOrder sees it in state.payments and so
            // doesn't take the balance a second time.
            String payNo = r.get("pay_no").isEmpty() ? state.newNo("P") : r.get("pay_no");
            state.payments.put(payNo, obj("pay_no", payNo, "pay_method", method, "price", money(price), "order_no", r.get("order_no"),
                    "vip_no", s(vip, "card_no"), "status", "已支付", "create_time", State.now()));
            return obj("pay_no", payNo);
        });
        t("/yunMisPay", fail("云MIS收款不可用"));
        // While a password payment is waiting, each query answers NEED_QUERY; the first query
        // after confirm_at marks it paid and returns it.
        w("/offlineQuery", r -> {
            JsonObject p = payQuery(r);
            if ("待确认".equals(s(p, "status"))) {
                if (System.currentTimeMillis() < d(p, "confirm_at")) {
                    return obj("errcode", "NEED_QUERY", "errmsg", "等待用户输入支付密码", "pay_no", s(p, "pay_no"));
                }
                p.addProperty("status", "已支付");
            }
            return p;
        });
        // A balance payment is credited back to the member before the status changes; other
        // methods only change status.
        w("/cancelOrder", r -> {
            JsonObject p = payQuery(r);
            if ("余额支付".equals(s(p, "pay_method"))) {
                JsonObject vip = state.member(s(p, "vip_no"));
                if (vip != null) state.addWallet(vip, d(p, "price"), 0);
            }
            p.addProperty("status", "已撤销");
            return obj("pay_no", s(p, "pay_no"));
        });
        t("/Pay/getOrder", r -> payQuery(r));
        t("/Pay/PayOrder/manualQueryPayOrder", r -> payQuery(r));
        // Only balance payments are refundable here, and the status check makes a second call
        // credit nothing.
        w("/walletPayRefund", r -> {
            JsonObject p = state.payments.get(r.need("pay_no", "缺少支付单号"));
            if (p == null || !"余额支付".equals(s(p, "pay_method"))) throw new Fail("1", "支付单不存在");
            if (!"已退款".equals(s(p, "status"))) {
                JsonObject vip = state.member(s(p, "vip_no"));
                if (vip != null) {
                    state.addWallet(vip, d(p, "price"), 0);
                    state.ledger(vip, "退款", s(p, "pay_no"), d(p, "price"), 0);
                }
                p.addProperty("status", "已退款");
            }
            return ok();
        });
        // bonus_num may be negative to take points off, but not past zero (within 1e-6).
        w("/updateBonus", r -> {
            JsonObject vip = member(r, "card_no");
            double n = r.num("bonus_num");
            if (d(vip, "bonus") + n < -1e-6) throw new Fail("1", "积分不足");
            vip.addProperty("bonus", d(vip, "bonus") + n);
            return obj("bonus", num(d(vip, "bonus")), "wallet", s(vip, "wallet"));
        });
        // Points for a member payment: one point per yuan of the paid amount.
        w("/vipPayResult", r -> {
            JsonObject vip = member(r, "card_no");
            // Rounded down: a price of 23.80 adds 23 points.
            double add = Math.floor(r.num("price"));
            vip.addProperty("bonus", d(vip, "bonus") + add);
            return obj("vip", memberOut(vip), "update_bonus", num(add));
        });
        t("/Vip/vipPayResult", r -> {
            JsonObject vip = member(r, "vip_no");
            JsonElement info = r.json("pay_info_json");
            // Takes the larger of price and pay_price in pay_info_json; anything other than a JSON
            // object adds 0 points.
            double price = info.isJsonObject() ? Math.max(d(info.getAsJsonObject(), "price"), d(info.getAsJsonObject(), "pay_price")) : 0;
            double add = Math.floor(price);
            vip.addProperty("bonus", d(vip, "bonus") + add);
            return obj("vip", memberOut(vip), "update_bonus", num(add));
        });
        // A QR for the customer to pay an order (no) on their phone: its URL names this stand-in, and opening
        // it (GET /jspay, as the phone does) pays the order for the price asked. Until then the query waits.
        w("/getJspayUrl", r -> {
            // The URL uses the request's Host header, so a phone that can reach that address can
            // open it.
            String payNo = state.newNo("P");
            state.payments.put(payNo, obj("pay_no", payNo, "pay_method", "微信支付", "price", money(r.num("price")),
                    "order_no", r.get("no"), "status", "待支付", "jspay", true, "create_time", State.now()));
            return obj("url", "http://" + r.headers.getFirst("Host") + "/jspay?pay_no=" + payNo);
        });
        // Open route: the phone has no session. Only payments made by /getJspayUrl (marked jspay)
        // can be paid here.
        open("/jspay", Kind.W, r -> {
            JsonObject p = state.payments.get(r.get("pay_no"));
            if (p == null || !p.has("jspay")) throw new Fail("1", "支付单不存在");
            p.addProperty("status", "已支付");
            return obj("errmsg", "支付成功");
        });
        // Returns the first paid jspay payment for the order; until one is paid it answers
        // NEED_QUERY.
        w("/scanJspayQuery", r -> {
            for (JsonObject p : state.payments.values()) {
                if (p.has("jspay") && "已支付".equals(s(p, "status")) && s(p, "order_no").equals(r.get("order_no"))) {
                    return obj("paylist", arrOf(obj("pay_method", s(p, "pay_method"), "price", s(p, "price"), "name", s(p, "pay_method"),
                            "type", "支付", "pay_no", s(p, "pay_no"), "order_no", s(p, "order_no"))));
                }
            }
            return obj("errcode", "NEED_QUERY", "errmsg", "等待用户支付");
        });
        w("/jsPayQuery", r -> obj("paylist", new JsonArray()));
        t("/Pay/wechatFacePayParams", fail("微信刷脸支付不可用"));
        // HB coupon codes (seed hb_coupons): a listed code is usable, any other is refused.
        w("/hbCouponInq", r -> {
            // Only checks the code; nothing is used up.
            if (State.find(arr(state.seed, "hb_coupons"), "code", r.get("coupon_qrcode")) == null) throw new Fail("1", "券码无效");
            return null;
        });
        // 抖音/美团 group-buy codes (seed third_coupons, "left" uses each): looked up, verified for an
        // order (no), and given back when that order's verification is cancelled.
        t("/Coupon/prepareThirdCoupon", r -> {
            JsonObject v = State.find(arr(state.seed, "third_coupons"), "code", r.get("code"));
            // The code must exist, belong to the platform named by type and have at least one use
            // left.
            if (v == null || !s(v, "platform").equals(r.get("type")) || d(v, "left") < 1) throw new Fail("1", "券码无效或已核销");
            JsonObject ticket = obj("code", s(v, "code"), "title", s(v, "title"), "price", d(v, "price"), "original_price", d(v, "price"),
                    "income", d(v, "income"), "num", 1, "max_num", (int) d(v, "left"));
            return obj("coupon_id", v.get("coupon_id"), "type", s(v, "type"), "verify_token", State.md5(s(v, "code")),
                    "coupon_list", arrOf(ticket), "prolist", arr(v, "prolist"));
        });
        t("/Coupon/verifyThirdCoupon", r -> {
            JsonElement c = r.json("coupon");
            // Entries with the same code are added up, each counting at least 1: two entries of
            // one code with num 1 and 2 need 3 uses left.
            Map<String, Integer> take = new LinkedHashMap<>();   // code -> uses
            for (JsonElement e : c.isJsonObject() ? arrayIn(c.getAsJsonObject(), "coupon_list") : new JsonArray()) {
                take.merge(s(e.getAsJsonObject(), "code"), Math.max(1, (int) d(e.getAsJsonObject(), "num")), Integer::sum);
            }
            // coupon_list may be an array or JSON text inside the coupon object; an empty
            // selection is refused.
            if (take.isEmpty()) throw new Fail("1", "请选择要核销的券");
            // All codes are checked before any is used, so one short code leaves every coupon
            // unchanged.
            for (Map.Entry<String, Integer> t : take.entrySet()) {
                JsonObject v = State.find(arr(state.seed, "third_coupons"), "code", t.getKey());
                if (v == null || d(v, "left") < t.getValue()) throw new Fail("1", "券码无效或已核销");
            }
            // Each use is recorded under the order number, which /Coupon/cancelVerify matches to
            // give uses back.
            for (Map.Entry<String, Integer> t : take.entrySet()) {
                JsonObject v = State.find(arr(state.seed, "third_coupons"), "code", t.getKey());
                v.addProperty("left", (int) d(v, "left") - t.getValue());
                arr(v, "verified").add(obj("no", r.get("no"), "num", t.getValue(), "create_time", State.now()));
            }
            return new Body(obj("errmsg", "团购券核销成功"));
        });
        t("/Coupon/cancelVerify", r -> {
            for (JsonElement e : arr(state.seed, "third_coupons")) {
                JsonObject v = e.getAsJsonObject();
                // Loops over a copy so entries can be removed from the real list; JsonArray.remove
                // takes out the first element equal in content.
                for (JsonElement u : arr(v, "verified").deepCopy()) {
                    if (!s(u.getAsJsonObject(), "no").equals(r.get("no"))) continue;
                    v.addProperty("left", (int) (d(v, "left") + d(u.getAsJsonObject(), "num")));
                    arr(v, "verified").remove(u);
                }
            }
            return new Body(obj("errmsg", "团购券已退回"));
        });
        t("/CouponV2/getCouponByNoCpt", r -> coupon(r));
        // The same single coupon, wrapped in an array.
        t("/CouponV2/getCouponByNoCptV2", r -> arrOf(coupon(r)));
        // Marks the coupon used; a second verify is refused by coupon() because the status is no
        // longer 未使用.
        t("/CouponV2/verifyCouponByNoCpt", r -> {
            JsonObject c = coupon(r);
            c.addProperty("status", "已使用");
            c.addProperty("use_time", State.now());
            return c;
        });
        t("/CouponV2/registerCouponV2", r -> obj("coupon_list", new JsonArray()));
        // Unused coupons of one member only.
        t("/H5CouponCenter/vipCouponList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.coupons) {
                JsonObject c = e.getAsJsonObject();
                if (s(c, "vip_no").equals(r.get("vip_no")) && "未使用".equals(s(c, "status"))) out.add(c);
            }
            return out;
        });
        t("/CashApi/VipRightVerification", r -> null);
        t("/CashApi/getRightProducts", r -> new JsonObject());
        t("/CashApi/getAccountSet", r -> state.seed.get("member_discount_set"));
        t("/CashApi/reportVipDiscount", r -> null);
        t("/CashApi/zjConsumer", fail("未开通"));
        t("/CashApi/queryZjMember", fail("未开通"));
        t("/CashApi/selectGarbageIntegral", fail("未开通"));
        t("/CashApi/commitConsumeRecord", fail("未开通"));
        t("/Ext/Fhxm/queryVipInfo", fail("未开通"));
        t("/Ext/Fhxm/consume", fail("未开通"));
        t("/Util/curlRequest", fail("未开通"));
        t("/Pay/Pay/buildPayQueryParams", fail("未开通"));
        k("/Ext/Hsh/commitStashOrder", fail("未开通"));
        k("/Ext/Hsh/getStashOrder", fail("未开通"));
        k("/Ext/Hsh/preCreateOrder", fail("未开通"));
        k("/Ext/Hsh/queryOrderStatus", fail("未开通"));
    }

    private static JsonObject payQuery(Req r) {
        // The first non-empty of pay_no, cz_query_no, order_no and no is the key.
        String key = !r.get("pay_no").isEmpty() ? r.get("pay_no") : !r.get("cz_query_no").isEmpty() ? r.get("cz_query_no")
                : r.get("order_no").isEmpty() ? r.get("no") : r.get("order_no");
        JsonObject p = state.payments.get(key);
        // When no payment has that number, the last payment found whose order_no equals the key is
        // used.
        if (p == null) for (JsonObject x : state.payments.values()) if (key.equals(s(x, "order_no"))) p = x;
        if (p == null) throw new Fail("1", "支付单不存在");
        return p;
    }

    private static JsonObject coupon(Req r) {
        // The coupon must exist and still be 未使用.
        JsonObject c = State.find(state.coupons, "no", r.need("no", "券码不能为空"));
        if (c == null) throw new Fail("1", "优惠券不存在");
        if (!"未使用".equals(s(c, "status"))) throw new Fail("1", "优惠券" + s(c, "status"));
        // The threshold is checked only when pay_price is sent and above 0: limit 50 with
        // pay_price 49.99 is refused.
        if (r.num("pay_price") > 0 && r.num("pay_price") + 1e-6 < d(c, "limit")) throw new Fail("1", "未达到使用门槛");
        return c;
    }

    // ------------------------------------------------------------------ members

    private static JsonObject vipResult(JsonObject m) {
        // Wraps a member with update_bonus "0" for the member routes that change no points.
        return obj("vip", memberOut(m), "update_bonus", "0");
    }

    /**
     * Gives a recharge the shape of an order detail: paymethod_list and paydetail show
     * original_price (what was paid), and recharge_price shows price (what was credited).
     */
    private static JsonObject rechargeDetail(JsonObject rc) {
        JsonObject vip = state.member(s(rc, "card_no"));
        return obj("no", s(rc, "no"), "type", "充值单", "title", "充值单", "status", s(rc, "status"), "price", s(rc, "price"),
                "original_price", s(rc, "original_price"), "create_time", s(rc, "create_time"), "finish_time", s(rc, "create_time"),
                "card_no", s(rc, "card_no"), "name", vip == null ? "" : s(vip, "name"), "tel", vip == null ? "" : s(vip, "tel"),
                "wallet", vip == null ? "" : s(vip, "wallet"), "shop_id", s(state.shop, "id"), "shop_name", s(state.shop, "name"),
                "paymethod_list", arrOf(obj("name", s(rc, "pay_method"), "type", "支付", "price", s(rc, "original_price"),
                        "no", s(rc, "no"), "create_time", s(rc, "create_time"))), "prolist", new JsonArray(),
                "recharge_detail", obj("no", s(rc, "no"), "create_time", s(rc, "create_time"), "recharge_price", s(rc, "price"),
                        "vip", vip == null ? null : memberOut(vip),
                        "paydetail", arrOf(obj("price", s(rc, "original_price"), "pay_method", s(rc, "pay_method")))));
    }

    private static void memberRoutes() {
        // An empty keyword lists every member; otherwise part of the phone, card number, vip
        // number or name must match.
        w("/getVipList", r -> {
            JsonArray out = new JsonArray();
            String kw = r.get("keyword");
            for (JsonElement e : state.members) {
                JsonObject m = e.getAsJsonObject();
                if (kw.isEmpty() || s(m, "tel").contains(kw) || s(m, "card_no").contains(kw) || s(m, "vip_no").contains(kw) || s(m, "name").contains(kw)) {
                    out.add(memberOut(m));
                }
            }
            return obj("list", out);
        });
        w("/getVipDetail", r -> vipResult(member(r, "vip_no", "tel", "card_no")));
        t("/CashApi/getVipDetail", r -> {
            JsonObject m = member(r, "keyword", "vip_no", "tel", "card_no");
            return new Body(obj("vip", memberOut(m), "result", memberOut(m)));
        });
        w("/getVipSmsCode", r -> {
            JsonObject m = member(r, "card_no", "tel");
            // A random six-digit code, zero-padded (42 becomes "000042"), kept per card number; a
            // new request replaces the old code.
            String code = String.format("%06d", (int) (Math.random() * 1000000));
            state.smsCodes.put(s(m, "card_no"), code);
            // The code goes to the member's phone; the app gets only its MD5 to check what is typed.
            System.out.println("backend stand-in: SMS code " + code + " sent to " + s(m, "tel"));
            return obj("code", State.md5(code), "errmsg", "验证码已发送");
        });
        w("/generateVipNo", r -> {
            // Numbers start at 88000001 and move up past those already in use.
            long n = 88000001;
            while (state.member(String.valueOf(n)) != null) n++;
            return obj("vip_no", String.valueOf(n));
        });
        w("/vipNoIsDuplicate", r -> obj("result", state.member(r.get("vip_no")) == null ? "N" : "Y"));
        w("/vipCreate", r -> {
            String tel = r.need("tel", "手机号不能为空");
            if (State.find(state.members, "tel", tel) != null) throw new Fail("1", "手机号已注册");
            String no = r.get("vip_no");
            if (no.isEmpty()) {
                long n = 88000001;
                while (state.member(String.valueOf(n)) != null) n++;
                no = String.valueOf(n);
            } else if (state.member(no) != null) {
                throw new Fail("1", "会员卡号已存在");
            }
            JsonObject grade = State.find(arr(state.seed, "vip_grades"), "id", r.get("grade_id"));
            if (grade == null) grade = arr(state.seed, "vip_grades").get(0).getAsJsonObject();
            // Card number and member number are the same value. A password sent is stored through
            // State.md5. A grade with discount rate 0 gives 10, and one without a price index
            // gives "1".
            JsonObject m = obj("card_no", no, "vip_no", no, "name", r.get("name"), "tel", tel, "password", r.get("password").isEmpty() ? "" : State.md5(r.get("password")),
                    "buyer_id", r.get("buyer_id"), "grade_id", s(grade, "id"), "grade_name", s(grade, "vip_name"),
                    "wallet", "0.00", "cash_balance", "0.00", "present_wallet", "0.00", "bonus", 0, "debt", "0.00",
                    "allow_debt", "否", "discount_rate", d(grade, "discount_rate") == 0 ? 10 : d(grade, "discount_rate"),
                    "vip_price_index", s(grade, "vip_price_index").isEmpty() ? "1" : s(grade, "vip_price_index"), "status", "正常",
                    "create_time", State.now());
            state.members.add(m);
            return obj("vip", memberOut(m));
        });
        w("/updateVipInfo", r -> {
            // The changes arrive as a JSON object in params.
            JsonElement in = r.json("params");
            if (!in.isJsonObject()) throw new Fail("1", "参数错误");
            JsonObject m = state.member(s(in.getAsJsonObject(), "card_no"));
            // The member is found by card_no in params, then vip_no in params, then vip_no in the
            // request.
            if (m == null) m = state.member(s(in.getAsJsonObject(), "vip_no"));
            if (m == null) m = state.member(r.get("vip_no"));
            if (m == null) throw new Fail("1", "会员不存在");
            // Only these keys are copied, and only when present; their values are stored as sent.
            for (String key : new String[]{"name", "tel", "sex", "birthday", "password", "grade_id", "status", "discount_rate", "debt_limit"}) {
                if (in.getAsJsonObject().has(key)) m.add(key, in.getAsJsonObject().get(key));
            }
            JsonObject out = vipResult(m);
            out.addProperty("errmsg", "会员资料已保存");
            return out;
        });
        w("/vipBindBuyerId", r -> {
            member(r, "vip_no").addProperty("buyer_id", r.need("buyer_id", "缺少buyer_id"));
            return ok();
        });
        t("/vip/getAliFacePayVipByBuyerId", r -> {
            JsonObject m = State.find(state.members, "buyer_id", r.need("buyer_id", "缺少buyer_id"));
            if (m == null) throw new Fail("1", "会员不存在");
            return memberOut(m);
        });
        t("/vip/createAliFacePayVip", fail("支付宝会员开通不可用"));
        t("/Vip/accountDetailList", r -> {
            JsonArray l = new JsonArray();
            // The ledger is read backwards, so the newest entry comes first, assuming ledger
            // entries are appended.
            JsonArray led = arr(member(r, "vip_no"), "ledger");
            for (int i = led.size() - 1; i >= 0; i--) l.add(led.get(i));
            return page(l, r, "page", "page_size");
        });
        w("/getRechargePriceList", r -> obj("list", state.rechargePrices));
        // original_price is what the member gets (实得), pay_detail {pay_method, price} what is paid;
        // the difference is gift balance.
        Handler recharge = r -> {
            // Credits a member's balance from a recharge tier or amounts sent, and stores a
            // recharge record under a new C number.
            JsonObject m = member(r, "card_no");
            JsonObject price = State.find(state.rechargePrices, "recharge_id", r.get("recharge_id"));
            JsonElement pd = r.json("pay_detail");
            JsonObject pay = pd.isJsonArray() && pd.getAsJsonArray().size() > 0 ? pd.getAsJsonArray().get(0).getAsJsonObject()
                    : pd.isJsonObject() ? pd.getAsJsonObject() : new JsonObject();
            // credited is what the balance gains: original_price sent, else the tier's
            // original_price.
            double credited = r.num("original_price") > 0 ? r.num("original_price") : price == null ? 0 : d(price, "original_price");
            // paid is what is handed over: the first pay entry's price, else the tier's price,
            // else the credited amount. With tier price 100 and original_price 120: paid 100,
            // credited 120, gift 20.
            double paid = d(pay, "price") > 0 ? d(pay, "price") : price == null ? credited : d(price, "price");
            // A recharge that credits less than it costs, or costs nothing, is refused.
            if (paid <= 0 || credited < paid) throw new Fail("1", "充值金额错误");
            double present = credited - paid;
            String method = s(pay, "pay_method").isEmpty() ? "现金支付" : s(pay, "pay_method");
            if (!r.get("auth_code").isEmpty()) {
                method = payName(r.get("auth_code"));
                if (method.isEmpty()) throw new Fail("1", "付款码无效");
            }
            String no = state.newNo("C");
            // The paid part and the gift part are passed to addWallet separately.
            state.addWallet(m, paid, present);
            state.ledger(m, "充值", no, paid, present);
            JsonObject shift = state.shifts.get(s(r.session, "staff_id"));
            // In the stored record, price is the credited total and original_price what was paid.
            JsonObject rc = obj("no", no, "card_no", s(m, "card_no"), "vip_no", s(m, "card_no"), "price", money(paid + present),
                    "original_price", money(paid), "present_price", money(present), "pay_method", method, "create_time", State.now(),
                    "staff_id", s(r.session, "staff_id"), "shift", shift == null ? "" : s(shift, "id"), "status", "已完成",
                    "pays", arrOf(obj("name", method, "type", "支付", "price", money(paid))));
            state.recharges.put(no, rc);
            return obj("shop_name", s(state.shop, "name"), "order_detail", obj("no", no, "create_time", State.now(),
                    "recharge_price", money(paid + present), "vip", memberOut(m),
                    "paydetail", arrOf(obj("price", money(paid), "pay_method", method))));
        };
        w("/recharge", recharge);
        // Returns the stored recharge record; a recharge completes at once, so there is nothing to
        // wait for.
        w("/rechargePayQuery", r -> {
            JsonObject rc = state.recharges.get(r.get("no"));
            if (rc == null) throw new Fail("1", "充值单不存在");
            return obj("order_detail", rc);
        });
        w("/getRechargeUrl", r -> obj("url", "http://127.0.0.1/recharge?shop_id=" + s(state.shop, "id")));
        w("/vipRechargeList", r -> {
            JsonObject m = member(r, "vip_no");
            JsonArray out = new JsonArray();
            for (JsonObject rc : state.recharges.values()) {
                if (s(rc, "card_no").equals(s(m, "card_no")) && "已完成".equals(s(rc, "status"))) {
                    // Here price shows what was paid and original_price the credited total, the
                    // other way round from the stored record.
                    out.add(obj("no", s(rc, "no"), "create_time", s(rc, "create_time"), "pay_method", s(rc, "pay_method"),
                            "price", s(rc, "original_price"), "original_price", s(rc, "price")));
                }
            }
            return obj("list", out);
        });
        w("/vipRechargeRefund", r -> {
            JsonObject m = member(r, "vip_no");
            JsonObject rc = state.recharges.get(r.need("no", "缺少充值单号"));
            if (rc == null || !s(rc, "card_no").equals(s(m, "card_no"))) throw new Fail("1", "充值单不存在");
            if (!"已完成".equals(s(rc, "status"))) throw new Fail("1", "充值单已退款");
            // original_price: what comes off the balance (principal first, up to what was paid); price: the money handed back.
            double deduct = r.p.containsKey("original_price") ? r.num("original_price") : d(rc, "price");
            double cash = Math.min(deduct, d(rc, "original_price"));
            double present = deduct - cash;
            // The cash and gift balances must each cover their part, so a member who spent the
            // gift can't refund the recharge in full.
            if (cash > d(m, "cash_balance") + 1e-6 || present > d(m, "present_wallet") + 1e-6) throw new Fail("1", "会员余额不足，无法退款");
            state.addWallet(m, -cash, -present);
            state.ledger(m, "充值退款", s(rc, "no"), -cash, -present);
            rc.addProperty("status", "已退款");
            // The money handed back is price when sent, else what was paid.
            rc.addProperty("refund_price", money(r.p.containsKey("price") ? r.num("price") : d(rc, "original_price")));
            return obj("errmsg", "充值退款成功");
        });
        w("/getCountCardList", r -> obj("list", state.countCards));
        w("/getVipAccountCountCardList", r -> obj("list", arr(member(r, "card_no"), "count_cards")));
        w("/buyCountCard", r -> {
            JsonObject m = member(r, "card_no");
            // The template is named by count_card_id, or else by id.
            JsonObject tpl = State.find(state.countCards, "id", r.get("count_card_id").isEmpty() ? r.get("id") : r.get("count_card_id"));
            if (tpl == null) throw new Fail("1", "次卡不存在");
            String method = r.get("pay_method").isEmpty() ? "现金支付" : r.get("pay_method");
            if (!r.get("auth_code").isEmpty()) {
                method = payName(r.get("auth_code"));
                if (method.isEmpty()) throw new Fail("1", "付款码无效");
            }
            // Only a balance purchase takes money here; other methods record nothing.
            if ("余额支付".equals(method)) {
                if (d(m, "wallet") + 1e-6 < d(tpl, "price")) throw new Fail("1", "会员余额不足");
                state.takeWallet(m, d(tpl, "price"));
            }
            JsonObject card = tpl.deepCopy();
            card.addProperty("id", state.newNo("K"));
            card.addProperty("count_card_id", s(tpl, "id"));
            // The member's card starts with the template's number of uses.
            card.addProperty("surplus_num", d(tpl, "num"));
            // Expires deadline_day days after now: 30 days gives the date 30 times 86400000 ms
            // ahead.
            card.addProperty("deadline_date", State.fmt(System.currentTimeMillis() + (long) d(tpl, "deadline_day") * 86400000L, "yyyy-MM-dd"));
            arr(m, "count_cards").add(card);
            String no = state.newNo("B");
            return obj("no", no, "order", obj("no", no, "count_card_name", s(tpl, "name"), "num", d(tpl, "num"), "price", s(tpl, "price"),
                    "surplus_num", s(card, "surplus_num"), "deadline_date", s(card, "deadline_date"), "create_time", State.now(), "member", memberOut(m),
                    "pay_method", method, "vip_no", s(m, "card_no"), "count_card_id", s(tpl, "id"), "sale_staff_id", r.get("sale_staff_id")));
        });
        w("/buyCountCardQuery", r -> obj("no", r.get("no")));
        // Uses at least one (a num below 1 counts as 1), and refuses when fewer uses are left.
        w("/consumeCountCard", r -> {
            JsonObject m = member(r, "card_no");
            JsonObject card = State.find(arr(m, "count_cards"), "id", r.get("id"));
            if (card == null) throw new Fail("1", "次卡不存在");
            double n = Math.max(1, r.num("num"));
            if (d(card, "surplus_num") + 1e-6 < n) throw new Fail("1", "次卡剩余次数不足");
            card.addProperty("surplus_num", (int) (d(card, "surplus_num") - n));
            card.addProperty("consume_num", (int) (d(card, "consume_num") + n));
            String no = state.newNo("X");
            return obj("no", no, "order", obj("no", no, "count_card_name", s(card, "name"), "num", (int) n,
                    "surplus_num", s(card, "surplus_num"), "deadline_date", s(card, "deadline_date"), "create_time", State.now(),
                    "member", memberOut(m), "vip_no", s(m, "card_no")));
        });
        w("/debtDetailList", r -> obj("list", arr(member(r, "vip_no"), "debts")));
        w("/cleanDebt", r -> {
            JsonObject m = member(r, "vip_no");
            // An auth_code sent must be a valid code, though only balance payments are taken here.
            if (!r.get("auth_code").isEmpty() && payName(r.get("auth_code")).isEmpty()) throw new Fail("1", "付款码无效");
            List<String> nos = new ArrayList<>();
            // nos is a JSON array, or text split on commas or semicolons.
            JsonElement in = r.json("nos");
            if (in.isJsonArray()) for (JsonElement e : in.getAsJsonArray()) nos.add(e.getAsString());
            else for (String x : r.get("nos").split("[,;]")) nos.add(x.trim());
            // Every number must be an existing debt of this member before anything changes.
            for (String no : nos) if (State.find(arr(m, "debts"), "no", no) == null) throw new Fail("1", "订单" + no + "没有欠款，无需销账");
            double sum = 0;
            JsonArray keep = new JsonArray();
            for (JsonElement e : arr(m, "debts")) {
                JsonObject dbt = e.getAsJsonObject();
                if (nos.contains(s(dbt, "no"))) sum += d(dbt, "price");
                else keep.add(dbt);
            }
            // Only a balance settlement takes money from the member.
            if ("余额支付".equals(r.get("pay_method"))) {
                if (d(m, "wallet") + 1e-6 < sum) throw new Fail("1", "会员余额不足");
                state.takeWallet(m, sum);
            }
            m.add("debts", keep);
            // The total debt goes down by the settled sum, but not below 0.
            m.addProperty("debt", money(Math.max(0, d(m, "debt") - sum)));
            String payNo = state.newNo("D");
            // Stored as a D payment so /cleanDebtQuery can find it by pay_no.
            state.payments.put(payNo, obj("pay_no", payNo, "price", money(sum), "pay_method", r.get("pay_method"), "status", "已支付"));
            return obj("pay_no", payNo);
        });
        w("/cleanDebtQuery", r -> obj("pay_no", payQuery(r).get("pay_no")));
        // PLUS membership: a paid grade with an expiry; cash/bank card open it at once (result true),
        // a scan payment first books an order (result: its number), then pays it with the code.
        t("/CashApi/getPlusConfig", r -> arr(state.seed, "plus_configs"));
        t("/Vip/openPlus", r -> {
            // Opens PLUS at once and records a paid payment; the T envelope's result is true.
            plusOpen(member(r, "vip_no"), r.get("grade_id"), r.get("expire_time"));
            String payNo = state.newNo("P");
            state.payments.put(payNo, obj("pay_no", payNo, "price", money(r.num("price")), "pay_method", r.get("payType"), "status", "已支付"));
            return true;
        });
        t("/CashApi/plusVipBuyOrder", r -> {
            member(r, "vip_no");
            // The new number is both pay_no and order_no, so later lookups by either find it.
            String no = state.newNo("P");
            state.payments.put(no, obj("pay_no", no, "order_no", no, "price", money(r.num("price")), "pay_method", r.get("payType"),
                    "vip_no", r.get("vip_no"), "grade_id", r.get("grade_id"), "expire_time", r.get("expire_time"), "status", "待支付"));
            return no;
        });
        t("/CashApi/openPlusVipMicroPay", r -> {
            JsonObject order = state.payments.get(r.need("no", "缺少订单号"));
            if (order == null) throw new Fail("1", "订单不存在");
            String method = payName(r.need("auth_code", "付款码不能为空"));
            if (method.isEmpty()) throw new Fail("1", "付款码无效");
            // Opens PLUS only the first time; paying the same order again still answers true.
            if (!"已支付".equals(s(order, "status"))) {
                plusOpen(member(r, "vip_no"), s(order, "grade_id"), s(order, "expire_time"));
                order.addProperty("pay_method", method);
                order.addProperty("status", "已支付");
            }
            return true;
        });
        t("/CashApi/getDakiyaCustomer", r -> new JsonArray());
        t("/ShoppingCard/getAccountList", r -> {
            // An unknown card gives an empty page instead of an error.
            JsonObject card = State.find(arr(state.seed, "shopping_cards"), "no", r.get("card_no"));
            return page(card == null ? new JsonArray() : arr(card, "accounts"), r, "page", "page_size");
        });
        w("/queryShoppingCard", r -> {
            JsonObject card = State.find(arr(state.seed, "shopping_cards"), "no", r.get("card_no"));
            if (card == null) throw new Fail("1", "购物卡不存在");
            return obj("card", copy(card, "accounts"));
        });
        // Not found is errcode 0 with no result (the app then offers to bind the card).
        t("/shoppingCard/getCardById", r -> {
            // Not found is a success with result null, as the comment above says.
            JsonObject card = State.find(arr(state.seed, "shopping_cards"), "card_id", r.need("card_id", "缺少卡号"));
            return card == null ? null : copy(card, "accounts");
        });
        t("/shoppingCard/bindCard", r -> {
            JsonObject card = State.find(arr(state.seed, "shopping_cards"), "no", r.need("card_no", "卡号不能为空"));
            if (card == null) throw new Fail("1", "购物卡不存在");
            // Another card already carrying this card_id is refused.
            JsonObject bound = State.find(arr(state.seed, "shopping_cards"), "card_id", r.need("card_id", "缺少卡号"));
            if (bound != null && bound != card) throw new Fail("1", "该卡已绑定其他购物卡");
            // A card already bound to a different card_id is refused; binding it again to the same
            // one is allowed.
            if (!s(card, "card_id").isEmpty() && !s(card, "card_id").equals(r.get("card_id"))) throw new Fail("1", "购物卡已绑定其他卡片");
            card.addProperty("card_id", r.get("card_id"));
            return copy(card, "accounts");
        });
        Handler cardPay = r -> {
            JsonObject card = null;
            // card_no and no are looked up in the cards' no field, card_id in their card_id field,
            // and the first hit is used.
            for (String key : new String[]{"card_no", "no", "card_id"}) {
                if (card == null) card = State.find(arr(state.seed, "shopping_cards"), key.equals("card_id") ? "card_id" : "no", r.get(key));
            }
            if (card == null) throw new Fail("1", "购物卡不存在");
            double price = r.num("price");
            // Only the main balance is spent; handsel_price stays as it was.
            if (price <= 0 || price > d(card, "price") + 1e-6) throw new Fail("1", "购物卡余额不足");
            card.addProperty("price", money(d(card, "price") - price));
            String payNo = state.newNo("G");
            state.payments.put(payNo, obj("pay_no", payNo, "price", money(price), "pay_method", "购物卡", "card_no", s(card, "no"),
                    "order_no", r.get("order_no"), "status", "已支付"));
            cardEntry(card, payNo, -price, 0, "消费");
            return obj("no", payNo, "pay_no", payNo, "info", arrOf(copy(card, "accounts")));
        };
        // Adds to a card's balance and gift, records a Z payment whose cz_info carries the
        // recharge, and writes the card's account line.
        Handler cardRecharge = r -> {
            JsonObject card = null;
            // card_no, no and shop_card_no are tried against the card's no, then card_id against
            // its card_id.
            for (String key : new String[]{"card_no", "no", "shop_card_no"}) if (card == null) card = State.find(arr(state.seed, "shopping_cards"), "no", r.get(key));
            if (card == null) card = State.find(arr(state.seed, "shopping_cards"), "card_id", r.get("card_id"));
            if (card == null) throw new Fail("1", "购物卡不存在");
            if (!r.get("auth_code").isEmpty() && payName(r.get("auth_code")).isEmpty()) throw new Fail("1", "付款码无效");
            // The gift is gift_price when sent, else handsel_price.
            double price = r.num("price"), gift = r.p.containsKey("gift_price") ? r.num("gift_price") : r.num("handsel_price");
            if (price <= 0) throw new Fail("1", "充值金额错误");
            card.addProperty("price", money(d(card, "price") + price));
            card.addProperty("handsel_price", money(d(card, "handsel_price") + gift));
            // A card still 预售 becomes 正常 on its first recharge.
            if ("预售".equals(s(card, "sale_status"))) card.addProperty("sale_status", "正常");
            String no = state.newNo("Z");
            JsonObject order = obj("id", no, "no", no, "shop_card_no", s(card, "no"), "price", money(price), "handsel_price", money(gift),
                    "left_price", s(card, "price"), "left_handsel_price", s(card, "handsel_price"),
                    "pay_type", r.get("auth_code").isEmpty() ? r.get("pay_method") : payName(r.get("auth_code")), "create_time", State.now(),
                    "shop_card", copy(card, "accounts"));
            // Stored as a payment so /Pay/getShoppingCardPayOrder can answer by cz_query_no.
            state.payments.put(no, obj("pay_no", no, "price", money(price), "pay_method", s(order, "pay_type"), "status", "已支付", "cz_info", order));
            cardEntry(card, no, price, gift, "充值");
            return obj("cz_query_no", no, "cz_info", order);
        };
        t("/shoppingCard/rechargeShoppingCardByMicroPay", cardRecharge);
        // Returns the cz_info stored with the recharge payment.
        t("/Pay/getShoppingCardPayOrder", r -> {
            JsonObject p = payQuery(r);
            return obj("cz_query_no", s(p, "pay_no"), "cz_info", p.get("cz_info"));
        });
        w("/setSunMiPay", r -> ok());
        t("/CashApi/switchSyncStatus", r -> null);
        t("/Product/buildBarCode", r -> {
            return newBarcode();
        });
        t("/shoppingCard/shoppingCardPay", cardPay);
        w("/shoppingCardPay", cardPay);
        t("/shoppingCard/refundCard", r -> {
            // Only card payments can be refunded here.
            JsonObject p = state.payments.get(r.need("no", "缺少支付单号"));
            if (p == null || !"购物卡".equals(s(p, "pay_method"))) throw new Fail("1", "购物卡支付单不存在");
            // The status check makes a second refund credit nothing.
            if (!"已退款".equals(s(p, "status"))) {
                JsonObject card = State.find(arr(state.seed, "shopping_cards"), "no", s(p, "card_no"));
                card.addProperty("price", money(d(card, "price") + d(p, "price")));
                cardEntry(card, s(p, "pay_no"), d(p, "price"), 0, "退款");
                p.addProperty("status", "已退款");
            }
            return null;
        });
        t("/shoppingCard/cashOperateLog", r -> {
            // Kept in state with the time; nothing else reads it here.
            state.opLogs.add(obj("data", r.json("data"), "time", State.now()));
            return null;
        });
        // Stored goods (寄存): per member, keyed by product and sku.
        t("/Vip/getDepositProNum", r -> String.valueOf(depositsOf(member(r, "vip_no")).entrySet().stream()
                .filter(x -> d(x.getValue().getAsJsonObject(), "num") > 0).count()));
        // Lists each stored product with something left, without its history; the other deposit
        // routes work the same per-member store.
        t("/Vip/getDepositWarehouseProlist", r -> {
            JsonArray out = new JsonArray();
            // fetch_num is what the member takes now (the cashier picks it), so it starts at 0.
            for (Map.Entry<String, JsonElement> x : depositsOf(member(r, "vip_no")).entrySet()) {
                if (d(x.getValue().getAsJsonObject(), "num") > 0) out.add(copy(x.getValue().getAsJsonObject(), "records", "fetched", "fetch_time"));
            }
            return out;
        });
        t("/Vip/getDepositAquiredProlist", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> x : depositsOf(member(r, "vip_no")).entrySet()) {
                JsonObject have = x.getValue().getAsJsonObject();
                if (d(have, "fetched") <= 0) continue;
                JsonObject e = copy(have, "records", "fetched", "fetch_time");
                e.addProperty("num", d(have, "fetched"));
                e.addProperty("fetch_num", d(have, "fetched"));
                e.addProperty("create_time", s(have, "fetch_time"));
                out.add(e);
            }
            return out;
        });
        t("/Vip/saveDepositPro", r -> {
            // Deposits are keyed "proid_sku_no", so storing the same product and sku again adds to
            // one entry.
            JsonObject store = depositsOf(member(r, "vip_no"));
            for (JsonElement e : r.list("prolist")) {
                JsonObject p = e.getAsJsonObject();
                String key = s(p, "proid") + "_" + s(p, "sku_no");
                JsonObject have = store.has(key) ? store.getAsJsonObject(key) : obj("proid", s(p, "proid"), "sku_no", s(p, "sku_no"),
                        "name", s(p, "name"), "bar_code", s(p, "bar_code"), "unit", s(p, "unit"), "num", 0, "fetched", 0, "records", new JsonArray());
                have.addProperty("num", d(have, "num") + d(p, "num"));
                have.addProperty("create_time", State.now());
                arr(have, "records").add(obj("type", "存", "num", d(p, "num"), "surplus_num", d(have, "num"), "create_time", State.now()));
                store.add(key, have);
            }
            return null;
        });
        t("/Vip/aquireDepositPro", r -> {
            JsonObject store = depositsOf(member(r, "vip_no"));
            for (JsonElement e : r.list("prolist")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject have = store.getAsJsonObject(s(p, "proid") + "_" + s(p, "sku_no"));
                // The amount is checked against what is left before it is taken; fetched keeps the
                // running total taken.
                double n = d(p, "num");   // the app sends the amount taken now in num
                if (have == null || d(have, "num") + 1e-6 < n) throw new Fail("1", s(p, "name") + " 寄存数量不足");
                have.addProperty("num", d(have, "num") - n);
                have.addProperty("fetched", d(have, "fetched") + n);
                have.addProperty("fetch_time", State.now());
                arr(have, "records").add(obj("type", "领取", "num", n, "surplus_num", d(have, "num"), "create_time", State.now()));
            }
            return null;
        });
        t("/Vip/getDepositRecord", r -> {
            // The history of one product and sku; an unknown pair gives an empty list.
            JsonObject have = depositsOf(member(r, "vip_no")).getAsJsonObject(r.get("proid") + "_" + r.get("sku_no"));
            return have == null ? new JsonArray() : arr(have, "records");
        });
    }

    /** One line of a shopping card's account (the record list): what changed and the balances after it. */
    private static void cardEntry(JsonObject card, String no, double price, double gift, String remark) {
        // Written after the balances change, so left_price and left_handsel_price show the card's
        // balances after this line.
        arr(card, "accounts").add(obj("id", no, "no", no, "price", money(price), "handsel_price", money(gift), "left_price", s(card, "price"),
                "left_handsel_price", s(card, "handsel_price"), "remark", remark, "title", remark, "create_time", State.now()));
    }

    /**
     * An unknown grade id leaves the grade as it was but still sets the expiry.
     */
    private static void plusOpen(JsonObject m, String gradeId, String expire) {
        JsonObject grade = State.find(arr(state.seed, "vip_grades"), "id", gradeId);
        if (grade != null) {
            m.addProperty("grade_id", s(grade, "id"));
            m.addProperty("grade_name", s(grade, "vip_name"));
        }
        // A ten-character date-only value gets " 23:59:59" appended so it lasts to the end of that
        // day.
        m.addProperty("plus_expire_time", expire.length() == 10 ? expire + " 23:59:59" : expire);
    }

    /**
     * Each member's store is created empty on first use and kept by card number.
     */
    private static JsonObject depositsOf(JsonObject m) {
        return state.deposits.computeIfAbsent(s(m, "card_no"), k -> new JsonObject());
    }

    // ------------------------------------------------------------------ stock documents

    private static JsonObject stockDoc(Req r, String title, int sign, boolean setStock) {
        // Records a stock document and changes stock per line: setStock sets the stock to the
        // amount counted, otherwise sign times the amount is passed to addStock. Sign 0 without
        // setStock changes nothing and leaves the document 待审核.
        JsonArray pros = r.list("prolist");
        if (pros.size() == 0) throw new Fail("1", "请选择商品");
        for (JsonElement e : pros) {
            JsonObject p = e.getAsJsonObject();
            String proid = s(p, "proid").isEmpty() ? s(p, "id") : s(p, "proid");
            double n = p.has("amount") ? d(p, "amount") : d(p, "num");
            JsonObject prod = state.product(proid);
            if (prod == null) throw new Fail("1", "商品不存在：" + s(p, "name"));
            // Counting passes the difference: stock 12 counted as 10 passes -2.
            if (setStock) state.addStock(proid, n - d(prod, "stock_sum"));
            else state.addStock(proid, sign * n);
        }
        JsonObject st = state.staffById(s(r.session, "staff_id"));
        String no = state.newNo("I");
        // The request's lines are stored as sent.
        JsonObject doc = obj("id", no, "no", no, "title", title, "remark", r.get("remark"), "status", sign == 0 && !setStock ? "待审核" : "已完成",
                "supplier_id", r.get("supplier_id"), "from_shop_id", r.get("from_shop_id"), "create_time", State.now(),
                "op_user_id", s(r.session, "staff_id"), "op_user_name", st == null ? "" : s(st, "name"),
                "shop_id", s(state.shop, "id"), "company_id", s(state.shop, "company_id"), "product_num", String.valueOf(pros.size()),
                "prolist", pros);
        state.stockDocs.put(no, doc);
        return obj("no", no, "result", obj("no", no));
    }

    private static void stockRoutes() {
        // A stocktake sets stock to the counted amounts.
        w("/addInventoryOrder", r -> stockDoc(r, "盘点单", 0, true));
        w("/addPurchaseOrder", r -> stockDoc(r, "进货单", 1, false));
        // Goods transferred to another shop leave this one.
        w("/addTransferGoodsOrder", r -> stockDoc(r, "调货单", -1, false));
        // An order for goods changes no stock.
        w("/addPrepurchaseOrder", r -> stockDoc(r, "订货单", 0, false));
        // The list leaves out each document's lines; /prepurchaseDetail has them.
        w("/prepurchaseList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject doc : state.stockDocs.values()) if ("订货单".equals(s(doc, "title"))) list.add(copy(doc, "prolist"));
            return obj("list", page(list, r, "page", "page_size").get("data"));
        });
        w("/prepurchaseDetail", r -> {
            JsonObject doc = state.stockDocs.get(r.get("no"));
            if (doc == null) throw new Fail("1", "单据不存在");
            return obj("detail", doc);
        });
        // Paged with page and page_size, returning the page's data only.
        w("/goodsNoticeList", r -> obj("list", page(state.goodsNotices, r, "page", "page_size").get("data")));
        w("/goodsNoticeDetail", r -> {
            JsonObject n = State.find(state.goodsNotices, "id", r.get("id"));
            if (n == null) throw new Fail("1", "通知不存在");
            return obj("detail", n);
        });
        w("/handleGoodsNotice", r -> {
            JsonObject n = State.find(state.goodsNotices, "id", r.get("id"));
            if (n == null) throw new Fail("1", "通知不存在");
            if (!"未处理".equals(s(n, "status"))) throw new Fail("1", "通知已处理");
            // Anything other than op "pass" refuses the notice and changes no stock.
            boolean pass = "pass".equals(r.get("op"));
            if (pass) {
                // Lines whose received amount was changed come back as {id, amount}; the others count
                // as in the notice. Goods of a 调货出库单 leave the shop, the other notices bring goods in.
                int sign = "调货出库单".equals(s(n, "type")) ? -1 : 1;
                for (JsonElement e : arr(n, "prolist")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject changed = State.find(r.list("prolist"), "id", s(line, "id"));
                    // The notice keeps the amounts as handled (its detail and reprint show them).
                    if (changed != null) line.addProperty("amount", d(changed, "amount"));
                    // Sign times the handled amount is passed to addStock.
                    state.addStock(s(line, "proid"), sign * d(line, "amount"));
                }
            }
            n.addProperty("status", pass ? "已通过" : "已拒绝");
            return ok();
        });
    }

    // ------------------------------------------------------------------ shift

    /** The handover report of the session's staff: the stored orders of the open shift. */
    private static JsonObject report(JsonObject session) {
        // Totals the open shift of the session's staff: sales not voided, refunds and completed
        // recharges tied to the shift id, plus the pay method totals of all of them.
        JsonObject shift = state.shifts.get(s(session, "staff_id"));
        if (shift == null) throw new Fail("1", "没有未交班的班次");
        JsonObject st = state.staffById(s(shift, "staff_id"));
        List<JsonObject> mine = new ArrayList<>();
        int count = 0;
        double sales = 0, refunds = 0;
        for (JsonObject o : state.orders.values()) {
            if (!s(o, "shift").equals(s(shift, "id")) || "已撤单".equals(s(o, "status"))) continue;
            mine.add(o);
            count++;
            sales += d(o, "price");
        }
        for (JsonObject o : state.refunds.values()) {
            if (!s(o, "shift").equals(s(shift, "id"))) continue;
            mine.add(o);
            refunds += d(o, "price");
        }
        double rechargeSum = 0;
        for (JsonObject rc : state.recharges.values()) {
            if (s(rc, "shift").equals(s(shift, "id")) && "已完成".equals(s(rc, "status"))) {
                mine.add(rc);
                // A recharge counts what was paid, not the credited total with gift.
                rechargeSum += d(rc, "original_price");
            }
        }
        // Refunds count negative in these totals.
        JsonArray statList = payStats(mine);
        // Expected cash is the float plus the net 现金支付 total: float 200, cash sales 350 and a cash
        // refund of 50 give 500.
        double cash = d(shift, "cash");
        for (JsonElement e : statList) if ("现金支付".equals(s(e.getAsJsonObject(), "name"))) cash += d(e.getAsJsonObject(), "price");
        double wallet = 0;
        for (JsonElement e : statList) if ("余额支付".equals(s(e.getAsJsonObject(), "name"))) wallet += d(e.getAsJsonObject(), "price");
        // The number is made on the first report and kept on the shift, so a preview and the final
        // handover share it, and /loginOut can check it.
        String reportNo = s(shift, "report_no").isEmpty() ? state.newNo("H") : s(shift, "report_no");
        shift.addProperty("report_no", reportNo);
        String end = State.now();
        // Each print row is [text, size], [label, value, size] or ["TAG_STAR"].
        List<List<String>> print = new ArrayList<>();
        print.add(List.of("交班报表", "MAX"));
        print.add(List.of("门店：" + s(state.shop, "name"), "MIN"));
        print.add(List.of("收银员：" + (st == null ? "" : s(st, "name")), "MIN"));
        print.add(List.of("开始时间：" + s(shift, "begin_time"), "MIN"));
        print.add(List.of("结束时间：" + end, "MIN"));
        print.add(List.of("TAG_STAR"));
        print.add(List.of("订单数", String.valueOf(count), "MIN"));
        print.add(List.of("销售额", money(sales), "MIN"));
        print.add(List.of("退款额", money(refunds), "MIN"));
        print.add(List.of("充值额", money(rechargeSum), "MIN"));
        for (JsonElement e : statList) print.add(List.of(s(e.getAsJsonObject(), "name"), s(e.getAsJsonObject(), "price"), "MIN"));
        print.add(List.of("备用金", money(d(shift, "cash")), "MIN"));
        print.add(List.of("应有现金", money(cash), "MIN"));
        // pay_price is sales minus refunds, and cash_price the expected cash above.
        return obj("report_no", reportNo, "begin_time", s(shift, "begin_time"), "end_time", end,
                "staff", st == null ? "" : s(st, "name"), "stat", obj("order_count", String.valueOf(count), "original_price", money(sales),
                        "pay_price", money(sales - refunds), "cash_price", money(cash), "wallet_price", money(wallet),
                        "refund_price", money(refunds), "recharge_price", money(rechargeSum)),
                "stat_list", statList, "print_data", GSON.toJsonTree(print));
    }

    private static void shiftRoutes() {
        w("/handOverReport", r -> {
            JsonObject rep = report(r.session);
            // real_cash counted by the cashier is added only when sent.
            if (r.p.containsKey("real_cash")) rep.addProperty("real_cash", money(r.num("real_cash")));
            return rep;
        });
        w("/loginOut", r -> {
            JsonObject shift = state.shifts.get(s(r.session, "staff_id"));
            if (shift != null) {
                JsonObject rep = report(r.session);
                // A report number sent must be the shift's own.
                if (!r.get("report_no").isEmpty() && !r.get("report_no").equals(s(rep, "report_no"))) throw new Fail("1", "交班单号错误");
                rep.addProperty("real_cash", money(r.num("real_cash")));
                rep.addProperty("create_time", State.now());
                // print_data is stored as JSON text, the form /handoverHistoryList sends.
                rep.addProperty("print_data", rep.get("print_data").toString());
                state.handovers.add(rep);
                // Closing the shift means the staff's next login opens a new one with cash 0.
                state.shifts.remove(s(r.session, "staff_id"));
            }
            // Removes the session by identity, so both its sessionid and jwt_token entries go.
            state.sessions.values().removeIf(ses -> ses == r.session);
            return obj("errmsg", "交班成功，已退出登录");
        });
        // Ends the session but leaves the shift open for the next login.
        w("/directLogout", r -> {
            state.sessions.values().removeIf(ses -> ses == r.session);
            return obj("errmsg", "已退出登录");
        });
        w("/handoverHistoryList", r -> {
            JsonArray list = new JsonArray();
            for (int i = state.handovers.size() - 1; i >= 0; i--) {
                JsonObject h = state.handovers.get(i);
                // Handovers are matched by staff name, newest first, paged with page and size.
                if (s(h, "staff").equals(s(state.staffById(s(r.session, "staff_id")), "name"))) {
                    list.add(obj("create_time", s(h, "create_time"), "print_data", s(h, "print_data"), "report_no", s(h, "report_no")));
                }
            }
            return obj("list", page(list, r, "page", "size").get("data"));
        });
        Handler cash = r -> {
            JsonObject shift = state.shifts.get(s(r.session, "staff_id"));
            if (shift == null) throw new Fail("1", "没有未交班的班次");
            // Adds the amount to the shift's cash, which the report uses as its float; a negative
            // price takes cash out.
            shift.addProperty("cash", d(shift, "cash") + r.num("price"));
            arr(shift, "cash_items").add(obj("price", money(r.num("price")), "remark", r.get("remark"), "create_time", State.now()));
            return obj("curr_cash", (float) d(shift, "cash"));
        };
        // The answer's curr_cash is the new total as a float.
        abs("/FastCashAccount/addItem", Kind.W, cash);
    }

    // ------------------------------------------------------------------ outside services

    private static void outsideRoutes() {
        // Ads, and app upgrades: the seed's latest build (software) when it is newer than the version
        // code sent, else the sent version with no download.
        open("/api/Ad/getCashRegisterAdList", Kind.T, r -> state.seed.get("ads"));
        w("/backScreenAdList", r -> obj("pic_url_list", new JsonArray(), "movie_url_list", new JsonArray()));
        w("/backScreenAd", r -> obj("pic_url_list", new JsonArray(), "movie_url_list", new JsonArray()));
        Handler checkUpdate = r -> {
            JsonObject latest = state.seed.has("software") ? state.seed.getAsJsonObject("software").deepCopy() : new JsonObject();
            // The latest build is offered only when its version_code is above the version sent; a
            // missing version reads as 0.
            if (d(latest, "version_code") <= r.num("version")) {
                return new Body(obj("errmsg", "当前已是最新版本", "result", obj("version_code", r.get("version"), "download_url", "")));
            }
            // A relative download_url gets this server's Host prepended, and serve answers that
            // path with the package file.
            if (s(latest, "download_url").startsWith("/")) latest.addProperty("download_url", "http://" + r.headers.getFirst("Host") + s(latest, "download_url"));
            return new Body(obj("errmsg", "发现新版本", "result", latest));
        };
        open("/api/software/checkUpdate", Kind.T, checkUpdate);
        open("/software/checkUpdate", Kind.T, checkUpdate);
        w("/version", r -> ok());
        open("/Api/ping", Kind.W, r -> ok());
        // A RAW route, so the root answers {"status":"ok"} without errcode.
        open("/", Kind.RAW, r -> obj("status", "ok"));
        open("/download/android/iot_iohub.yml", Kind.W, fail("没有可用的安装包"));
        open("/download/android/scale_sync_server.yml", Kind.W, fail("没有可用的安装包"));
        open("/Wwj/aliFacePayApk", Kind.W, fail("没有可用的安装包"));
        open("/api/Upload/image", Kind.T, fail("上传服务不可用"));
        // Payment providers and vendor services: not rebuilt, they decline.
        open("/alipay/smilePayInitialize", Kind.W, fail("刷脸支付不可用"));
        open("/FastBtApi/getVipAccountInfo", Kind.W, fail("柏庭会员服务未开通"));
        open("/FastBtApi/vipPay", Kind.W, fail("柏庭会员服务未开通"));
        open("/FastWanyouApi/getQrcode", Kind.W, fail("万友支付未开通"));
        open("/FastWanyouApi/queryOrder", Kind.W, fail("万友支付未开通"));
        open("/FastProduct/flavorGroupList", Kind.W, r -> obj("list", new JsonArray()));
        abs("/FastProduct/genBarCode", Kind.W, r -> obj("result", newBarcode()));
        // 添加商品: the form's fields; status, is_loose and is_current_prices come as "1"/"0".
        abs("/FastProduct/proCreateEdit", Kind.W, r -> {
            // Needs the same edit-goods right as /CashApi/editProduct.
            needEditGoodsRight(r);
            JsonObject in = new JsonObject();
            for (String key : new String[]{"name", "bar_code", "price", "cost_price", "stock_sum", "cate_id", "supplier_id",
                    "unit_name", "vip_price", "description", "flavor"}) {
                if (!r.get(key).isEmpty()) in.addProperty(key, r.get(key));
            }
            // A product without a barcode gets the next free generated one.
            if (r.get("bar_code").isEmpty()) in.addProperty("bar_code", newBarcode());
            // Only "0" takes the product off sale; any other or missing status puts it on sale.
            in.addProperty("status", "0".equals(r.get("status")) ? "下架" : "上架");
            in.addProperty("is_loose", "1".equals(r.get("is_loose")));
            in.addProperty("type", "1".equals(r.get("is_loose")) ? "称重" : "普通");
            in.addProperty("allow_fluctuation_price", "1".equals(r.get("is_current_prices")));
            return obj("result", saveProduct(in));
        });
        open("/index/DoublePos/iotReceiptSend", Kind.W, r -> obj("code", "0", "msg", "ok"));
        open("/api/Product/getPublicProductByBarCode", Kind.T, fail("云商品库中没有该商品"));
        open("/api/Product/getListByBarCodeAllInd", Kind.T, fail("云商品库中没有该商品"));
        // Shouqianba / Tianque terminals: not activated.
        Handler sqb = r -> obj("code", "400", "msg", "终端未激活", "data", obj("biz_response", obj("result_code", "FAIL", "error_message", "终端未激活")));
        // RAW routes: these answers are sent exactly as built, with no errcode added.
        open("/sqbOpen/cashRegister/activate", Kind.RAW, sqb);
        open("/sqbOpen/cashRegister/cancelActivate", Kind.RAW, sqb);
        Handler sxf = r -> obj("code", "0001", "msg", "终端未签到", "respData", obj("bizCode", "0001", "bizMsg", "终端未签到"));
        open("/api/ttSaas/queryQrcodeStatus", Kind.RAW, sxf);
        open("/order/reverseScan", Kind.RAW, sxf);
        open("/query/tradeQuery", Kind.RAW, sxf);
        open("/query/refundQuery", Kind.RAW, sxf);
        t("/CashApi/getStaffBySqbData", fail("终端未激活"));
        t("/CashApi/getStaffByTqData", fail("终端未激活"));
        // China Unicom DMP: device not registered.
        Handler dmp = r -> obj("code", "090001", "message", "设备未激活", "data", null);
        // Prefix routes: any path starting with /auth, /topic/sys/ or /logstores/, with no session
        // needed.
        PREFIX_ROUTES.put("/auth", new Route(Kind.RAW, true, dmp));
        PREFIX_ROUTES.put("/topic/sys/", new Route(Kind.RAW, true, dmp));
        // Aliyun SLS log upload: accepted and dropped.
        PREFIX_ROUTES.put("/logstores/", new Route(Kind.RAW, true, r -> new JsonObject()));
    }
}
