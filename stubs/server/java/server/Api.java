// Stand-in for the app's backend: its endpoints over an in-memory store seeded from server/seed.json (see README).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The endpoints the app calls, over an in-memory store seeded from server/seed.json. Routed by
 * path only (any host, any method); uploads go to host upload.* (raw bytes, POST /key?token=),
 * stored keys are served back on any host as GET /key.
 */
public class Api {
    /**
     * Serves the app's HTTP endpoints from in-memory tables loaded once from seed.json, and writes
     * nothing back, so every change is lost when the process ends. handle normalises the path,
     * collects query, form or JSON parameters and resolves the caller from the access_token
     * header. It then tries the route patterns in registration order, so the first match wins:
     * fixed paths such as /user/designer/collect/my are registered before the template that would
     * also match them. Each handler's return value is wrapped in a code/msg/success/page/result
     * envelope. handle is synchronized, so requests reach the shared tables, tokens and relation
     * set one at a time.
     */
    static final Gson G = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static final String IMG = "http://img1.hairshop.example/";
    static final String JSON = "application/json; charset=UTF-8";
    /** The device's zone: the app turns day starts and slot times into dates and "HH:mm" in its own zone. */
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final long DAY = 86400000L, HOUR = 3600000L;
    static final String ALIPAY_SECRET = "stub-secret";

    public static class Req {
        public String method, host, path, query;
        public Map<String, String> headers;
        public byte[] body;
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject(), me, page;
        String msg = "操作成功";

        /** A parameter from the query, the form body or the JSON body. */
        String p(String k) {
            if (params.containsKey(k)) return params.get(k);
            return s(json, k);
        }

        boolean has(String k) {
            String v = p(k);
            return v != null && !v.isEmpty();
        }
    }

    public static class Res {
        int status;
        String type;
        byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(JsonElement e) {
            return new Res(200, JSON, G.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface H {
        Object run(Req r, String[] g) throws Exception;
    }

    final Map<String, List<JsonObject>> t = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(); // access_token -> user id
    final Set<String> rel = new HashSet<>(); // "kind|userId|objectId": collects, likes
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, String> sms = new HashMap<>(); // mobile -> code
    final Map<Pattern, H> routes = new LinkedHashMap<>();
    final Random rnd = new Random();
    int seq = 1000;

    public Api() throws Exception {
        load();
        routesU();
        routesD();
        routesW();
        routesSRO();
        routesPQ();
        routesA();
        routesM();
    }

    void load() throws Exception {
        InputStream in = Api.class.getClassLoader().getResourceAsStream("server/seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/resources/server/seed.json"));
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(rd).getAsJsonObject().entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(x.getAsJsonObject());
                t.put(e.getKey(), rows);
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Res handle(Req r) throws Exception {
        String path = r.path.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        form(r.query, r.params);
        if (r.host.startsWith("upload.")) return upload(r, path);
        String ct = r.headers.getOrDefault("content-type", "");
        String body = new String(r.body, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                r.json = JsonParser.parseString(body).getAsJsonObject();
            } catch (Exception e) {
                return Res.json(envelope(400, "请求格式错误", null, null));
            }
        } else if (ct.contains("x-www-form-urlencoded")) {
            form(body, r.params);
        }
        String tok = r.headers.get("access_token");
        if (tok != null && tokens.containsKey(tok)) r.me = find("users", tokens.get(tok));
        for (Map.Entry<Pattern, H> e : routes.entrySet()) {
            Matcher m = e.getKey().matcher(path);
            if (!m.matches()) continue;
            String[] g = new String[m.groupCount()];
            for (int i = 0; i < g.length; i++) g[i] = Server.decode(m.group(i + 1));
            try {
                Object o = e.getValue().run(r, g);
                if (o instanceof Res) return (Res) o;
                return Res.json(envelope(200, r.msg, r.page, o instanceof JsonElement ? (JsonElement) o : G.toJsonTree(o)));
            } catch (Fail f) {
                return Res.json(envelope(f.code, f.getMessage(), null, null));
            }
        }
        String key = path.substring(1);
        if (files.containsKey(key)) return new Res(200, mime(key), files.get(key));
        // An image key that was never uploaded still gets a generated gradient picture rather than
        // a not-found answer, so every seed image key loads.
        if (key.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)")) return new Res(200, "image/png", png(key));
        if (key.endsWith(".html") || key.isEmpty()) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + r.host + "</title></head><body><h3>"
                    + r.host + r.path + "</h3><p>" + r.query + "</p></body></html>";
            return new Res(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return Res.json(envelope(404, "接口不存在: " + path, null, null));
    }

    static JsonObject envelope(int code, String msg, JsonObject page, JsonElement result) {
        JsonObject o = o("code", code, "msg", msg, "success", code == 200);
        if (page != null) o.add("page", page);
        if (result != null) o.add("result", result);
        return o;
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(Server.decode(kv.substring(0, i)), Server.decode(kv.substring(i + 1)));
            else if (!kv.isEmpty()) into.put(Server.decode(kv), "");
        }
    }

    void on(String template, H h) {
        routes.put(Pattern.compile(template.replaceAll("\\{\\w+\\}", "([^/]+)")), h);
    }

    // ---------------------------------------------------------------- json and store helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        j.add(k, v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v));
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject j, String k) {
        try {
            return Double.parseDouble(s(j, k));
        } catch (Exception e) {
            return 0;
        }
    }

    static long l(JsonObject j, String k) {
        return (long) d(j, k);
    }

    static JsonObject obj(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String id(JsonObject j) {
        return s(j, "id");
    }

    static boolean eq(Object a, Object b) {
        return a != null && a.equals(b);
    }

    static long now() {
        return Instant.now().toEpochMilli();
    }

    static JsonArray toArr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(x);
        return a;
    }

    List<JsonObject> t(String table) {
        List<JsonObject> l = t.get(table);
        if (l == null) t.put(table, l = new ArrayList<>());
        return l;
    }

    JsonObject find(String table, String id) {
        return find(table, "id", id);
    }

    JsonObject find(String table, String key, String v) {
        for (JsonObject x : t(table)) if (v != null && v.equals(s(x, key))) return x;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject need(String table, String id, String msg) {
        JsonObject x = find(table, id);
        if (x == null) throw new Fail(400, msg);
        return x;
    }

    JsonObject add(String table, String prefix, JsonObject row) {
        row.addProperty("id", prefix + (++seq));
        if (l(row, "createDate") == 0) row.addProperty("createDate", now());
        t(table).add(row);
        return row;
    }

    static JsonObject login(Req r) {
        if (r.me == null) throw new Fail(403, "请先登录");
        return r.me;
    }

    static String required(Req r, String k, String msg) {
        if (!r.has(k)) throw new Fail(400, msg);
        return r.p(k).trim();
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparingLong((JsonObject x) -> l(x, "createDate")).reversed());
        return l;
    }

