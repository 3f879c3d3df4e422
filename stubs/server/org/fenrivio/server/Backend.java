/*
 * Answers every request on one loopback HttpServer: MasterData.ashx calls go by their "method"
 * parameter to handlers that the Area classes register through on(), image paths get an uploaded
 * picture or the placeholder, and other paths get fixed service replies. Body parameters override
 * query ones, and a "userid" header is used only when no such parameter came. start() must run
 * before port(), url() or stop(). Handlers run under the instance lock, as newAccount and picture
 * do, so they see the shared maps one call at a time.
 */
package org.fenrivio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend ({@code …/digiapi/MasterData.ashx?method=NAME}), which cannot be had here,
 * and for the outside services the app calls through Volley (public IP, IP location, exchange rates, images).
 * It runs on a loopback port; the app reaches it through the system property {@code fenrivio.server}.
 * Accounts live in memory; each reply is computed from the request and that state, in the JSON shape that the
 * app's parsing code reads. The methods of each area of the app are registered by the Area* classes beside it.
 */
public class Backend {

    /** One backend method: computes the reply (a JSONObject, JSONArray or String) from the request params. */
    public interface Method {
        Object answer(Map<String, String> p) throws Exception;
    }

    /** Accounts by user id; each holds its fields under the keys the app reads them by. */
    public final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    /** Lists kept per account (transactions, referrals, …), by list name then user id. */
    public final Map<String, Map<String, List<Map<String, String>>>> lists = new HashMap<>();
    /** Fields every new account starts with; an area adds the ones its screens read. */
    public final Map<String, String> defaults = new LinkedHashMap<>();
    /** Server-wide settings (app status, rates, …). */
    public final Map<String, String> settings = new HashMap<>();
    /** The methods that were called, in order, with their params; tests read them while calls come in. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Map<String, String>> callParams = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** How many requests other than images have come in; each is counted before it is answered. */
    public final java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();

    private final Map<String, Method> methods = new HashMap<>();
    private HttpServer server;
    private int nextId = 10000001;

    public Backend() {
        settings.put("APP_LIVE", "true");
        settings.put("APP_LIVE_MESSAGE", "");
        settings.put("ip", "127.0.0.1");
        Area1a.register(this);
        Area1b.register(this);
        Area2.register(this);
        Area3.register(this);
        Area4.register(this);
        Area5.register(this);
        Area6.register(this);
    }

    public void on(String method, Method m) {
        if (methods.put(method, m) != null) {
            throw new IllegalStateException(method + " registered twice");
        }
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes an account with the defaults, the given fields and a fresh 8-digit id (unless "userid" is given). */
    public synchronized Map<String, String> newAccount(String... keyValues) {
        Map<String, String> a = new LinkedHashMap<>(defaults);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            a.put(keyValues[i], keyValues[i + 1]);
        }
        if (!a.containsKey("userid")) {
            a.put("userid", String.valueOf(nextId++));
        }
        a.put("UserId", a.get("userid"));
        a.putIfAbsent("PIC_URL", "http://lender-portal.example/digiapi/image/" + a.get("userid") + ".jpeg");
        accounts.put(a.get("userid"), a);
        return a;
    }

    public Map<String, String> account(String userid) {
        return userid == null ? null : accounts.get(userid);
    }

    public List<Map<String, String>> list(String name, String userid) {
        return lists.computeIfAbsent(name, k -> new HashMap<>()).computeIfAbsent(userid, k -> new ArrayList<>());
    }

    /** A JSON object of the given key/value pairs. */
    public static JSONObject json(Object... keyValues) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** A JSON object of all the account's fields, with the given pairs on top. */
    public static JSONObject json(Map<String, String> account, Object... keyValues) throws Exception {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, String> e : account.entrySet()) {
            o.put(e.getKey(), e.getValue());
        }
        JSONObject extra = json(keyValues);
        for (java.util.Iterator<String> it = extra.keys(); it.hasNext(); ) {
            String k = it.next();
            o.put(k, extra.get(k));
        }
        return o;
    }

    public static JSONArray array(List<Map<String, String>> rows) {
        JSONArray a = new JSONArray();
        for (Map<String, String> r : rows) {
            a.put(new JSONObject(r));
        }
        return a;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json";
        int code = 200;
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            p.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String headerUserid = ex.getRequestHeaders().getFirst("userid");
            if (headerUserid != null) {
                p.putIfAbsent("userid", headerUserid);
            }
            String path = ex.getRequestURI().getPath();
            boolean image = path.contains("/Images/") || path.contains("/KYC/") || path.contains("/image/");
            if (!image) {
                answered.incrementAndGet(); // counted before the call shows in calls; Glide's image requests are not Volley's
            }
            Object reply;
            if (path.endsWith("MasterData.ashx")) {
                String name = p.remove("method");
                Method m = methods.get(name);
                synchronized (this) {
                    calls.add(name);
                    callParams.add(p);
                    reply = m == null ? null : m.answer(p);
                }
                if (reply == null) {
                    code = 404;
                    reply = "unknown method " + name;
                }
            } else if (image) {
                type = "image/png";
                reply = null;
            } else if (path.equals("/json")) {
                // Always reports India and the ip setting, whoever asks, where a real IP-location
                // service describes the caller's own address.
                reply = json("status", "success", "query", settings.get("ip"), "country", "India", "countryCode", "IN");
            } else if (path.startsWith("/latest")) {
                // Gives only INR and USD, with INR taken from the settings (68 if unset), rather
                // than a live table of many currencies.
                reply = json("base", "USD", "rates", json("INR", Double.parseDouble(settings.getOrDefault("INR", "68")), "USD", 1.0));
            } else {
                // Returns the ip setting, not the caller's actual public address as a real lookup
                // service would.
                reply = json("ip", settings.get("ip"));
            }
            body = reply == null ? picture(path) : reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The picture that an account uploaded: /digiapi/image/<userid>.jpeg (profile) or /digiapi/KYC/<userid>_<kind>.jpeg
     * (selfie, idproof, address, idproof2, address2); else the placeholder PNG.
     */
    private synchronized byte[] picture(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(?:image/(\\w+)|KYC/(\\w+?)_(\\w+))\\.jpe?g$").matcher(path);
        if (m.find()) {
            String user = m.group(1) != null ? m.group(1) : m.group(2);
            String kind = m.group(1) != null ? "profile" : m.group(3);
            for (Map<String, String> r : accounts.containsKey(user) ? list("images", user) : new ArrayList<Map<String, String>>()) {
                if (kind.equals(r.get("kind"))) {
                    return java.util.Base64.getMimeDecoder().decode(r.get("base64"));
                }
            }
        }
        return PNG;
    }

    /** A 1×1 grey PNG, served for every image path (country flags, KYC and profile pictures). */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mN8//8/AwAI/AL+hc2rNAAAAABJRU5ErkJggg==");
}
