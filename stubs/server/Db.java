/*
 * Part of the stand-in backend (see StubServer): the in-memory store. Users, tokens and SMS codes, plus one generic
 * table per kind of record the app writes (portfolios, trades, strategies, watchlist, groups, follows, posts, ...),
 * filled from seed.json at start.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import static server.StubServer.o;

final class Db {
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, List<JsonObject>> T = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(5000);
    static JsonObject seed;

    private Db() {
    }

    static void init() throws Exception {
        String file = System.getProperty("stub.seed", "stubs/server/seed.json");
        InputStream in = Files.exists(Paths.get(file)) ? Files.newInputStream(Paths.get(file)) : Db.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("seed.json not found: " + file);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        Market.load(seed.getAsJsonArray("instruments"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            newUser(u.get("msisdn").getAsString(), u);
        }
        for (JsonElement e : seed.getAsJsonArray("strategies")) {
            JsonObject st = e.getAsJsonObject().deepCopy();
            JsonElement age = st.remove("age"); // trading days since its publication (60 where the line names none)
            Api.newStrategy(st, age == null ? 60 : age.getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("portfolios")) Api.seedPortfolio(e.getAsJsonObject());
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("id", ++n);
            a.addProperty("url", "http://i.quotehub.example/content.php?id=" + n);
            a.addProperty("add", Market.DATES.get(Market.DAYS - 1 - n * 3));
            add("articles", a);
        }
        for (JsonElement e : seed.getAsJsonArray("threads")) {
            Api.newPost(e.getAsJsonObject().deepCopy(), 0, 0);
        }
        for (JsonElement e : seed.getAsJsonArray("circles")) Api.newCircle(e.getAsJsonObject().deepCopy());
    }

    static JsonObject newUser(String phone, JsonObject base) {
        JsonObject u = base == null ? new JsonObject() : base;
        int id = u.has("id") ? u.get("id").getAsInt() : IDS.incrementAndGet();
        u.addProperty("id", id);
        u.addProperty("uid", String.valueOf(id));
        u.addProperty("msisdn", phone);
        u.addProperty("username", phone);
        if (!u.has("nickname")) u.addProperty("nickname", "U" + id);
        u.addProperty("avatarurl", "http://images.example/avatar/" + id + ".jpg");
        for (String k : new String[]{"level", "vip", "svip", "is_member", "is_staff", "qz", "task", "balance", "todaybonus", "todayreward",
                "totalreward", "totalbonus", "withbalance", "todayqz", "totalqz", "todayother", "totalother"})
            if (!u.has(k)) u.addProperty(k, 0);
        u.addProperty("task", 1);
        u.addProperty("pricelimit", 100);
        u.addProperty("numlimit", 5);
        u.addProperty("mpricelimit", 100);
        u.addProperty("ypricelimit", 1000);
        if (!u.has("chart")) u.addProperty("chart", true); // the seed has users of both kinds (AuthUitls.isChartUser)
        u.addProperty("index", true);
        u.addProperty("sns", true); // read with optBoolean (AuthUitls.isSnsUser)
        u.addProperty("invitecode", Integer.toString(id, 36).toUpperCase());
        if (!u.has("desc")) u.addProperty("desc", "");
        if (!u.has("notice")) u.addProperty("notice", "1|1|1|1");
        if (!u.has("date_joined")) u.addProperty("date_joined", now());
        add("users", u);
        return u;
    }

    static String token(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(t, u.get("id").getAsInt());
        return t;
    }

    static JsonObject userByToken(String token) {
        Integer id = TOKENS.get(token);
        return id == null ? null : user(id);
    }

    static JsonObject user(int id) {
        return first("users", x -> x.get("id").getAsInt() == id);
    }

    static JsonObject user(String uid) {
        try {
            return uid == null ? null : user(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject userByKey(String key) {
        JsonObject u = user(key);
        return u != null ? u : first("users", x -> key.equals(x.get("msisdn").getAsString()));
    }

    static List<JsonObject> t(String name) {
        return T.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    static JsonObject add(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : t(table)) if (p.test(x)) out.add(x);
        return out;
    }

    static JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject x : t(table)) if (p.test(x)) return x;
        return null;
    }

    static JsonObject byId(String table, String key, String id) {
        return id == null ? null : first(table, x -> x.has(key) && id.equals(x.get(key).getAsString()));
    }

    /** Does a "follow"-type row (kind, uid, target) exist? */
    static boolean has(String kind, int uid, String target) {
        return first("follows", x -> x.get("kind").getAsString().equals(kind) && x.get("uid").getAsInt() == uid
                && x.get("target").getAsString().equals(target)) != null;
    }

    /** Sets or clears a "follow"-type row; returns whether it exists afterwards. */
    static boolean toggle(String kind, int uid, String target, boolean on) {
        t("follows").removeIf(x -> x.get("kind").getAsString().equals(kind) && x.get("uid").getAsInt() == uid
                && x.get("target").getAsString().equals(target));
        if (on) add("follows", o("kind", kind, "uid", uid, "target", target, "time", now()));
        return on;
    }

    static int count(String kind, String target) {
        return where("follows", x -> x.get("kind").getAsString().equals(kind) && x.get("target").getAsString().equals(target)).size();
    }

    static String now() {
        return LocalDateTime.now(ZoneId.of("Asia/Shanghai")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r.deepCopy());
        return a;
    }
}