    /** Page `page` (1-based, 10 a page) of the list, mapped; sets the envelope's page. */
    static JsonArray page(Req r, List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        int page = 1, size = 10;
        try {
            page = Math.max(1, Integer.parseInt(r.p("page").trim()));
        } catch (Exception ignored) {
            // no page: the first
        }
        r.page = o("total", list.size(), "totalPage", (list.size() + size - 1) / size, "currentPage", page, "pageSize", size);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) a.add(f.apply(list.get(i)));
        return a;
    }

    static JsonArray all(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) a.add(f.apply(x));
        return a;
    }

    // relations: kinds "likeDesigner", "collectDesigner", "collectWork", "collectShop", "likeModel", "likeShare"
    boolean has(String kind, Req r, String id) {
        return r.me != null && rel.contains(kind + "|" + id(r.me) + "|" + id);
    }

    Object mark(String kind, Req r, String id, boolean on) {
        String k = kind + "|" + id(login(r)) + "|" + id;
        if (on) rel.add(k);
        else rel.remove(k);
        return null;
    }

    int count(String kind, String id) {
        int n = 0;
        for (String k : rel) if (k.startsWith(kind + "|") && k.endsWith("|" + id)) n++;
        return n;
    }

    List<JsonObject> mine(String kind, Req r, String table) {
        String pre = kind + "|" + id(login(r)) + "|";
        List<JsonObject> l = new ArrayList<>();
        for (String k : rel) if (k.startsWith(pre)) {
            JsonObject x = find(table, k.substring(pre.length()));
            if (x != null) l.add(x);
        }
        return l;
    }

    // ---------------------------------------------------------------- images

    static String img(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://") || key.startsWith("/")) return key;
        return IMG + key;
    }

    static String unimg(String url) {
        return url != null && url.startsWith(IMG) ? url.substring(IMG.length()) : url;
    }

    /** Images as sent by the client (key in url or name) -> stored form. */
    static JsonArray imagesIn(JsonArray in) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonElement e : in) {
            JsonObject x = e.getAsJsonObject();
            String key = unimg(s(x, "url") != null ? s(x, "url") : s(x, "name"));
            if (key == null) continue;
            a.add(o("url", key, "index", s(x, "index") != null ? s(x, "index") : String.valueOf(i), "type", s(x, "type")));
            i++;
        }
        return a;
    }

    static JsonArray imagesOut(JsonArray in) {
        JsonArray a = new JsonArray();
        for (JsonElement e : in) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("url", img(s(x, "url")));
            a.add(x);
        }
        return a;
    }

    static String mime(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif" : k.matches(".+\\.jpe?g") ? "image/jpeg"
                : "application/octet-stream";
    }

    /** A generated placeholder picture (vertical gradient, colour from the key) for seed image keys. */
    static byte[] png(String key) throws Exception {
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)").matcher(key);
        int w = 240, h = 240;
        if (m.find()) {
            w = Math.min(800, Integer.parseInt(m.group(1)));
            h = Math.min(800, Integer.parseInt(m.group(2)));
        }
        int c = key.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int f = 60 + 140 * y / h;
                raw.write(((c >> 16) & 0xff) * f / 200);
                raw.write(((c >> 8) & 0xff) * f / 200);
                raw.write((c & 0xff) * f / 200);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    static String hex(String algo, byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algo).digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    Res upload(Req r, String path) throws Exception {
        String key = Server.decode(path.length() > 1 ? path.substring(1) : String.valueOf(r.p("key")));
        if (!uploadTokens.contains(r.p("token")) || key.isEmpty() || key.equals("null")) {
            return new Res(401, JSON, G.toJson(o("error", "invalid upload token")).getBytes(StandardCharsets.UTF_8));
        }
        files.put(key, r.body);
        return Res.json(o("key", key, "hash", hex("SHA-1", r.body)));
    }

    // ---------------------------------------------------------------- views

    JsonObject person(String id) {
        JsonObject p = find("users", id);
        return p != null ? p : find("designers", id);
    }

    /** Public view of an app user or a designer (designers carry product "fzone"). */
    JsonObject userPub(JsonObject u) {
        if (u == null) return null;
        boolean designer = t("designers").contains(u);
        return o("id", id(u), "name", s(u, "name"), "mobile", s(u, "mobile"), "avatar", img(s(u, "avatar")),
                "sex", l(u, "sex"), "product", designer ? "fzone" : "volume");
    }

    JsonObject userFull(JsonObject u) {
        JsonObject x = u.deepCopy();
        x.remove("password");
        x.addProperty("avatar", img(s(u, "avatar")));
        x.addProperty("product", "volume");
        if (!x.has("reserveInfo")) x.add("reserveInfo", o("status", 1));
        return x;
    }

    static double distance(Req r, JsonObject loc) {
        if (loc == null || !r.has("lat") || !r.has("lng")) return 0;
        double la1 = Math.toRadians(Double.parseDouble(r.p("lat"))), lo1 = Math.toRadians(Double.parseDouble(r.p("lng")));
        double la2 = Math.toRadians(d(loc, "lat")), lo2 = Math.toRadians(d(loc, "lng"));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    JsonObject shopOf(JsonObject designer) {
        return designer == null ? null : find("shops", s(designer, "shopId"));
    }

    String cityOf(JsonObject designer) {
        return s(shopOf(designer), "adcode");
    }

    JsonObject shopOut(JsonObject s, Req r) {
        if (s == null) return null;
        JsonObject x = s.deepCopy();
        x.add("images", imagesOut(arr(s, "images")));
        x.addProperty("coverImg", img(s(s, "coverImg")));
        x.addProperty("collected", has("collectShop", r, id(s)) ? 1 : 0);
        x.addProperty("distance", distance(r, obj(s, "loc")));
        x.addProperty("shopId", id(s));
        if (!x.has("reserveInfo")) x.add("reserveInfo", o("status", 1));
        return x;
    }

    JsonObject designerOut(JsonObject d, Req r, boolean deep) {
        if (d == null) return null;
        String id = id(d);
        JsonObject x = d.deepCopy(), shop = shopOf(d);
        x.remove("password");
        x.remove("shopId");
        x.addProperty("avatar", img(s(d, "avatar")));
        x.addProperty("product", "fzone");
        if (!x.has("reserveInfo")) x.add("reserveInfo", o("status", 1));
        x.add("shop", shopOut(shop, r));
        x.add("region", obj(shop, "region"));
        x.add("loc", obj(shop, "loc"));
        x.addProperty("distance", distance(r, obj(shop, "loc")));
        x.addProperty("commentCount", where("dcomments", c -> id.equals(s(c, "designerId"))).size());
        x.addProperty("likeCount", l(d, "likeCount") + count("likeDesigner", id));
        x.addProperty("liked", has("likeDesigner", r, id) ? 1 : 0);
        x.addProperty("collected", has("collectDesigner", r, id) ? 1 : 0);
        x.addProperty("fansCount", count("collectDesigner", id));
        List<JsonObject> works = newest(where("works", w -> id.equals(s(w, "designerId"))));
        x.addProperty("workCount", works.size());
        x.addProperty("h5Url", "http://m.hairapp.example/designer/" + id + ".html");
        if (deep) x.add("bestWorks", all(works.subList(0, Math.min(3, works.size())), w -> workOut(w, r, false)));
        return x;
    }

    JsonObject workOut(JsonObject w, Req r, boolean withDesigner) {
        JsonObject x = w.deepCopy(), d = find("designers", s(w, "designerId"));
        x.remove("tagIds");
        x.remove("designerId");
        x.add("images", imagesOut(arr(w, "images")));
        JsonArray tags = new JsonArray();
        for (JsonElement e : arr(w, "tagIds")) {
            JsonObject tag = find("tags", e.getAsString());
            if (tag != null) tags.add(o("id", id(tag), "name", s(tag, "name"), "tagName", s(tag, "name")));
        }
        x.add("tags", tags);
        x.addProperty("collected", has("collectWork", r, id(w)) ? 1 : 0);
        x.addProperty("distance", distance(r, obj(shopOf(d), "loc")));
        x.add("designer", withDesigner ? designerOut(d, r, false)
                : o("id", id(d), "name", s(d, "name"), "avatar", img(s(d, "avatar")), "level", l(d, "level")));
        return x;
    }

    JsonObject commentOut(JsonObject c, Req r) {
        JsonObject x = c.deepCopy();
        x.add("user", userPub(person(s(c, "userId"))));
        x.add("toUser", userPub(person(s(c, "toUserId"))));
        x.add("images", imagesOut(arr(c, "images")));
        x.addProperty("readOnly", r.me == null || !id(r.me).equals(s(c, "userId")));
        JsonArray replies = new JsonArray();
        for (JsonElement e : arr(c, "replies")) {
            JsonObject y = e.getAsJsonObject().deepCopy();
            y.add("fromUser", userPub(person(s(y, "userId"))));
            y.add("toUser", userPub(person(s(y, "toUserId"))));
            replies.add(y);
        }
        x.add("replies", replies);
        return x;
    }

    JsonObject typeOut(JsonObject ty) {
        JsonObject x = ty.deepCopy();
        x.addProperty("typeImage", img(s(ty, "typeImage")));
        x.addProperty("cover", img(s(ty, "cover")));
        x.addProperty("floatImage", img(s(ty, "floatImage")));
        return x;
    }

    // ---------------------------------------------------------------- U: account

    JsonObject session(Req r, JsonObject u) {
        String tok = "at" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(tok, id(u));
        r.me = u;
        if (s(u, "token") == null) u.addProperty("token", id(u) + ":" + rnd.nextInt(100000));
        JsonObject x = userFull(u);
        x.addProperty("access_token", tok);
        return x;
    }

    void checkSms(Req r, String mobileKey, String codeKey) {
        String code = sms.get(r.p(mobileKey));
        if (code == null || !code.equals(r.p(codeKey))) throw new Fail(400, "验证码错误");
    }

    static void checkPassword(String p) {
        if (p == null || p.length() < 6 || p.length() > 20) throw new Fail(400, "密码长度为6-20位");
    }

    void routesU() {
        on("/user/open/login", (r, g) -> {
            JsonObject u = find("users", "mobile", r.p("mobile"));
            if (u == null || !eq(s(u, "password"), r.p("password"))) throw new Fail(400, "手机号或密码错误");
            r.msg = "登录成功";
            return session(r, u);
        });
        on("/user/open/reg", (r, g) -> {
            String mobile = required(r, "mobile", "请输入手机号");
            checkSms(r, "mobile", "authCode");
            if (find("users", "mobile", mobile) != null) throw new Fail(400, "该手机号已注册");
            checkPassword(r.p("password"));
            JsonObject u = add("users", "u", o("mobile", mobile, "password", r.p("password"),
                    "name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "sex", 0, "score", 0,
                    "expireDate", now() + 365 * DAY));
            sms.remove(mobile);
            r.msg = "注册成功";
            return session(r, u);
        });
        on("/user/{product}/checkcode", (r, g) -> {
            checkSms(r, "mobile", "authcode");
            r.msg = "验证通过";
            return null;
        });
        on("/user/{product}/changepwd", (r, g) -> {
            JsonObject me = login(r);
            if (!eq(s(me, "password"), r.p("oldPassword"))) throw new Fail(400, "原密码错误");
            checkPassword(r.p("newPassword"));
            me.addProperty("password", r.p("newPassword"));
            tokens.values().removeIf(v -> v.equals(id(me)));
            r.msg = "密码修改成功";
            return s(session(r, me), "access_token");
        });
        on("/user/{product}/forgetpwd", (r, g) -> {
            checkSms(r, "mobile", "authcode");
            JsonObject u = find("users", "mobile", r.p("mobile"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            checkPassword(r.p("newPassword"));
            u.addProperty("password", r.p("newPassword"));
            sms.remove(r.p("mobile"));
            r.msg = "密码修改成功";
            return null;
        });
        on("/user/open/logout", (r, g) -> {
            login(r);
            tokens.remove(r.headers.get("access_token"));
            r.msg = "已退出";
            return null;
        });
        on("/user/open/get", (r, g) -> userFull(login(r)));
        on("/user/{product}/edit", (r, g) -> {
            JsonObject me = login(r);
            for (String k : Arrays.asList("name", "sex", "loc", "region", "avatar")) {
                JsonElement v = r.json.get(k);
                if (v != null && !v.isJsonNull()) me.add(k, k.equals("avatar") ? new JsonPrimitive(unimg(v.getAsString())) : v);
            }
            r.msg = "保存成功";
            return userFull(me);
        });
    }

    // ---------------------------------------------------------------- D: designers

    void routesD() {
        on("/user/designer/get/{id}", (r, g) -> {
            JsonObject d = "-1".equals(g[0]) ? find("designers", "empId", r.p("empId")) : find("designers", g[0]);
            if (d == null && find("users", g[0]) != null) return userPub(find("users", g[0]));
            if (d == null) throw new Fail(400, "发型师不存在");
            d.addProperty("viewCount", l(d, "viewCount") + 1);
            return designerOut(d, r, true);
        });
        on("/user/designer/mobile/{mobile}/get", (r, g) -> {
            JsonObject d = find("designers", "mobile", g[0]);
            return designerOut(d != null ? d : find("designers", "empId", g[0]), r, false);
        });
        on("/user/designer/interview/get", (r, g) -> {
            List<JsonObject> l = where("designers", d -> !r.has("city") || r.p("city").equals(cityOf(d)));
            if (r.has("lat")) l.sort(Comparator.comparingDouble(d -> distance(r, obj(shopOf(d), "loc"))));
            return page(r, l, d -> designerOut(d, r, true));
        });
        on("/user/designer/{id}/honour", (r, g) -> page(r, newest(where("honours", h -> g[0].equals(s(h, "designerId")))), h -> {
            JsonObject x = h.deepCopy();
            x.add("workImages", imagesOut(arr(h, "workImages")));
            return x;
        }));
        on("/user/designer/{id}/like", (r, g) -> mark("likeDesigner", r, need("designers", g[0], "发型师不存在").get("id").getAsString(), true));
        on("/user/designer/{id}/like/cancel", (r, g) -> mark("likeDesigner", r, g[0], false));
        on("/user/designer/collect/my", (r, g) -> page(r, mine("collectDesigner", r, "designers"), d -> designerOut(d, r, false)));
        on("/user/designer/collect/{id}", (r, g) -> mark("collectDesigner", r, id(need("designers", g[0], "发型师不存在")), true));
        on("/user/designer/collect/cancel/{id}", (r, g) -> mark("collectDesigner", r, g[0], false));
        on("/user/designer/shop/{id}/get", (r, g) -> all(where("designers", d -> g[0].equals(s(d, "shopId"))), d -> designerOut(d, r, false)));
        on("/user/designer/chat/multi/get", (r, g) -> {
            JsonObject map = new JsonObject();
            for (JsonElement e : arr(r.json, "ids")) {
                JsonObject p = person(e.getAsString());
                if (p != null) map.add(id(p), userPub(p));
            }
            return map;
        });
    }

    // ---------------------------------------------------------------- W: works, Z: stats service

    JsonArray works(Req r, String tag, String city) {
        List<String> ids = new ArrayList<>();
        for (String s : tag.split(",")) if (!s.trim().isEmpty() && !s.trim().equals("-1")) ids.add(s.trim());
        List<JsonObject> l = newest(where("works", w -> {
            Set<String> have = new HashSet<>();
            for (JsonElement e : arr(w, "tagIds")) have.add(e.getAsString());
            return have.containsAll(ids) && (city == null || city.equals(cityOf(find("designers", s(w, "designerId")))));
        }));
        String sort = r.p("sortType");
        if ("1".equals(sort)) l.sort(Comparator.comparingLong((JsonObject w) -> count("collectWork", id(w)) + l(w, "hot")).reversed());
        if ("3".equals(sort) && r.has("lat")) l.sort(Comparator.comparingDouble(w -> distance(r, obj(shopOf(find("designers", s(w, "designerId"))), "loc"))));
        return page(r, l, w -> workOut(w, r, false));
    }

    void routesW() {
        on("/designer/work/collect/my", (r, g) -> page(r, mine("collectWork", r, "works"), w -> workOut(w, r, false)));
        on("/designer/work/collect", (r, g) -> mark("collectWork", r, id(need("works", r.p("id"), "作品不存在")), true));
        on("/designer/work/collect/cancel", (r, g) -> mark("collectWork", r, r.p("id"), false));
        on("/designer/work/price/country/t/{tag}", (r, g) -> works(r, g[0], null));
        on("/designer/work/price/c/{city}/t/{tag}", (r, g) -> works(r, g[1], g[0]));
        on("/designer/work/custom/t/{tag}", (r, g) -> works(r, g[0], null));
        on("/designer/work/{id}", (r, g) -> workOut(need("works", g[0], "作品不存在"), r, true));
        on("/designer/shop/{id}/get", (r, g) -> page(r, newest(where("works",
                w -> g[0].equals(s(find("designers", s(w, "designerId")), "shopId")))), w -> workOut(w, r, false)));
        on("/designer/{id}/work", (r, g) -> page(r, newest(where("works", w -> g[0].equals(s(w, "designerId")))), w -> workOut(w, r, false)));

        on("/{service}/user/card/viewCount", (r, g) -> {
            JsonObject d = find("designers", r.p("userId"));
            return new Res(200, "text/plain; charset=UTF-8", String.valueOf(l(d, "viewCount")).getBytes(StandardCharsets.UTF_8));
        });
        on("/{service}/rank/get/card", (r, g) -> {
            JsonObject d = find("designers", r.p("userId"));
            JsonObject res = o("success", d != null, "total", 0, "page", 0, "rows", new JsonArray(), "msg", d == null ? "无排名" : "");
            if (d != null) {
                long mine = l(d, "likeCount") + count("likeDesigner", id(d)) + l(d, "reservedCnt");
                int rank = 1;
                for (JsonObject o : t("designers")) if (l(o, "likeCount") + count("likeDesigner", id(o)) + l(o, "reservedCnt") > mine) rank++;
                res.add("obj", o("rankNumber", rank, "rankType", 1, "userId", id(d)));
            }
            return Res.json(res);
        });
        on("/{service}/workStep", (r, g) -> {
            List<JsonObject> l = where("workSteps", s -> eq(s(s, "stepWorkId"), r.p("workId")));
            l.sort(Comparator.comparingLong(s -> l(s, "stepNo")));
            return Res.json(toArr(l));
        });
    }

    // ---------------------------------------------------------------- S: shops, R: reservations, O: orders

    boolean taken(String designerId, String shopId, long time) {
        for (JsonObject x : t("reserves")) {
            if (l(x, "reserveDate") == time && l(x, "status") <= 1
                    && (designerId != null && !"-1".equals(designerId) ? designerId.equals(s(x, "designerId")) : eq(shopId, s(x, "shopId")))) {
                return true;
            }
        }
        return false;
    }

    JsonObject reserveOut(JsonObject x, Req r) {
        JsonObject y = x.deepCopy();
        JsonObject w = find("works", s(x, "workId"));
        y.add("designer", designerOut(find("designers", s(x, "designerId")), r, false));
        y.add("shop", shopOut(find("shops", s(x, "shopId")), r));
        y.add("work", w == null ? null : workOut(w, r, false));
        y.addProperty("statusName", new String[] {"待确认", "待服务", "已拒绝", "已取消", "已过期", "已完成"}[(int) Math.min(5, Math.max(0, l(x, "status")))]);
        return y;
    }

    JsonObject order(Req r, String id) {
        JsonObject x = need("orders", id, "订单不存在");
        if (!eq(s(x, "userId"), id(login(r)))) throw new Fail(400, "订单不存在");
        return x;
    }

    void routesSRO() {
        on("/shop/collect/my", (r, g) -> page(r, mine("collectShop", r, "shops"), s -> shopOut(s, r)));
        on("/shop/collect", (r, g) -> mark("collectShop", r, id(need("shops", r.p("id"), "门店不存在")), true));
        on("/shop/collect/cancel", (r, g) -> mark("collectShop", r, r.p("id"), false));
        on("/shop/get/{id}", (r, g) -> shopOut(find("shops", g[0]), r));

        on("/reserve/date/s/{shop}/d/{designer}", (r, g) -> {
            if (find("designers", g[1]) == null && find("shops", g[0]) == null) throw new Fail(400, "发型师或门店不存在");
            JsonArray days = new JsonArray();
            LocalDate today = LocalDate.now(ZONE);
            for (int i = 0; i < 7; i++) {
                long day = today.plusDays(i).atStartOfDay(ZONE).toInstant().toEpochMilli();
                JsonArray times = new JsonArray();
                for (int h = 10; h <= 20; h++) {
                    long time = day + h * HOUR;
                    if (time > now() + HOUR / 2 && !taken(g[1], g[0], time)) times.add(time);
                }
                if (times.size() > 0) days.add(o("date", day, "times", times));
            }
            return days;
        });
        on("/reserve/add", (r, g) -> {
            JsonObject me = login(r), x = r.json.deepCopy();
            long time = l(x, "reserveDate");
            JsonObject d = find("designers", s(x, "designerId"));
            if (d == null && find("shops", s(x, "shopId")) == null) throw new Fail(400, "请选择发型师或门店");
            if (time <= now()) throw new Fail(400, "请选择预约时间");
            if (taken(s(x, "designerId"), s(x, "shopId"), time)) throw new Fail(400, "该时间已被预约，请选择其他时间");
            if (d != null) x.addProperty("shopId", s(d, "shopId"));
            x.addProperty("userId", id(me));
            x.addProperty("status", 0);
            x.addProperty("createDate", now());
            x.addProperty("reserveNo", String.valueOf(now() % 100000000L));
            add("reserves", "r", x);
            r.msg = "预约成功，请等待发型师确认";
            return id(x);
        });
        on("/reserve/user/get/s/{type}", (r, g) -> page(r, newest(where("reserves",
                x -> eq(s(x, "userId"), id(login(r))) && ("-1".equals(g[0]) || g[0].equals(s(x, "status"))))), x -> reserveOut(x, r)));
        for (final String action : new String[] {"cancel", "finish"}) {
            on("/reserve/" + action, (r, g) -> {
                JsonObject x = need("reserves", r.p("id"), "预约不存在");
                if (!eq(s(x, "userId"), id(login(r)))) throw new Fail(400, "预约不存在");
                if (l(x, "status") > 1) throw new Fail(400, "当前状态不能" + ("cancel".equals(action) ? "取消" : "完成"));
                x.addProperty("status", "cancel".equals(action) ? 3 : 5);
                x.addProperty("reason", r.p("reason"));
                x.addProperty("processDate", now());
                return null;
            });
        }
        on("/reserve/comment/designer/{id}", (r, g) -> page(r, newest(where("dcomments", c -> g[0].equals(s(c, "designerId")))), c -> commentOut(c, r)));
        on("/reserve/comment/designer/{id}/add", (r, g) -> {
            JsonObject me = login(r);
            need("designers", g[0], "发型师不存在");
            String content = required(r, "content", "请输入评价内容");
            JsonObject c = add("dcomments", "dc", o("designerId", g[0], "userId", id(me), "content", content, "images", imagesIn(arr(r.json, "images"))));
            r.msg = "保存成功";
            return id(c);
        });

        on("/order/project/d/{id}/list/get", (r, g) -> page(r, where("prices", p -> g[0].equals(s(p, "designerId"))), p -> p));
        on("/order/add", (r, g) -> {
            double amount = d(r.json, "amount");
            if (amount <= 0) throw new Fail(400, "金额错误");
            JsonObject x = add("orders", "o", o("userId", r.me == null ? null : id(r.me), "amount", amount, "quantity", Math.max(1, l(r.json, "quantity")),
                    "content", r.p("content"), "product", r.p("product"), "payType", l(r.json, "payType"), "payStatus", 0));
            x.addProperty("updateDate", l(x, "createDate"));
            // Nothing is registered with WeChat Pay: the prepay id, nonce and MD5 signature over
            // the sorted fields plus a fixed key are all made here. The real APP payment gets its
            // prepay id from WeChat's unified order call and signs with the merchant's API key, so
            // these values open no real payment.
            Map<String, String> pay = new java.util.TreeMap<>();
            pay.put("appid", "wxstub00000000");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + id(x) + now());
            pay.put("noncestr", Long.toHexString(rnd.nextLong()));
            pay.put("timestamp", String.valueOf(now() / 1000));
            pay.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : pay.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            pay.put("sign", hex("MD5", (sb + "key=stub").getBytes(StandardCharsets.UTF_8)).toUpperCase());
            JsonObject y = x.deepCopy();
            y.add("payConf", G.toJsonTree(pay));
            return y;
        });
        on("/order/list/get", (r, g) -> page(r, newest(where("orders", x -> eq(s(x, "userId"), id(login(r))))), x -> x));
        on("/order/{id}/get", (r, g) -> {
            JsonObject y = order(r, g[0]).deepCopy();
            y.add("payConf", o("appId", "alipaystub", "secret", ALIPAY_SECRET, "account", "pay@hairshop.example",
                    "callbackUrl", "http://api.service.example/order/" + g[0] + "/notify"));
            return y;
        });
        // AliPay's mobile web-pay gateway, which can't be had: checks the request's MD5 signature and shows the
        // order unpaid (a billing stand-in pays nothing).
        on("/gateway.do", (r, g) -> {
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : new java.util.TreeMap<>(r.params).entrySet()) {
                if (e.getKey().startsWith("sign") || e.getValue().isEmpty()) continue;
                signed.append(signed.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
            JsonObject x = hex("MD5", (signed + ALIPAY_SECRET).getBytes(StandardCharsets.UTF_8)).equals(r.p("sign"))
                    ? find("orders", r.p("out_trade_no")) : null;
            String text = x == null ? "支付请求无效" : "订单 " + id(x) + "：" + s(x, "content")
                    + "，金额 ￥" + String.format("%.2f", x.get("amount").getAsDouble()) + "，未支付";
            return new Res(200, "text/html; charset=UTF-8", ("<html><head><meta charset=\"utf-8\"></head><body><p>"
                    + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        on("/order/pay/cancel/{id}", (r, g) -> {
            JsonObject x = order(r, g[0]);
            if (l(x, "payStatus") != 0) throw new Fail(400, "订单当前状态不能取消");
            x.addProperty("payStatus", 2);
            x.addProperty("updateDate", now());
            return null;
        });
    }

    // ---------------------------------------------------------------- P: wallet, Q: Q&A

    List<JsonObject> scores(JsonObject me) {
        return newest(where("scores", x -> eq(s(x, "userId"), id(me))));
    }

    JsonObject consultOut(JsonObject q, Req r, JsonArray comments) {
        JsonObject x = q.deepCopy();
        x.add("user", userPub(person(s(q, "userId"))));
        x.add("images", imagesOut(arr(q, "images")));
        x.addProperty("commentCount", where("acomments", c -> id(q).equals(s(c, "advisoryId"))).size());
        x.addProperty("isMe", r.me != null && id(r.me).equals(s(q, "userId")) ? 1 : 0);
        x.add("comments", comments);
        return x;
    }

    /** Comments on my questions and replies to me, by others. */
    List<JsonObject> noticesOf(JsonObject me) {
        return newest(where("acomments", c -> !eq(s(c, "userId"), id(me))
                && (eq(s(c, "toUserId"), id(me)) || eq(s(find("advisories", s(c, "advisoryId")), "userId"), id(me)))));
    }

    void routesPQ() {
        on("/wallet/me", (r, g) -> {
            JsonObject me = login(r);
            return o("userId", id(me), "username", s(me, "name"), "mobile", s(me, "mobile"), "score", l(me, "score"), "amount", 0);
        });
        on("/wallet/score", (r, g) -> page(r, scores(login(r)), x -> x));
        on("/wallet/score/statics/sign", (r, g) -> {
            List<JsonObject> signs = where("scores", x -> eq(s(x, "userId"), id(login(r))) && l(x, "source") == 1);
            return o("times", signs.size(), "total", signs.stream().mapToLong(x -> l(x, "score")).sum());
        });
        on("/wallet/score/sign/{product}", (r, g) -> {
            JsonObject me = login(r);
            LocalDate today = LocalDate.now(ZONE);
            for (JsonObject x : scores(me)) {
                if (l(x, "source") == 1 && Instant.ofEpochMilli(l(x, "createDate")).atZone(ZONE).toLocalDate().equals(today)) {
                    throw new Fail(400, "今天已经签过到了，明天再来吧");
                }
            }
            int points = 5;
            JsonObject x = add("scores", "score", o("userId", id(me), "username", s(me, "name"), "reason", "每日签到", "score", points, "source", 1, "product", g[0]));
            x.addProperty("scoreId", id(x));
            me.addProperty("score", l(me, "score") + points);
            r.msg = "签到成功，积分+" + points;
            return o("score", points, "nextScore", points);
        });

        on("/advisory/c/{city}/list/get", (r, g) -> page(r, newest(where("advisories",
                q -> s(q, "adcode") == null || g[0].equals(s(q, "adcode")))), q -> {
            List<JsonObject> cs = newest(where("acomments", c -> id(q).equals(s(c, "advisoryId"))));
            return consultOut(q, r, all(cs.subList(0, Math.min(3, cs.size())), c -> commentOut(c, r)));
        }));
        on("/advisory/get/{id}", (r, g) -> {
            JsonObject q = find("advisories", g[0]);
            if (q == null) throw new Fail(400, "问题不存在或已删除");
            List<JsonObject> cs = where("acomments", c -> g[0].equals(s(c, "advisoryId")));
            return consultOut(q, r, page(r, cs, c -> commentOut(c, r)));
        });
        on("/advisory/add", (r, g) -> {
            JsonObject me = login(r);
            String desc = required(r, "desc", "请描述您的问题");
            JsonObject region = obj(r.json, "region");
            String adcode = null;
            for (JsonObject c : t("cities")) {
                if (region != null && (eq(s(c, "code"), s(region, "city")) || eq(s(c, "adcode"), s(region, "city")) || eq(s(c, "name"), s(region, "cityName")))) adcode = id(c);
            }
            JsonObject q = add("advisories", "q", o("userId", id(me), "desc", desc, "address", r.p("address"), "loc", obj(r.json, "loc"),
                    "region", region, "adcode", adcode, "images", imagesIn(arr(r.json, "images")), "ages", l(r.json, "ages")));
            q.addProperty("updateDate", l(q, "createDate"));
            r.msg = "发布成功";
            return id(q);
        });
        on("/advisory/add/comment", (r, g) -> {
            JsonObject me = login(r), q = need("advisories", r.p("advisoryId"), "问题不存在或已删除");
            String content = required(r, "content", "请输入评论内容");
            JsonObject c = add("acomments", "ac", o("advisoryId", id(q), "userId", id(me), "toUserId", s(q, "userId"), "content", content,
                    "images", imagesIn(arr(r.json, "images"))));
            q.addProperty("updateDate", now());
            r.msg = "评论成功";
            return id(c);
        });
        on("/advisory/reply/comment", (r, g) -> {
            JsonObject me = login(r), c = need("acomments", r.p("commentId"), "评论不存在");
            String content = required(r, "content", "请输入回复内容");
            JsonObject x = add("acomments", "ac", o("advisoryId", s(c, "advisoryId"), "userId", id(me), "toUserId", s(c, "userId"),
                    "toCommentId", id(c), "content", content));
            JsonArray replies = arr(c, "replies");
            replies.add(o("id", id(x), "commentId", id(c), "userId", id(me), "toUserId", s(c, "userId"), "content", content,
                    "createDate", l(x, "createDate"), "isComeMsg", false));
            c.add("replies", replies);
            r.msg = "回复成功";
            return id(x);
        });
        on("/advisory/list/comment", (r, g) -> {
            JsonObject me = login(r);
            me.addProperty("noticeRead", now());
            return page(r, noticesOf(me), c -> commentOut(c, r));
        });
        on("/advisory/latest/comment", (r, g) -> {
            JsonObject me = login(r);
            return all(where("acomments", c -> noticesOf(me).contains(c) && l(c, "createDate") > l(me, "noticeRead")), c -> commentOut(c, r));
        });
    }

    // ---------------------------------------------------------------- A: activities

    JsonObject dmOut(JsonObject dm, Req r) {
        String id = id(dm);
        JsonObject x = dm.deepCopy(), d = find("designers", s(dm, "designerId"));
        x.add("designer", designerOut(d, r, false));
        x.add("images", imagesOut(arr(dm, "images")));
        x.addProperty("likeCount", l(dm, "likeCount") + count("likeModel", id));
        x.addProperty("liked", has("likeModel", r, id) ? 1 : 0);
        List<JsonObject> joins = where("applies", a -> id.equals(s(a, "dmId")));
        x.addProperty("userCount", joins.size());
        x.addProperty("recruitCount", joins.size());
        x.addProperty("joined", r.me != null && joins.stream().anyMatch(a -> id(r.me).equals(s(a, "userId")) && l(a, "status") >= 0) ? 1 : 0);
        x.addProperty("distance", distance(r, obj(shopOf(d), "loc")));
        x.addProperty("h5Url", "http://m.hairapp.example/model/" + id + ".html");
        JsonObject rep = r.me == null ? null : where("reports", p -> id.equals(s(p, "dmId")) && id(r.me).equals(s(p, "userId"))).stream().findFirst().orElse(null);
        x.add("report", rep);
        return x;
    }

    JsonObject shareOut(JsonObject sp, Req r) {
        if (sp == null) return null;
        String id = id(sp);
        JsonObject x = sp.deepCopy();
        x.add("user", userPub(person(s(sp, "userId"))));
        x.add("images", imagesOut(arr(sp, "images")));
        x.addProperty("likeCount", l(sp, "likeCount") + count("likeShare", id));
        x.addProperty("liked", has("likeShare", r, id) ? 1 : 0);
        x.addProperty("readOnly", r.me != null && id(r.me).equals(s(sp, "userId")) ? 0 : 1);
        x.addProperty("commentCount", where("scomments", c -> id.equals(s(c, "sharePhotoId"))).size());
        x.addProperty("h5Url", shareUrl(sp));
        return x;
    }

    static String shareUrl(JsonObject sp) {
        return "http://m.hairshop.example/share/" + id(sp) + ".html";
    }

    JsonObject myApply(Req r, String id) {
        JsonObject a = need("applies", id, "报名记录不存在");
        if (!eq(s(a, "userId"), id(login(r)))) throw new Fail(400, "报名记录不存在");
        return a;
    }

    JsonObject newShare(Req r, String applyId) {
        JsonObject me = login(r);
        JsonArray images = imagesIn(arr(r.json, "images"));
        if (!r.has("content") && images.size() == 0) throw new Fail(400, "请输入内容或选择图片");
        return add("shares", "sp", o("userId", id(me), "content", r.p("content"), "images", images, "activityUserId", applyId,
                "address", r.p("address"), "loc", obj(r.json, "loc"), "status", 0, "visitCount", 0, "likeCount", 0));
    }

    void routesA() {
        on("/activity/types", (r, g) -> all(where("types", ty -> (!r.has("product") || r.p("product").equals(s(ty, "product")))
                && (!r.has("advStatus") || r.p("advStatus").equals(s(ty, "advStatus")))), this::typeOut));
        on("/activity/designer/{city}", (r, g) -> page(r, newest(where("dms",
                dm -> g[0].equals(cityOf(find("designers", s(dm, "designerId")))))), dm -> dmOut(dm, r)));
        on("/activity/designer/{id}/get", (r, g) -> dmOut(need("dms", g[0], "招募不存在或已结束"), r));
        on("/activity/designer/{id}/like", (r, g) -> mark("likeModel", r, id(need("dms", g[0], "招募不存在或已结束")), !"1".equals(r.p("cancel"))));
        on("/activity/designer/report/{id}", (r, g) -> {
            JsonObject me = login(r);
            need("dms", g[0], "招募不存在或已结束");
            String reason = required(r, "reason", "请选择举报原因");
            t("reports").removeIf(p -> g[0].equals(s(p, "dmId")) && id(me).equals(s(p, "userId")));
            add("reports", "rp", o("dmId", g[0], "userId", id(me), "reason", reason, "detailReason", r.p("detailReason")));
            r.msg = "举报成功";
            return null;
        });
        on("/activity/resume", (r, g) -> page(r, newest(where("resumes", x -> eq(s(x, "userId"), id(login(r))))), x -> {
            JsonObject y = x.deepCopy();
            y.add("images", imagesOut(arr(x, "images")));
            y.addProperty("avatar", img(s(x, "avatar")));
            return y;
        }));
        // create (BeautyInsertActivity, no id) and edit share one handler
        H resumeSave = (r, g) -> {
            JsonObject me = login(r), x = r.json.deepCopy(), old = find("resumes", s(x, "id"));
            if (old != null && !eq(s(old, "userId"), id(me))) throw new Fail(400, "简历不存在");
            if (!r.has("realname")) throw new Fail(400, "请填写真实姓名");
            x.add("images", imagesIn(arr(x, "images")));
            x.addProperty("userId", id(me));
            x.addProperty("updateDate", now());
            if (old != null) {
                for (Map.Entry<String, JsonElement> e : x.entrySet()) old.add(e.getKey(), e.getValue());
                x = old;
            } else {
                x.remove("id");
                add("resumes", "cv", x);
            }
            r.msg = "保存成功";
            return id(x);
        };
        on("/activity/resume/edit", resumeSave);
        on("/activity/resume/add", resumeSave);
        on("/activity/user/{product}/i/{id}/join", (r, g) -> {
            JsonObject me = login(r);
            need("dms", g[1], "招募不存在或已结束");
            JsonObject cv = find("resumes", r.p("resumeId"));
            if (cv == null || !eq(s(cv, "userId"), id(me))) throw new Fail(400, "请先完善简历");
            for (JsonObject a : t("applies")) {
                if (g[1].equals(s(a, "dmId")) && id(me).equals(s(a, "userId")) && l(a, "status") >= 0) throw new Fail(400, "您已报名该招募");
            }
            JsonObject a = add("applies", "au", o("dmId", g[1], "userId", id(me), "resumeId", id(cv), "status", 1));
            r.msg = "报名成功";
            return id(a);
        });
        on("/activity/user/{id}/cancel", (r, g) -> {
            JsonObject a = myApply(r, g[0]);
            if (l(a, "status") < 0 || l(a, "status") > 2) throw new Fail(400, "当前状态不能取消");
            a.addProperty("status", -3);
            r.msg = "已取消";
            return null;
        });
        on("/activity/user/list", (r, g) -> {
            JsonObject me = login(r);
            if ("1".equals(r.p("activityType"))) {
                return page(r, newest(where("applies", a -> id(me).equals(s(a, "userId")))), a -> {
                    JsonObject x = a.deepCopy();
                    x.add("designerModel", dmOut(find("dms", s(a, "dmId")), r));
                    x.add("sharePhoto", shareOut(find("shares", s(a, "sharePhotoId")), r));
                    x.addProperty("h5Url", "http://m.hairapp.example/model/" + s(a, "dmId") + ".html");
                    return x;
                });
            }
            return page(r, newest(where("entries", e -> id(me).equals(s(e, "userId")))), e -> {
                JsonObject ty = find("types", "typeId", s(e, "typeId"));
                return o("type", ty == null ? null : typeOut(ty), "typeId", s(e, "typeId"), "userId", id(me), "mobile", s(e, "mobile"),
                        "h5Url", s(e, "h5Url"), "createDate", l(e, "createDate"), "updateDate", l(e, "createDate"), "status", l(e, "status"));
            });
        });
        on("/activity/user/{product}/join", (r, g) -> {
            JsonObject me = login(r), x = r.json.deepCopy();
            required(r, "realname", "请填写真实姓名");
            required(r, "mobile", "请填写手机号");
            JsonObject ty = t("types").stream().filter(y -> l(y, "category") == 2).findFirst().orElse(null);
            x.add("images", imagesIn(arr(x, "images")));
            x.addProperty("userId", id(me));
            x.addProperty("typeId", s(ty, "typeId"));
            x.addProperty("status", 1);
            add("entries", "en", x);
            x.addProperty("h5Url", "http://m.hairshop.example/html/activity/beautyGirl/entry.html?id=" + id(x));
            r.msg = "报名成功";
            return s(x, "h5Url");
        });
        on("/activity/share/add", (r, g) -> {
            r.msg = "发布成功";
            return shareUrl(newShare(r, null));
        });
        on("/activity/share/{id}/upload", (r, g) -> {
            JsonObject a = myApply(r, g[0]), sp = newShare(r, g[0]);
            a.addProperty("sharePhotoId", id(sp));
            r.msg = "分享成功";
            return shareUrl(sp);
        });
        on("/activity/share/{id}/del", (r, g) -> {
            JsonObject sp = need("shares", g[0], "内容不存在或已删除");
            if (!eq(s(sp, "userId"), id(login(r)))) throw new Fail(400, "只能删除自己发布的内容");
            t("shares").remove(sp);
            for (JsonObject a : t("applies")) if (g[0].equals(s(a, "sharePhotoId"))) a.remove("sharePhotoId");
            r.msg = "删除成功";
            return null;
        });
        on("/activity/share", (r, g) -> page(r, newest(new ArrayList<>(t("shares"))), sp -> shareOut(sp, r)));
        on("/activity/share/{id}/visit", (r, g) -> {
            JsonObject sp = need("shares", g[0], "内容不存在或已删除");
            sp.addProperty("visitCount", l(sp, "visitCount") + 1);
            return null;
        });
        on("/activity/share/{id}/like", (r, g) -> mark("likeShare", r, id(need("shares", g[0], "内容不存在或已删除")), !"1".equals(r.p("cancel"))));
        // fashion post detail and its comments (screens not in the checkout; paths chosen here)
        on("/activity/share/{id}/get", (r, g) -> {
            JsonObject x = shareOut(need("shares", g[0], "内容不存在或已删除"), r);
            x.add("comments", page(r, newest(where("scomments", c -> g[0].equals(s(c, "sharePhotoId")))), c -> commentOut(c, r)));
            return x;
        });
        on("/activity/share/{id}/comment", (r, g) -> page(r, newest(where("scomments", c -> g[0].equals(s(c, "sharePhotoId")))), c -> commentOut(c, r)));
        on("/activity/share/{id}/comment/add", (r, g) -> {
            JsonObject me = login(r), sp = need("shares", g[0], "内容不存在或已删除");
            String content = required(r, "content", "请输入评论内容");
            JsonObject to = find("scomments", r.p("toCommentId"));
            JsonObject c = add("scomments", "sc", o("sharePhotoId", id(sp), "userId", id(me), "content", content,
                    "toCommentId", to == null ? null : id(to), "toUserId", to == null ? null : s(to, "userId"), "images", imagesIn(arr(r.json, "images"))));
            r.msg = "评论成功";
            return commentOut(c, r);
        });
        on("/activity/share/comment/{id}/del", (r, g) -> {
            JsonObject c = need("scomments", g[0], "评论不存在");
            if (!eq(s(c, "userId"), id(login(r)))) throw new Fail(400, "只能删除自己的评论");
            t("scomments").remove(c);
            r.msg = "删除成功";
            return null;
        });
    }

    // ---------------------------------------------------------------- M: messages, device, uploads

    void routesM() {
        on("/message/sendSms", (r, g) -> {
            String phone = r.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            // No text message is sent: the four-digit code is only kept in memory against the
            // number and returned in the result text, where the client can read it.
            String code = String.format("%04d", rnd.nextInt(10000));
            sms.put(phone, code);
            return "验证码已发送(" + code + ")";
        });
        on("/message/device", (r, g) -> {
            String dev = r.has("deviceId") ? r.p("deviceId") : r.headers.get("device_id");
            if (dev == null) throw new Fail(400, "缺少设备号");
            t("devices").removeIf(x -> dev.equals(s(x, "deviceId")));
            JsonObject x = r.json.deepCopy();
            x.addProperty("deviceId", dev);
            add("devices", "dev", x);
            return null;
        });
        on("/message/push/{product}/app/android/token/{reg}", (r, g) -> {
            login(r).addProperty("pushToken", g[1]);
            return null;
        });
        on("/message/advert/list/p/{product}/get", (r, g) -> all(where("adverts", a -> g[0].equals(s(a, "product"))), a -> {
            JsonObject x = a.deepCopy();
            x.addProperty("cover", img(s(a, "cover")));
            return x;
        }));
        on("/message/notice/{product}/announce", (r, g) -> all(newest(where("notices", n -> "announce".equals(s(n, "kind")) && g[0].equals(s(n, "product")))), n -> n));
        on("/message/notice/list/p/{product}/get", (r, g) -> {
            JsonObject me = login(r);
            return page(r, newest(where("notices", n -> "notice".equals(s(n, "kind")) && (s(n, "userId") == null || id(me).equals(s(n, "userId"))))), n -> n);
        });
        on("/message/feedback/get", (r, g) -> {
            JsonObject me = login(r);
            List<JsonObject> l = where("feedback", f -> id(me).equals(s(f, "userId")));
            l.sort(Comparator.comparingLong(f -> l(f, "createDate")));
            return o("replys", all(l, f -> {
                JsonObject x = f.deepCopy();
                x.add("fromUser", f.get("isComeMsg").getAsBoolean() ? null : userPub(me));
                return x;
            }));
        });
        on("/message/feedback/reply", (r, g) -> {
            JsonObject me = login(r);
            String content = required(r, "content", "请输入反馈内容");
            add("feedback", "fb", o("userId", id(me), "content", content, "isComeMsg", false, "createDate", now()));
            r.msg = "提交成功";
            return null;
        });
        on("/message/image/uploadtoken", (r, g) -> {
            login(r);
            String tok = "up" + UUID.randomUUID().toString().replace("-", "");
            uploadTokens.add(tok);
            return tok;
        });
        on("/message/config/p/{product}/get", (r, g) -> where("configs", c -> g[0].equals(s(c, "product"))).stream().findFirst().orElse(null));
        on("/message/chat/rongcloud/token/get", (r, g) -> {
            JsonObject me = login(r);
            // The token is only the user id plus a random number made here, whereas a RongCloud
            // token is issued by RongCloud's server API and checked by its servers when the client
            // connects.
            me.addProperty("token", id(me) + ":" + rnd.nextInt(100000));
            return s(me, "token");
        });
    }
}
