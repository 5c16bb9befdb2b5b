// Stand-in for the app's own backend (the server behind UserAppService.kt and DNetAppService.java),
// which can't be had. A small JDK HTTP server on 127.0.0.1 that answers every path of both
// interfaces with JSON in the shape the app's response classes parse. Catalogue data comes from
// seed.json beside this file; what the app writes (profile, addresses, cart, orders, favourites,
// parties, comments, withdrawals, pay password, kitchen, ...) is kept in memory per user and read back.
// Conventions: every answer is {"respcode":"S000","msg":..,"data":..}; errors carry another respcode
// and the text in msg. Header `token` (from /common/activeLogin) names the user. SMS codes are printed
// as "[stand-in SMS] <phone>: <code>". Payments stay unpaid unless paid from the balance or a test
// calls markPaid(..); the balance starts at 0.
package cn.syviro.eightplates.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStandIn {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final SecureRandom RND = new SecureRandom();
    static final Object LOCK = new Object();
    static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;

    // ---- state (reset() rebuilds it from the seed) ----
    static Json seed;
    static Map<String, UserState> users;          // by phone
    static Map<String, UserState> tokens;         // by login token
    static Map<String, String> sms;       // phone -> last code sent
    static List<Json> payments, parties, evaluations, comments, feedback;
    static long nextId;

    interface Route { Json answer(Req r); }

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** One user's server-side state. */
    static final class UserState {
        final long uid = id();
        String phone, pwd = "", payPwd = "";
        double funds, earnings;
        long stamps, vipUntil;
        boolean agent, paidVip;
        long upline;
        final Json p = new Json();
        final List<Json> addrs = new ArrayList<>(), cart = new ArrayList<>(), orders = new ArrayList<>(),
                mall = new ArrayList<>(), follows = new ArrayList<>(), coupons = new ArrayList<>(),
                bills = new ArrayList<>(), withdrawals = new ArrayList<>(), events = new ArrayList<>(),
                invites = new ArrayList<>(), remarks = new ArrayList<>(), liked = new ArrayList<>(), incomes = new ArrayList<>();
        Json alipay, kitchenImages, kitchenCond, partner;
    }

    /** JSON object as kept in memory and sent out. */
    static final class Json extends LinkedHashMap<String, Object> {
        Json() { }
        Json(Map<String, Object> m) { super(m); }
        static Json of(Object... kv) { return new Json().with(kv); }
        Json with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
        String s(String k) { return str(get(k)); }
        long l(String k) { return toLong(get(k)); }
        double d(String k) { return toDouble(get(k)); }
        @SuppressWarnings("unchecked") List<Json> ls(String k) { return (List<Json>) computeIfAbsent(k, x -> new ArrayList<Json>()); }
        Json m(String k) { return (Json) get(k); }
    }

    /** One request: normalised path, form fields and query parameters, login token. */
    static final class Req {
        final String path, token;
        final Map<String, String> f = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            String p = URLDecoder.decode(ex.getRequestURI().getRawPath(), UTF_8).trim().replaceAll("/{2,}", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            if (body.startsWith("{")) GSON.fromJson(body, Json.class).forEach((k, v) -> f.put(k, str(v)));
            else form(body);
            String t = ex.getRequestHeaders().getFirst("token");
            token = t != null && !t.isEmpty() ? t : s("token");
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        boolean has(String k) { return !s(k).isEmpty(); }
        String s(String k) { return f.getOrDefault(k, "").trim(); }
        long l(String k) { return toLong(s(k)); }
        int i(String k) { return (int) l(k); }
        double d(String k) { return toDouble(s(k)); }
        String need(String k, String what) { if (!has(k)) throw fail("E007", "请填写" + what); return s(k); }
        UserState me() { UserState u = tokens.get(token); if (u == null) throw fail("E001", "请先登录"); return u; }
        UserState maybe() { return tokens.get(token); }
    }

    // ---- lifecycle ----

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns its port; a second call returns the running port. */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        if (seed == null) reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", BackendStandIn::handle);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening at http://127.0.0.1:" + port
                + " (point the app at it with -Deightplates.backend=http://127.0.0.1:" + port + ")");
    }

    /** Fresh in-memory state from the seed (for tests). */
    public static void reset() {
        synchronized (LOCK) {
            try (InputStreamReader in = new InputStreamReader(BackendStandIn.class.getResourceAsStream("seed.json"), UTF_8)) {
                seed = (Json) conv(GSON.fromJson(in, Object.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            users = new HashMap<>();
            tokens = new HashMap<>();
            sms = new HashMap<>();
            payments = new ArrayList<>();
            feedback = new ArrayList<>();
            nextId = 5000;
            parties = seed.ls("parties");
            evaluations = seed.ls("evaluations");
            comments = seed.ls("comments");
            if (ROUTES.isEmpty()) Routes.register();
        }
    }

    // ---- test hooks ----

    public static void setBalance(String phone, double amount) { synchronized (LOCK) { user(phone).funds = amount; } }

    public static void setEarnings(String phone, double amount) { synchronized (LOCK) { Routes.earn(user(phone), amount - user(phone).earnings, "推广收益"); } }

    public static String lastSmsCode(String phone) { synchronized (LOCK) { return sms.get(phone); } }

    /** Marks paid: a feast or mall order by its orderNo, or a pending WeChat/Alipay payment by its number (prepayid / out_trade_no). */
    public static boolean markPaid(String orderNo) {
        synchronized (LOCK) {
            for (Json pay : payments)
                if (pay.s("no").equals(orderNo) && pay.l("paid") == 0) {
                    pay.put("paid", 1L);
                    Routes.settle(byUid(pay.l("uid")), pay, "支付宝/微信");
                    return true;
                }
            for (UserState u : users.values())
                for (List<Json> l : List.of(u.orders, u.mall))
                    for (Json o : l)
                        if (o.s("orderNo").equals(orderNo) && o.l("status") == 1) {
                            Routes.orderPaid(u, o);
                            return true;
                        }
            return false;
        }
    }

    /** Ships a paid mall or ludish order (what the seller would do), so that its buyer can confirm receipt. */
    public static boolean ship(String orderNo) {
        synchronized (LOCK) {
            for (UserState u : users.values())
                for (List<Json> l : List.of(u.mall, filter(u.orders, x -> x.l("type") >= 5)))
                    for (Json o : l)
                        if (o.s("orderNo").equals(orderNo) && o.l("status") == 2) {
                            o.put("status", 3L);
                            return true;
                        }
            return false;
        }
    }

    /** Decides the user's latest withdrawal (what the back office would do): 1 paid out, 2 refused with the reason; returns its id. */
    public static long decideWithdrawal(String phone, boolean paid, String reason) {
        synchronized (LOCK) {
            Json w = user(phone).withdrawals.get(0);
            w.with("status", paid ? 1L : 2L, "reason", paid ? "" : reason);
            return w.l("id");
        }
    }

    /** Gives a feast order an unpaid overtime fee (what the cook would report after a late party). */
    public static void addOvertimeFee(String orderNo, double fee, long minutes) {
        synchronized (LOCK) {
            for (UserState u : users.values())
                for (Json o : u.orders)
                    if (o.s("orderNo").equals(orderNo)) o.with("overtimeFee", fee, "overtimeMinutes", minutes, "overtimePaid", 0L);
        }
    }

    // ---- request handling ----

    private static void handle(HttpExchange ex) throws IOException {
        Json out;
        int status = 200;
        try {
            Req r = new Req(ex);
            Route route = ROUTES.get(r.path.toLowerCase(Locale.ROOT));
            if (route == null) {
                status = 404;
                out = err("E404", "no such path: " + r.path);
            } else synchronized (LOCK) {
                out = route.answer(r);
            }
        } catch (Fail f) {
            out = err(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = err("E500", String.valueOf(e));
        }
        byte[] b = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    // ---- helpers ----

    static void r(String path, Route h) { ROUTES.put(path.toLowerCase(Locale.ROOT), h); }

    static Json ok() { return Json.of("respcode", "S000", "msg", "成功"); }

    static Json ok(Object data) { return data == null ? ok() : ok().with("data", data); }

    static Json err(String code, String msg) { return Json.of("respcode", code, "msg", msg); }

    static Fail fail(String code, String msg) { return new Fail(code, msg); }

    static long id() { return ++nextId; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String base() { return server == null ? "" : "http://127.0.0.1:" + server.getAddress().getPort(); }

    static UserState user(String phone) {
        return users.computeIfAbsent(phone, ph -> { UserState u = new UserState(); u.phone = ph; return u; });
    }

    static UserState byUid(long uid) {
        for (UserState u : users.values()) if (u.uid == uid) return u;
        return null;
    }

    /** {size, isLast, list} of one page (page from 1, rows default 20). */
    static Json page(List<?> all, Req r) {
        int rows = r.i("rows") > 0 ? r.i("rows") : 20, from = Math.max(r.i("page"), 1) * rows - rows;
        List<?> list = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + rows));
        return Json.of("size", (long) all.size(), "isLast", from + rows >= all.size() ? 1L : 0L, "list", new ArrayList<>(list));
    }

    static Json whole(List<?> all) { return Json.of("size", (long) all.size(), "isLast", 1L, "list", all); }

    static List<Json> filter(List<Json> l, Predicate<Json> p) {
        List<Json> out = new ArrayList<>();
        for (Json m : l) if (p.test(m)) out.add(m);
        return out;
    }

    static Json find(List<Json> l, String key, long id) {
        for (Json m : l) if (m.l(key) == id) return m;
        return null;
    }

    static Json need(List<Json> l, String key, long id, String what) {
        Json m = find(l, key, id);
        if (m == null) throw fail("E006", what + "不存在");
        return m;
    }

    /** Every number in the text, e.g. "[3,4]" or "[\"12\"]". */
    static List<Long> ids(String s) {
        List<Long> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(s == null ? "" : s);
        while (m.find()) out.add(Long.parseLong(m.group()));
        return out;
    }

    /** A whole number stays a Long so that it prints without ".0". */
    static Object num(double d) { return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) (Math.round(d * 100) / 100.0); }

    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    static String str(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v instanceof String || v instanceof Number || v instanceof Boolean ? String.valueOf(v) : GSON.toJson(v);
    }

    static long toLong(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try { return (long) Double.parseDouble(str(v).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double toDouble(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try { return Double.parseDouble(str(v).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static Json copy(Json m) {
        return (Json) conv(GSON.fromJson(GSON.toJson(m), Object.class));
    }

    @SuppressWarnings("unchecked")
    static Object conv(Object o) {
        if (o instanceof Map) {
            Json m = new Json();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, conv(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(conv(x));
            return l;
        }
        return o;
    }

    static String code() { return String.format("%06d", RND.nextInt(1_000_000)); }

    static String token() { return UUID.randomUUID().toString().replace("-", ""); }
}
