/*
 * Part of the stand-in backend (see StubServer): the routes. Each handler computes its reply from the request, the
 * store (Db) and the market series (Market), in the shapes the app's beans and presenters read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Market.Inst;
import server.StubServer.Reply;
import server.StubServer.Req;

import static server.StubServer.arr;
import static server.StubServer.o;

final class Api {
    interface H {
        Object h(Req r) throws Exception;
    }

    private static final Map<String, H> R = new HashMap<>();
    private static final Pattern ID_PATH = Pattern.compile("(users|market/selected/op|portfolio/trade/cancel|qz/admin/modify)/([^/]+)(/update)?");
    private static final Pattern CODE = Pattern.compile("(?i)(sh|sz)?(\\d{6})(\\.(SH|SZ))?");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /** The list columns by the app's order codes (1 上市日期, 2 价格, 3 涨跌幅 ... 21 ROE); 0 = no column chosen. */
    private static final String[] ORDER = {"rate", "listdate", "now", "rate", "avgamount", "scale", "mtexp", "sevendays", "month1", "thisyear", "year1",
            "year3", "year5", "premium", "week1", "valuation", "pettm", "pepercent", "pbmrq", "pbpercent", "dividendrate", "roe"};

    private Api() {
    }

    static Object handle(Req r) throws Exception {
        H h = R.get(r.path);
        if (h == null) {
            Matcher m = ID_PATH.matcher(r.path);
            if (m.matches()) {
                r.p.put("_id", m.group(2));
                h = R.get(m.group(1) + (m.group(3) == null ? "" : m.group(3)));
            }
        }
        if (h != null) return h.h(r);
        if (r.path.matches(".*\\.(png|jpg|jpeg|gif)$")) return PNG;
        // Holds only the PDF header and end-of-file marker, with no objects, cross-reference table
        // or trailer, so it is not a document with pages that a PDF renderer can open.
        if (r.path.endsWith(".pdf")) return ("%PDF-1.4\n%" + r.path + "\n%%EOF\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (r.path.matches(".*\\.(html|php)$") || r.path.isEmpty() || r.path.startsWith("app/")) return "<html><body><h3>" + r.path + "</h3></body></html>";
        return new Reply(404, o("detail", "Not found."));
    }

    private static void on(String paths, H h) {
        for (String p : paths.split(",")) R.put(p.trim(), h);
    }

    // ---- helpers ----

    static JsonObject ok(Object... kv) {
        JsonObject j = o("status", 1, "desc", "", "forbidden", null);
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    static JsonObject fail(String desc) {
        return o("status", 0, "desc", desc, "forbidden", null);
    }

    // A page past the last one answers total 0: the paged lists end their paging on no data or a zero total.
    static JsonObject page(List<? extends JsonElement> all, Req r, int defNum) {
        int num = Math.max(1, r.i("num", defNum)), pg = Math.max(1, r.i("page", 1)), from = Math.min(all.size(), (pg - 1) * num);
        JsonArray a = new JsonArray();
        for (JsonElement e : all.subList(from, Math.min(all.size(), from + num))) a.add(e);
        return o("status", 1, "data", a, "total", a.size() == 0 ? 0 : all.size(), "forbidden", null);
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split("[|,;]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Codes of known instruments found anywhere in the text (para JSON, code lists). */
    static List<String> codesIn(String... texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) {
            if (t == null) continue;
            Matcher m = CODE.matcher(t);
            while (m.find()) {
                Inst in = Market.find(m.group());
                if (in != null && !out.contains(in.code)) out.add(in.code);
            }
        }
        return out;
    }

    static Object needLogin() {
        return new Reply(401, o("detail", "身份认证信息未提供。"));
    }

    /** The AI assistant's uid (the ai url of the system reply); it answers in im/msg/send. */
    static final int AI = 1000;

    static String nick(int uid) {
        if (uid == AI) return "AI投资助手";
        JsonObject u = Db.user(uid);
        return u == null ? "" : u.get("nickname").getAsString();
    }

    static String avatar(int uid) {
        JsonObject u = Db.user(uid);
        return u == null ? "" : u.get("avatarurl").getAsString();
    }

    static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static void copyParams(Req r, JsonObject into, String... keys) {
        for (String k : keys) if (r.s(k) != null) into.addProperty(k, r.s(k));
    }

    static boolean selected(Req r, String code) {
        return r.user != null && Db.first("selected", x -> i(x, "uid") == r.uid() && code.equals(s(x, "code"))) != null;
    }

    static JsonObject stock(Inst in, Req r) {
        JsonObject q = Market.quote(in);
        q.addProperty("selected", selected(r, in.code) ? 1 : 0);
        return q;
    }

    /**
     * The quote of a chart reply (K bars, minute line): the change as the percent text that the price panels and the
     * alert screen show ("+1.23%"), and the five bid and ask levels (one tick apart) of the full-screen order book.
     */
    static JsonObject chartStock(Inst in, Req r) {
        JsonObject q = stock(in, r);
        double now = in.close[Market.DAYS - 1], tick = now < 50 ? 0.001 : 0.01;
        q.addProperty("rate", String.format(Locale.ROOT, "%+.2f%%", q.get("rate").getAsDouble() * 100));
        for (int k = 1; k <= 5; k++) {
            q.addProperty("bid" + k, Market.round(now - (k - 1) * tick, 3));
            q.addProperty("bid" + k + "_volume", in.vol[Market.DAYS - 1] / (200 * k));
            q.addProperty("ask" + k, Market.round(now + k * tick, 3));
            q.addProperty("ask" + k + "_volume", in.vol[Market.DAYS - 1] / (250 * k));
        }
        return q;
    }

    /** Lists instruments filtered by the request's params and sorted by order/ordertype. */
    static List<JsonObject> instruments(Req r, boolean index) {
        List<String> types = split(r.s("fundtype")), tags = split(r.s("tag")), codes = split(r.s("code"));
        String indexcode = r.s("indexcode"), key = r.s("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (Inst in : Market.ALL.values()) {
            if (index != "INDEX".equals(in.kind) || (!index && !in.fund())) continue;
            if (!types.isEmpty() && !types.contains(in.kind)) continue;
            if (!tags.isEmpty() && !tags.contains(in.tag) && !tags.contains("999")) continue;
            if (!codes.isEmpty() && codesIn(r.s("code")).indexOf(in.code) < 0) continue;
            if (indexcode != null && Market.find(indexcode) != null && !Market.find(indexcode).code.equals(in.ref)) continue;
            if (key != null && !in.name.contains(key) && !in.code.contains(key)) continue;
            JsonObject q = stock(in, r);
            List<String> val = split(r.s("valuation"));
            if (index && !val.isEmpty() && !val.contains(String.valueOf(i(q, "valuation")))) continue;
            out.add(q);
        }
        String field = ORDER[Math.max(0, Math.min(ORDER.length - 1, r.i("order", 0)))];
        Comparator<JsonObject> c = Comparator.comparingDouble(x -> num(x, field));
        out.sort(r.i("ordertype", 1) == 1 ? c.reversed() : c);
        out.forEach(Market::listRow);
        return out;
    }

    /** "low|high": the 30% and 70% points of a valuation (now = v) that moves with the index over the last 750 days. */
    static String band(Inst ix, double v) {
        double[] a = new double[750];
        for (int k = 0; k < 750; k++) a[k] = v * ix.close[Market.DAYS - 750 + k] / ix.close[Market.DAYS - 1];
        Arrays.sort(a);
        return Market.round(a[225], 2) + "|" + Market.round(a[525], 2);
    }

    /** A field as a number for sorting: dates as yyyyMMdd, missing as 0. */
    static double num(JsonObject x, String f) {
        String v = s(x, f);
        return v == null ? 0 : Double.parseDouble(v.matches("\\d{4}-\\d\\d-\\d\\d") ? v.replace("-", "") : v);
    }

    static JsonObject quotesMap(Req r) {
        JsonObject m = new JsonObject();
        for (String c : split(r.s("codes"))) {
            Inst in = Market.find(c);
            if (in != null) m.add(c, stock(in, r));
        }
        return m;
    }

    static String pct(double v) {
        return String.format(Locale.ROOT, "%.2f%%", v * 100);
    }

    /**
     * Backtest-style report of holding codes with weights over starttime..endtime (default: defDays back): net value
     * charts (date -> [value, benchmark]), and for the whole span, 1m, 3m, 1y and 3y a stats entry whose indicators
     * carry "12.34%" strings.
     */
    static JsonObject perf(List<String> codes, List<Double> w, String bench, Req r, int defDays) {
        return perf(codes, w, (s, e) -> Market.curve(codes, w, s, e), bench, r, defDays);
    }

    /** The same report of a net value curve that curve(s, e) gives for the span (a strategy's, from Backtest.nav). */
    static JsonObject perf(List<String> codes, List<Double> w, java.util.function.BiFunction<Integer, Integer, double[]> curve, String bench, Req r, int defDays) {
        int e = Market.dateIndex(r.s("endtime"), Market.DAYS - 1), s = Market.dateIndex(r.s("starttime"), Math.max(0, e - defDays));
        if (s >= e) s = Math.max(0, e - 20);
        Inst b = Market.find(bench == null ? "000300.SH" : bench);
        if (b == null) b = Market.find("000300.SH");
        double[] nav = curve.apply(s, e), bn = Market.curve(Arrays.asList(b.code), Arrays.asList(100.0), s, e);
        JsonObject chart = new JsonObject();
        for (int k = 0; k < nav.length; k++) chart.add(Market.DATES.get(s + k), arr(Arrays.asList(Market.round(nav[k], 4), Market.round(bn[k], 4))));
        JsonArray stats = new JsonArray();
        String[][] names = {{"totalreturn", "累计收益"}, {"annualreturn", "年化收益"}, {"maxDD", "最大回撤"}, {"sharpe", "夏普比率"}, {"volatility", "年化波动率"}, {"win", "日胜率"}};
        for (int span : new int[]{nav.length - 1, 21, 63, 250, 750}) {
            int from = Math.max(0, nav.length - 1 - span);
            Map<String, Double> st = Market.stats(Arrays.copyOfRange(nav, from, nav.length)), bs = Market.stats(Arrays.copyOfRange(bn, from, bn.length));
            JsonArray ind = new JsonArray();
            for (String[] n : names) {
                boolean ratio = "sharpe".equals(n[0]);
                ind.add(o("name", n[1], "value", ratio ? str(st.get(n[0])) : pct(st.get(n[0])), "benchmark", ratio ? str(bs.get(n[0])) : pct(bs.get(n[0])),
                        "value1", ratio ? str(st.get(n[0])) : pct(st.get(n[0])), "value2", ratio ? str(bs.get(n[0])) : pct(bs.get(n[0]))));
            }
            stats.add(o("indicator", ind, "range", arr(Arrays.asList(Market.DATES.get(s + from), Market.DATES.get(e)))));
        }
        JsonArray corr = new JsonArray(), alloc = new JsonArray();
        JsonObject decp = new JsonObject(), related = new JsonObject();
        Map<String, double[]> curves = new LinkedHashMap<>();
        for (String c : codes) if (Market.find(c) != null) curves.put(Market.find(c).code, Market.curve(Arrays.asList(Market.find(c).code), Arrays.asList(100.0), s, e));
        for (Map.Entry<String, double[]> x : curves.entrySet()) {
            JsonObject row = new JsonObject();
            for (Map.Entry<String, double[]> y : curves.entrySet()) row.addProperty(y.getKey(), Market.round(corrOf(x.getValue(), y.getValue()), 2));
            related.add(x.getKey(), row);
        }
        for (int k = 0; k < codes.size(); k++) {
            Inst in = Market.find(codes.get(k));
            if (in == null) continue;
            Inst ix = in.ref == null ? null : Market.ALL.get(in.ref);
            double one = Market.stats(curves.get(in.code)).get("totalreturn");
            corr.add(o("code", in.code, "name", in.name, "indexcode", ix == null ? null : ix.code, "indexname", ix == null ? null : ix.name));
            decp.add(in.code, arr(Arrays.asList(pct(one * w.get(k) / 100), pct(w.get(k) / 100))));
            alloc.add(o("code", in.code, "name", in.name, "position", str(w.get(k)), "indexcode", ix == null ? null : ix.code,
                    "indexname", ix == null ? null : ix.name, "property", in.tag, "value", str(w.get(k)), "asset", in.tag));
        }
        Map<String, Double> all = Market.stats(nav);
        String first = codes.isEmpty() || Market.find(codes.get(0)) == null ? "" : Market.find(codes.get(0)).name;
        return o("status", 1, "starttime", Market.DATES.get(s), "endtime", Market.DATES.get(e), "benchmark", arr(Arrays.asList(b.name)),
                "indexbenchmark", arr(Arrays.asList(b.name)), "stockbenchmark", arr(Arrays.asList(b.name)), "correlation", corr, "related", related,
                "decomposition", decp, "allocation", alloc, "indexstats", stats, "stockstats", stats, "stats", stats, "indexchart", chart,
                "stockchart", chart, "chart", chart, "indexearliesttime", Market.DATES.get(s), "stockearliesttime", Market.DATES.get(s),
                "indexearliestname", first, "stockearliestname", first, "totalreturn", all.get("totalreturn"),
                "annualreturn", all.get("annualreturn"), "mdown", all.get("maxDD"), "sharpe", all.get("sharpe"));
    }

    /** Correlation of the daily returns of two value curves. */
    static double corrOf(double[] a, double[] b) {
        int n = Math.min(a.length, b.length) - 1;
        double ma = 0, mb = 0, ab = 0, aa = 0, bb = 0;
        for (int t = 1; t <= n; t++) {
            ma += a[t] / a[t - 1] - 1;
            mb += b[t] / b[t - 1] - 1;
        }
        ma /= Math.max(1, n);
        mb /= Math.max(1, n);
        for (int t = 1; t <= n; t++) {
            double x = a[t] / a[t - 1] - 1 - ma, y = b[t] / b[t - 1] - 1 - mb;
            ab += x * y;
            aa += x * x;
            bb += y * y;
        }
        return aa == 0 || bb == 0 ? 1 : ab / Math.sqrt(aa * bb);
    }

    static List<Double> weights(String pos, int n) {
        List<Double> w = new ArrayList<>();
        List<String> p = split(pos);
        for (int k = 0; k < n; k++) {
            double d = 100.0 / Math.max(1, n);
            try {
                if (k < p.size()) d = Double.parseDouble(p.get(k));
            } catch (NumberFormatException ignored) {
                // keep the equal weight
            }
            w.add(d);
        }
        return w;
    }

    // ---- strategies ----

    static JsonObject newStrategy(JsonObject st, int ageDays) {
        int stid = Db.IDS.incrementAndGet();
        st.addProperty("stid", stid);
        if (!st.has("codes")) st.add("codes", arr(Backtest.codes(Backtest.of(st))));
        String created = Market.DATES.get(Market.DAYS - 1 - ageDays);
        st.addProperty("createtime", created + " 09:30:00");
        st.addProperty("publishtime", created);
        st.addProperty("updatetime", Market.DATES.get(Market.DAYS - 1) + " 15:00:00");
        st.addProperty("status", 1);
        for (String k : new String[]{"permission", "price", "limitst", "limitfollow", "limitpara", "vip", "svip", "ai"}) if (!st.has(k)) st.addProperty(k, 0);
        return Db.add("strategies", st);
    }

    static List<String> stCodes(JsonObject st) {
        List<String> c = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("codes")) c.add(e.getAsString());
        return c;
    }

    static JsonObject stItem(JsonObject st, Req r) {
        List<String> codes = stCodes(st);
        Map<String, String> p = Backtest.of(st);
        int age = Market.DAYS - 1 - Market.dateIndex(s(st, "publishtime"), Market.DAYS - 1);
        Map<String, Double> pub = Market.stats(Backtest.nav(p, Market.DAYS - 1 - Math.max(1, age), Market.DAYS - 1));
        Map<String, Double> bt = Market.stats(Backtest.nav(p, Market.DAYS - 251, Market.DAYS - 1));
        int owner = i(st, "uid");
        String stid = s(st, "stid");
        JsonObject notice = Db.first("notices", x -> "st".equals(s(x, "kind")) && stid.equals(s(x, "target")) && i(x, "uid") == r.uid());
        JsonObject it = st.deepCopy();
        it.remove("codes");
        for (Object[] kv : new Object[][]{{"nickname", nick(owner)}, {"avatarurl", avatar(owner)}, {"follow", Db.has("st", r.uid(), stid) ? 1 : 0},
                {"is_follow", Db.has("st", r.uid(), stid) ? 1 : 0}, {"follownum", Db.count("st", stid)}, {"pubreturn", pub.get("totalreturn")},
                {"stockreturn", bt.get("annualreturn")}, {"stocksharpe", bt.get("sharpe")}, {"stockmdown", bt.get("maxDD")},
                {"annualreturn", bt.get("annualreturn")}, {"sharpe", bt.get("sharpe")}, {"mdown", bt.get("maxDD")}, {"rundays", age},
                {"nexttradetime", Market.DATES.get(Market.DAYS - 1) + " 14:50"}, {"profile", s(st, "description")}, {"name", s(st, "title")},
                {"modelname", modelName(i(st, "model"))}, {"weixin", notice == null ? 0 : i(notice, "push")}, {"choose", false}, {"comment", 0},
                {"is_member", owner == r.uid() ? 1 : 0}, {"is_reward", Db.first("rewards", x -> i(x, "uid") == r.uid() && stid.equals(s(x, "stid"))) == null ? 0 : 1},
                {"productnum", codes.size()}, {"type", 1}, {"id", st.get("stid").getAsInt()},
                {"lastradeinfo", ""}, {"tag", s(st, "description")}, {"frequency", frequency(p, Market.DAYS - 251, Market.DAYS - 1)},
                {"capacity", capacity(codes, Market.DAYS - 1)}})
            it.add((String) kv[0], StubServer.tree(kv[1]));
        return it;
    }

    /** A strategy's return over its last n trading days (the boards' and the filter's quarter is 60, their year 250). */
    static double lastReturn(JsonObject st, int n) {
        return Market.stats(Backtest.nav(Backtest.of(st), Market.DAYS - 1 - n, Market.DAYS - 1)).get("totalreturn");
    }

    static String modelName(int model) {
        for (JsonElement e : Db.seed.getAsJsonArray("models"))
            if (e.getAsJsonArray().get(0).getAsInt() == model) return e.getAsJsonArray().get(1).getAsString();
        return "";
    }

    static JsonObject stById(Req r) {
        return Db.byId("strategies", "stid", r.s("stid", r.s("substid", r.s("id"))));
    }

    static Object stList(Req r, List<JsonObject> rows, Comparator<JsonObject> order) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject st : rows) items.add(stItem(st, r));
        if (order != null) items.sort(order);
        String kw = r.s("keyword");
        if (kw != null) items.removeIf(x -> !s(x, "title").contains(kw));
        bounds(r, items);
        return page(items, r, 10);
    }

    /** The filters' performance bounds: at least so many run days, that return since publication, annual return and sharpe; a drawdown no deeper than mdown (negative). */
    static void bounds(Req r, List<JsonObject> items) {
        items.removeIf(x -> x.has("rundays") && i(x, "rundays") < r.d("rundays", 0) || x.get("pubreturn").getAsDouble() < r.d("pubreturn", -1e9)
                || x.get("annualreturn").getAsDouble() < r.d("annualreturn", -1e9)
                || x.get("sharpe").getAsDouble() < r.d("sharpe", -1e9) || -x.get("mdown").getAsDouble() < r.d("mdown", -1e9));
    }

    static Comparator<JsonObject> by(String field) {
        return Comparator.comparingDouble((JsonObject x) -> x.get(field).getAsDouble()).reversed();
    }

    // ---- portfolios ----

    static void seedPortfolio(JsonObject seed) {
        int age = seed.has("age") ? i(seed, "age") : 120;
        JsonObject pf = newPortfolio(i(seed, "uid"), s(seed, "title"), s(seed, "desc"), age);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("hold").entrySet())
            trade(pf, e.getKey(), e.getValue().getAsDouble(), Market.DAYS - 1 - age);
        // and its later rebalances, oldest first: days ago -> the new weights of the funds it names
        if (seed.has("rebalance")) for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("rebalance").entrySet())
            for (Map.Entry<String, JsonElement> e : d.getValue().getAsJsonObject().entrySet())
                trade(pf, e.getKey(), e.getValue().getAsDouble(), Market.DAYS - 1 - Integer.parseInt(d.getKey()));
        // a seed line may name its subscribers (the 热门 order) and an order still pending (委托: the stand-in's market never
        // reaches the next session that would fill it)
        if (seed.has("follows")) for (JsonElement u : seed.getAsJsonArray("follows")) Db.toggle("pf", u.getAsInt(), s(pf, "pfid"), true);
        if (seed.has("pending")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pending").entrySet()) {
            Inst in = Market.find(e.getKey());
            JsonObject hold = pf.getAsJsonObject("hold");
            double old = hold.has(in.code) ? hold.get(in.code).getAsDouble() : 0, target = e.getValue().getAsDouble();
            Db.add("orders", o("id", Db.IDS.incrementAndGet(), "pfid", i(pf, "pfid"), "code", in.code, "name", in.name, "flag", target > old ? "0" : "1",
                    "price", in.close[Market.DAYS - 1], "orgpos", old, "lastpos", target, "time", Db.now(), "status", 0));
        }
    }

    static JsonObject newPortfolio(int uid, String title, String desc, int ageDays) {
        int pfid = Db.IDS.incrementAndGet();
        return Db.add("portfolios", o("pfid", pfid, "uid", uid, "title", title, "desc", desc == null ? "" : desc, "status", 1, "limitfollow", 0,
                "createtime", Market.DATES.get(Market.DAYS - 1 - ageDays), "start", Market.DAYS - 1 - ageDays, "hold", new JsonObject(), "cost", new JsonObject()));
    }

    static void trade(JsonObject pf, String code, double target, int day) {
        Inst in = Market.find(code);
        if (in == null) return;
        JsonObject hold = pf.getAsJsonObject("hold"), cost = pf.getAsJsonObject("cost");
        double old = hold.has(in.code) ? hold.get(in.code).getAsDouble() : 0, price = in.close[day];
        if (target > old) cost.addProperty(in.code, Market.round(old <= 0 ? price : (cost.get(in.code).getAsDouble() * old + price * (target - old)) / target, 4));
        if (target <= 0) hold.remove(in.code);
        else hold.addProperty(in.code, target);
        Db.add("trades", o("id", Db.IDS.incrementAndGet(), "pfid", pf.get("pfid").getAsInt(), "code", in.code, "name", in.name,
                "flag", target > old ? "0" : "1", "price", price, "orgpos", old, "lastpos", target, "time", Market.DATES.get(day) + " 14:55:00", "day", day));
    }

    /** Net value curve of a portfolio from its creation, replaying its trades day by day. */
    static double[] pfCurve(JsonObject pf) {
        int s = i(pf, "start");
        int pfid = i(pf, "pfid");
        List<JsonObject> trades = Db.where("trades", x -> i(x, "pfid") == pfid);
        Map<String, Double> w = new LinkedHashMap<>();
        double[] nav = new double[Market.DAYS - s];
        nav[0] = 1;
        for (int d = s; d < Market.DAYS; d++) {
            if (d > s) {
                double r = 0;
                for (Map.Entry<String, Double> e : w.entrySet()) {
                    Inst in = Market.ALL.get(e.getKey());
                    r += e.getValue() / 100 * (in.close[d] / in.close[d - 1] - 1);
                }
                nav[d - s] = nav[d - s - 1] * (1 + r);
            }
            for (JsonObject t : trades) if (i(t, "day") == d) w.put(s(t, "code"), t.get("lastpos").getAsDouble());
        }
        return nav;
    }

    static double position(JsonObject pf) {
        double p = 0;
        for (Map.Entry<String, JsonElement> e : pf.getAsJsonObject("hold").entrySet()) p += e.getValue().getAsDouble();
        return p;
    }

    static JsonObject pfItem(JsonObject pf, Req r) {
        double[] nav = pfCurve(pf);
        if (r.pfFigures == null) r.pfFigures = pfFigures();
        Map<String, Double> st = Market.stats(nav), lv = rating(pf, r.pfFigures);
        // levels 1-5 (the mean percentile / 20, at least 1); from level 2 a style (评级说明): 3 全能型 when its annual return and
        // sharpe both rank in the top fifth, else 1 进取型 when its annual return ranks above its sharpe, else 2 稳健型
        int level = Math.max(1, (int) Math.round(lv.get("level")));
        int style = level < 2 ? 0 : lv.get("annualpct") >= 80 && lv.get("sharpepct") >= 80 ? 3 : lv.get("annualpct") > lv.get("sharpepct") ? 1 : 2;
        String pfid = s(pf, "pfid");
        int owner = i(pf, "uid");
        double today = nav.length > 1 ? nav[nav.length - 1] / nav[nav.length - 2] - 1 : 0;
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> e : pf.getAsJsonObject("hold").entrySet()) {
            Inst in = Market.ALL.get(e.getKey());
            double pos = e.getValue().getAsDouble(), cost = pf.getAsJsonObject("cost").get(in.code).getAsDouble(), now = in.close[Market.DAYS - 1];
            // the app's portfolio rows carry the exchange-less code (it appends .SH/.SZ itself, CodeUtitls.getNewEtfCode)
            rows.add(arr(Arrays.asList(in.name, in.code.substring(0, 6), str(pos), str(cost), str(sellable(pf, in.code, pos)), str(now), str(Market.round((now / in.close[Market.DAYS - 2] - 1) * 100, 2)),
                    str(Market.round(now / cost - 1, 4)), str(pos))));
        }
        double cash = Market.round(100 - position(pf), 2);
        int pfidInt = i(pf, "pfid");
        List<JsonObject> trades = Db.where("trades", x -> i(x, "pfid") == pfidInt);
        JsonObject it = pf.deepCopy();
        it.remove("hold");
        it.remove("cost");
        for (Object[] kv : new Object[][]{{"nickname", nick(owner)}, {"avatarurl", avatar(owner)}, {"stock", rows},
                {"cash", arr(Arrays.asList("现金", "cash", str(cash), "1", "0", "1", "0", "0", str(cash)))}, {"postion", Market.round(100 - cash, 2)},
                {"total_ret", st.get("totalreturn")}, {"today_ret", Market.round(today, 5)}, {"totalreturn", st.get("totalreturn")},
                {"annualreturn", st.get("annualreturn")}, {"mdown", st.get("maxDD")}, {"sharpe", st.get("sharpe")}, {"level", level}, {"style", style},
                {"follow", Db.has("pf", r.uid(), pfid) ? 1 : 0}, {"is_follow", Db.has("pf", r.uid(), pfid) ? 1 : 0}, {"follow_num", Db.count("pf", pfid)},
                {"follownum", Db.count("pf", pfid)}, {"is_member", owner == r.uid() ? 1 : 0}, {"choose", false},
                {"weixin", Db.first("notices", x -> "pf".equals(s(x, "kind")) && pfid.equals(s(x, "target")) && i(x, "uid") == r.uid() && i(x, "push") == 1) == null ? 0 : 1}, {"id", pfidInt}, {"type", 2},
                {"lasttrade", trades.isEmpty() ? "" : s(trades.get(trades.size() - 1), "time")}, {"qzid", null}})
            it.add((String) kv[0], StubServer.tree(kv[1]));
        return it;
    }

    /** The part of a holding that can be sold today (T+1): what was held before today's trades. */
    static double sellable(JsonObject pf, String code, double pos) {
        double before = 0;
        for (JsonObject t : Db.where("trades", x -> i(x, "pfid") == i(pf, "pfid") && code.equals(s(x, "code")) && i(x, "day") < Market.DAYS - 1))
            before = t.get("lastpos").getAsDouble();
        return Math.min(pos, before);
    }

    /** Strategy and benchmark (沪深300) return and max drawdown in percent over days s..e: the four columns of a period row. */
    static JsonArray periodRow(Map<String, String> p, int s, int e) {
        Map<String, Double> st = Market.stats(Backtest.nav(p, s, e));
        Map<String, Double> bm = Market.stats(Market.curve(Arrays.asList("000300.SH"), weights(null, 1), s, e));
        return arr(Arrays.asList(str(st.get("totalreturn") * 100), str(bm.get("totalreturn") * 100), str(-st.get("maxDD") * 100), str(-bm.get("maxDD") * 100)));
    }

    /** The strategy's percent of each of the codes, as its last trade set them. */
    static List<Double> held(Map<String, String> p, List<String> codes) {
        Map<String, Double> h = target(p, Market.DAYS - 1);
        List<Double> w = new ArrayList<>();
        for (String c : codes) w.add(h.getOrDefault(c, 0.0));
        return w;
    }

    /** The holding (code -> percent) after day d - 1's close, moved with the prices to day d's close (the rest cash). */
    static Map<String, Double> drifted(Map<String, Double> h, int d) {
        Map<String, Double> out = new LinkedHashMap<>();
        double total = 100;
        for (Map.Entry<String, Double> x : h.entrySet()) {
            Inst in = Market.ALL.get(x.getKey());
            double v = in == null ? x.getValue() : x.getValue() * in.close[d] / in.close[d - 1];
            out.put(x.getKey(), v);
            total += v - x.getValue();
        }
        for (Map.Entry<String, Double> x : out.entrySet()) x.setValue(x.getValue() * 100 / total);
        return out;
    }

    /**
     * The strategy's trades on days s..e (it starts in cash before s): each day its holding differs from the day
     * before's moved with the prices, code -> the entry of a trade list (orgPos, curPos as ratios; flag 0 buy, 1 sell;
     * the day's close as the price).
     */
    static JsonObject tradeDays(Map<String, String> p, int s, int e) {
        JsonObject data = new JsonObject();
        Map<String, Double> before = new LinkedHashMap<>();
        for (int d = s; d <= e; d++) {
            Map<String, Double> now = Backtest.holding(p, d);
            JsonObject day = new JsonObject();
            Set<String> codes = new LinkedHashSet<>(before.keySet());
            codes.addAll(now.keySet());
            for (String c : codes) {
                double org = before.getOrDefault(c, 0.0), cur = now.getOrDefault(c, 0.0);
                Inst in = Market.ALL.get(c);
                if (Math.abs(cur - org) >= 0.05 && in != null) day.add(c, o("code", c, "name", in.name, "orgPos", Market.round(org / 100, 4),
                        "curPos", Market.round(cur / 100, 4), "flag", cur > org ? 0 : 1, "price", Market.round(in.close[d], 3), "amount", ""));
            }
            if (day.size() > 0) data.add(Market.DATES.get(d), day);
            if (d < e) before = drifted(now, d + 1);
        }
        return data;
    }

    /** The holding the strategy set at its last trade up to day e: what it trades back to (the target of its next trade). */
    static Map<String, Double> target(Map<String, String> p, int e) {
        return Backtest.holding(p, lastTrade(p, e));
    }

    /** The day of the strategy's last trade up to day e (0 if it never traded). */
    static int lastTrade(Map<String, String> p, int e) {
        int d = e;
        while (d > 0 && !traded(drifted(Backtest.holding(p, d - 1), d), Backtest.holding(p, d))) d--;
        return d;
    }

    /** Trades a year on days s..e: the days after s on which the holding changes, per 250 days. */
    static double frequency(Map<String, String> p, int s, int e) {
        JsonObject t = tradeDays(p, s, e);
        return Market.round((t.size() - (t.has(Market.DATES.get(s)) ? 1 : 0)) * 250.0 / Math.max(1, e - s), 1);
    }

    /** Capacity: a tenth of the smallest average daily traded amount (close times volume, the 20 days to day e) among the codes. */
    static long capacity(List<String> codes, int e) {
        long min = Long.MAX_VALUE;
        for (String c : codes) {
            Inst in = Market.find(c);
            double avg = 0;
            for (int d = Math.max(0, e - 19); in != null && d <= e; d++) avg += in.vol[d] * in.close[d] / 20;
            if (in != null) min = Math.min(min, (long) (avg / 10));
        }
        return min == Long.MAX_VALUE ? 0 : min;
    }

    /** Whether a holding differs from another by a trade (0.05 point or more in a code). */
    static boolean traded(Map<String, Double> was, Map<String, Double> now) {
        Set<String> codes = new LinkedHashSet<>(was.keySet());
        codes.addAll(now.keySet());
        for (String c : codes) if (Math.abs(was.getOrDefault(c, 0.0) - now.getOrDefault(c, 0.0)) >= 0.05) return true;
        return false;
    }

    /**
     * Rating figures of every strategy since its publication: annual return, information ratio against 沪深300,
     * sharpe, run days, trades a year (over the last year's backtest).
     */
    static Map<String, double[]> figures() {
        Map<String, double[]> all = new LinkedHashMap<>();
        int e = Market.DAYS - 1;
        for (JsonObject st : Db.t("strategies")) {
            Map<String, String> p = Backtest.of(st);
            int age = e - Market.dateIndex(s(st, "publishtime"), e), s = e - Math.max(1, age);
            double[] f = perfFigures(Backtest.nav(p, s, e), s, e, age);
            all.put(s(st, "stid"), new double[]{f[0], f[1], f[2], f[3], frequency(p, e - 250, e)});
        }
        return all;
    }

    /** The rating figures of every portfolio since its creation (no trades a year): portfolios are rated among themselves. */
    static Map<String, double[]> pfFigures() {
        Map<String, double[]> all = new LinkedHashMap<>();
        for (JsonObject pf : Db.t("portfolios")) all.put(s(pf, "pfid"), perfFigures(pfCurve(pf), i(pf, "start"), Market.DAYS - 1, Market.DAYS - 1 - i(pf, "start")));
        return all;
    }

    /** Annual return, information ratio against 沪深300, sharpe of a curve over days s..e, and its run days. */
    static double[] perfFigures(double[] nav, int s, int e, int age) {
        double[] bn = Market.curve(Arrays.asList("000300.SH"), Arrays.asList(100.0), s, e);
        double sum = 0, sq = 0;
        for (int t = 1; t < nav.length; t++) {
            double x = nav[t] / nav[t - 1] - bn[t] / bn[t - 1];
            sum += x;
            sq += x * x;
        }
        double mean = sum / Math.max(1, nav.length - 1), sd = Math.sqrt(Math.max(0, sq / Math.max(1, nav.length - 1) - mean * mean));
        Map<String, Double> m = Market.stats(nav);
        return new double[]{m.get("annualreturn"), Market.round(sd == 0 ? 0 : mean / sd * Math.sqrt(250), 3), m.get("sharpe"), age};
    }

    /** A strategy's (or portfolio's) rating: its figures, their percentiles among all of them, and the level (0-5, the mean percentile / 20). */
    static Map<String, Double> rating(JsonObject st, Map<String, double[]> all) {
        String[] names = {"annual", "ir", "sharpe", "days", "frequency"};
        double[] mine = all.get(s(st, st.has("stid") ? "stid" : "pfid"));
        Map<String, Double> m = new LinkedHashMap<>();
        double sum = 0;
        for (int k = 0; k < mine.length; k++) {
            int below = 0;
            for (double[] f : all.values()) if (f[k] <= mine[k]) below++;
            double pct = Market.round(100.0 * below / all.size(), 2);
            m.put(names[k], mine[k]);
            m.put(names[k] + "pct", pct);
            if (k < 4) sum += pct;
        }
        m.put("level", Market.round(sum / 4 / 20, 1));
        return m;
    }

    static String str(double d) {
        return String.valueOf(Market.round(d, 4));
    }

    static JsonObject pf(Req r) {
        return Db.byId("portfolios", "pfid", r.s("pfid", r.s("_id")));
    }

    static Object pfList(Req r, List<JsonObject> rows) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject pf : rows) items.add(pfItem(pf, r));
        String kw = r.s("keyword");
        if (kw != null) items.removeIf(x -> !s(x, "title").contains(kw));
        if (r.i("weixin", 0) == 1) items.removeIf(x -> i(x, "weixin") != 1);
        // The list screens' orders: 我的组合 0 latest created, 1 latest trade, 2 return; 订阅组合 0/1 latest/earliest subscribed,
        // 2 latest trade, 3 return, 4 annual return, 5 max drawdown (smallest first), 6 Sharpe.
        boolean mine = r.path.contains("mine");
        int order = Math.max(0, Math.min(r.i("order", 0), mine ? 2 : 6));
        String key = (mine ? new String[]{"pfid", "trade", "totalreturn"} : new String[]{"follow", "follow", "trade", "totalreturn", "annualreturn", "mdown", "sharpe"})[order];
        List<JsonObject> follows = Db.t("follows"), trades = Db.t("trades");
        Comparator<JsonObject> c = Comparator.comparingDouble((JsonObject x) -> key.equals("follow")
                ? follows.indexOf(Db.first("follows", f -> "pf".equals(s(f, "kind")) && i(f, "uid") == r.uid() && s(x, "pfid").equals(s(f, "target"))))
                : key.equals("trade") ? trades.stream().filter(t -> i(t, "pfid") == i(x, "pfid")).mapToInt(t -> i(t, "id")).max().orElse(0) : x.get(key).getAsDouble());
        items.sort(!mine && (order == 1 || order == 5) ? c : c.reversed());
        return page(items, r, 10);
    }

    // ---- forum, circles ----

    static JsonObject newPost(JsonObject p, int threadId, int parentId) {
        int id = Db.IDS.incrementAndGet();
        p.addProperty("post_id", id);
        p.addProperty("thread_id", threadId == 0 ? id : threadId);
        p.addProperty("parent_id", parentId);
        p.addProperty("publish_time", Db.now());
        return Db.add("posts", p);
    }

    static JsonObject postItem(JsonObject p, Req r) {
        JsonObject it = p.deepCopy();
        int uid = i(p, "uid"), id = i(p, "post_id");
        it.addProperty("nickname", nick(uid));
        it.addProperty("avatarurl", avatar(uid));
        it.addProperty("name_tag", "");
        it.addProperty("like_count", Db.count("like", String.valueOf(id)));
        it.addProperty("is_like", Db.has("like", r.uid(), String.valueOf(id)) ? 1 : 0);
        List<JsonObject> replies = Db.where("posts", x -> i(x, "parent_id") == id);
        it.addProperty("reply_count", replies.size());
        JsonArray rd = new JsonArray();
        for (JsonObject x : replies.subList(0, Math.min(2, replies.size())))
            rd.add(o("nickname", nick(i(x, "uid")), "content", s(x, "content"), "comment_nickname", nick(uid), "name_tag", ""));
        it.add("reply_data", rd);
        it.addProperty("is_sticky", i(p, "is_sticky"));
        it.addProperty("itemId", id);
        return it;
    }

    static JsonObject newCircle(JsonObject c) {
        c.addProperty("qzid", String.valueOf(Db.IDS.incrementAndGet()));
        c.addProperty("status", 1);
        if (!c.has("desc")) c.addProperty("desc", "");
        return Db.add("circles", c);
    }

    static JsonObject qzItem(JsonObject c, Req r) {
        JsonObject it = c.deepCopy();
        int owner = i(c, "uid");
        String qzid = s(c, "qzid");
        it.addProperty("nickname", nick(owner));
        it.addProperty("avatarurl", s(c, "avatarurl") == null ? avatar(owner) : s(c, "avatarurl"));
        it.addProperty("is_member", owner == r.uid() || Db.has("qz", r.uid(), qzid) ? 1 : 0);
        it.addProperty("num", Db.count("qz", qzid) + 1);
        it.addProperty("setok", 1);
        it.addProperty("validity", "");
        it.addProperty("warning", "");
        return it;
    }

    // ---- news ----

    static JsonObject article(JsonObject a, Req r) {
        JsonObject it = a.deepCopy();
        // An article's author is its column (the app opens column_info.php with author_id).
        for (JsonElement c : Db.seed.getAsJsonArray("columns"))
            if (s(c.getAsJsonObject(), "column_id").equals(s(a, "column_id"))) {
                it.addProperty("author_id", s(a, "column_id"));
                it.addProperty("author_name", s(c.getAsJsonObject(), "column_name"));
                it.addProperty("author_avatar", s(c.getAsJsonObject(), "column_avatar"));
            }
        it.addProperty("date", s(a, "add"));
        it.addProperty("itemType", 0);
        it.addProperty("thumbnail", "");
        it.addProperty("fav", Db.has("fav", r.uid(), s(a, "url")) ? 1 : 0);
        JsonArray st = new JsonArray();
        for (JsonElement c : a.getAsJsonArray("codes")) {
            Inst in = Market.find(c.getAsString());
            if (in != null) st.add(stock(in, r));
        }
        it.add("stocks", st);
        return it;
    }

    static List<JsonObject> articles(Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Db.t("articles")) if (p.test(a) && i(a, "blocked") == 0) out.add(article(a, r)); // blocked by staff: admin_op.php
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "add")).reversed());
        return out;
    }

    static JsonObject column(JsonObject c, Req r) {
        JsonObject it = c.deepCopy();
        String uid = r.s("uid");
        it.addProperty("follow", uid != null && Db.has("column", Integer.parseInt(uid.replaceAll("\\D", "0")), s(c, "column_id")) ? 1 : 0);
        return it;
    }

    /** The user a list is asked for: the uid parameter (another user's home page), else the signed-in user. */
    static int uidParam(Req r) {
        try {
            return Integer.parseInt(r.s("uid", ""));
        } catch (NumberFormatException e) {
            return r.user != null ? r.uid() : 0;
        }
    }

    static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    // ---- users ----

    static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        String uid = s(u, "uid");
        p.addProperty("fansnum0", Db.count("user", uid));
        p.addProperty("fansnum1", Db.where("follows", x -> "user".equals(s(x, "kind")) && i(x, "uid") == i(u, "id")).size());
        p.addProperty("followst", Db.where("follows", x -> "st".equals(s(x, "kind")) && i(x, "uid") == i(u, "id")).size());
        // A membership runs 365 days.
        if (i(u, "vip") == 1) p.addProperty("vipdays", 365);
        if (i(u, "svip") == 1) p.addProperty("svipdays", 365);
        p.add("vipvalidity", i(u, "vip") == 1 ? new com.google.gson.JsonPrimitive(java.time.LocalDate.now().plusDays(365).toString()) : com.google.gson.JsonNull.INSTANCE);
        p.addProperty("is_staff", i(u, "is_staff") == 1); // read with optBoolean (AuthUitls.isStaff)
        p.add("svipvalidity", i(u, "svip") == 1 ? new com.google.gson.JsonPrimitive(java.time.LocalDate.now().plusDays(365).toString()) : com.google.gson.JsonNull.INSTANCE);
        if (Db.first("circles", x -> i(x, "uid") == i(u, "id")) != null) p.addProperty("qz", 1); // a circle's owner runs circles
        p.addProperty("regist_hours", java.time.Duration.between(java.time.LocalDateTime.parse(s(u, "date_joined").replace(' ', 'T')),
                java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Shanghai"))).toHours());
        p.addProperty("status", 1);
        return p;
    }

    static void credit(JsonObject u, int type, String items, double money) {
        double b = Math.round((u.get("balance").getAsDouble() + money) * 100) / 100.0;
        u.addProperty("balance", b);
        u.addProperty("withbalance", Math.round((u.get("withbalance").getAsDouble() + money) * 100) / 100.0);
        if (money > 0) {
            u.addProperty("todaybonus", Math.round((u.get("todaybonus").getAsDouble() + money) * 100) / 100.0);
            u.addProperty("totalbonus", Math.round((u.get("totalbonus").getAsDouble() + money) * 100) / 100.0);
        }
        Db.add("balances", o("uid", i(u, "id"), "type", type, "items", items, "money", Math.abs(money), "time", Db.now()));
    }

    /** The membership a pay request is about: 1 VIP, 2 SVIP. */
    static int level(Req r) {
        return r.i("paytype", 0) == 1 ? 2 : 1;
    }

    static int[] prices(int level) {
        return level == 2 ? new int[]{98, 998} : new int[]{30, 298};
    }

    /** pay/vipinfo with the user's usable vouchers of that membership and, as voucher, the one worth most at the dearest plan. */
    static JsonObject vipInfo(Req r, JsonObject info) {
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> usable = new ArrayList<>();
        for (JsonObject v : vouchers(r.uid()))
            if (s(v, "usedtime").isEmpty() && s(v, "enddate").compareTo(today) >= 0 && (i(v, "type") >= 2) == (level(r) == 2)) usable.add(v);
        info.add("voucherList", arr(usable));
        usable.removeIf(v -> v.get("threshold").getAsDouble() > prices(level(r))[1]);
        usable.sort(by("money"));
        info.add("voucher", usable.isEmpty() ? com.google.gson.JsonNull.INSTANCE : usable.get(0));
        return info;
    }

    static List<JsonObject> vouchers(int uid) {
        if (uid > 0 && Db.where("vouchers", v -> i(v, "uid") == uid).isEmpty())
            Db.add("vouchers", o("id", Db.IDS.incrementAndGet(), "uid", uid, "type", 1, "title", "10元新人券", "desc", "开通VIP满30元可用",
                    "money", 10, "threshold", 30, "enddate", java.time.LocalDate.now().plusDays(30).toString(), "usedtime", ""));
        return Db.where("vouchers", v -> i(v, "uid") == uid);
    }

    static Object loginReply(JsonObject u, boolean isNew) {
        u.addProperty("logintimes", (u.has("logintimes") ? i(u, "logintimes") : 0) + 1);
        return o("auth_token", Db.token(u), "id", i(u, "id"), "uid", s(u, "uid"), "nickname", s(u, "nickname"), "is_registered", !isNew);
    }

    /** Binds the WeChat identity of the request (its openid) to the user: the 微信 row's name and, for WeChat push, the service account id. */
    static void wxBind(JsonObject u, Req r) {
        u.addProperty("openid", r.s("openid"));
        u.addProperty("wx_name", r.s("name", r.s("screen_name", "微信用户")));
        u.addProperty("serviceid", r.s("openid"));
    }

    static Object smsCode(Req r) {
        String phone = r.s("username");
        if (phone == null || !phone.matches("1\\d{10}")) return o("code", "手机号码格式不正确");
        Db.SMS.put(phone, String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)));
        return o("code", "True");
    }

    static boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(Db.SMS.get(phone));
    }

    static JsonObject userItem(JsonObject u, Req r) {
        String uid = s(u, "uid");
        return o("uid", uid, "nickname", s(u, "nickname"), "avatarurl", s(u, "avatarurl"), "follow", Db.has("user", r.uid(), uid) ? 1 : 0,
                "is_member", i(u, "vip"), "fansnum0", Db.count("user", uid), "desc", s(u, "desc"));
    }

    /** The quote groups: type 0 = watchlist groups (自选 and the user's own), type 1 = the system's lists. */
    static JsonArray groups(Req r) {
        JsonArray a = new JsonArray();
        JsonObject u = r.user;
        List<String> shown = u != null && u.has("groupsys") ? split(s(u, "groupsys")) : null;
        a.add(o("id", 0, "name", "自选", "type", 0, "style", 1, "para", "selected/list?extid=0", "show", 1, "checked", true, "code", "0"));
        for (JsonObject g : Db.where("groups", x -> i(x, "uid") == r.uid())) {
            JsonObject x = g.deepCopy();
            x.addProperty("para", "selected/list?extid=" + i(g, "id"));
            a.add(x);
        }
        int id = 900;
        for (String[] g : new String[][]{{"宽基", "3", "market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0&tag=宽基"},
                {"行业", "3", "market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0&tag=行业"}, {"主题", "3", "market/etf/list?status=3&fundtype=ETF,LOF&version=2.4.0&tag=主题"},
                {"场内基金", "2", "market/etf/list?status=4&tag=999&fundtype=ETF,LOF&version=2.4.0"}, {"指数", "4", "market/index/list?tag=宽基|行业|主题&valuation=-1,0,1"}}) {
            id++;
            a.add(o("id", id, "name", g[0], "type", 1, "style", Integer.parseInt(g[1]), "para", g[2],
                    "show", shown == null || shown.contains(String.valueOf(id)) ? 1 : 0, "checked", false, "code", String.valueOf(id)));
        }
        return a;
    }

    static {
        // ---- app config, misc ----
        on("system", r -> o("time", System.currentTimeMillis(), "stock", "http://quotes.example/quote?code=%s", "iopv", "1",
                // The broker-account offer: its label, the install channels it is made on, and the sign-ins and hours since
                // registration that a user must have passed.
                "trade", "证券开户|official|1|24",
                "module", "", "guestpopup", "", "popup", 0, "premium", 1, "qzqf", 1, "svip", 1, "ai", o("title", "AI投资助手", "subTitle", "问策略、问行情", "btnDesc", "输入你的问题",
                "list", arr(Arrays.asList("生成一个大小盘轮动策略", "推荐一个经典全天候策略")), "url", "myetf://msglist?uid_other=1000").toString(), "is_trade_time", false));
        on("faq/index", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : Db.seed.getAsJsonArray("faq")) a.add(o("title", e.getAsJsonArray().get(0), "url", e.getAsJsonArray().get(1)));
            return o("data", a);
        });
        on("securities/info", r -> o("data", new JsonArray()));
        // The start-up ad that SplashView keeps for the next start: an image made for the screen's resolution (scale, e.g.
        // 1080x1920); its link leads a member (uid) to the member zone and anyone else to the SVIP zone, which offers to join.
        on("start/img", r -> {
            JsonObject u = Db.byId("users", "id", r.s("uid"));
            return o("imgurl", "http://images.example/start/" + r.s("scale", "720x1280").replaceAll("[^0-9x]", "") + ".jpg",
                    "androidurl", u != null && i(u, "vip") == 1 ? "myetf://vip/zone" : "myetf://svip/zone", "sec", 3);
        });
        on("stat/msgclick,traffic,clicklog,weixin/test", r -> ok());
        // The chat's staff menu (MsgListActivity: 延长一周/一月/一年) asks to extend a user's membership: membership is paid, so it is refused.
        on("user/admin", r -> fail(r.user == null || i(r.user, "is_staff") != 1 ? "无权操作" : "会员须付费开通"));
        // The pay page's reminder to a user without that membership (paytype 0 VIP, 1 SVIP; the request carries no token):
        // the plan's yearly price against the monthly one.
        on("pay/popup", r -> {
            int[] p = prices(level(r));
            return ok("forbidden", String.format("开通%s会员12个月仅需%d元，比按月开通省%d元", p[0] == 98 ? "SVIP" : "VIP", p[1], p[0] * 12 - p[1]));
        });
        // 1 = the user may ask for a withdrawal; 0 = one asked today is still being handled.
        on("bonus/withdraw/status", r -> r.user == null ? fail("请先登录") : ok("status", Db.where("balances", x -> i(x, "uid") == r.uid() && i(x, "type") == 1
                && s(x, "time").startsWith(Db.now().substring(0, 10))).isEmpty() ? 1 : 0));
        // Each user is given one welcome voucher (a deduction on a VIP payment); the popup tells of it once.
        on("voucher/popup", r -> r.user == null || vouchers(r.uid()).isEmpty() || Db.has("voucherpopup", r.uid(), "1") ? fail("")
                : ok("desc", "送你一张" + s(vouchers(r.uid()).get(0), "title") + (Db.toggle("voucherpopup", r.uid(), "1", true) ? "" : "")));
        // paytype: 0 (or none) the VIP page, 1 the SVIP page (VIPPayFragment, SVIPPayFragment)
        on("pay/vipinfo", r -> vipInfo(r, o("title", level(r) == 2 ? "SVIP会员" : "VIP会员", "introduce", "会员可使用全部策略功能", "tip", "",
                "channel", "1|2", "payitem", arr(Arrays.asList(o("itemid", level(r) * 10 + 1, "itemname", "1个月", "price", level(r) == 2 ? 98 : 30, "desc", "1个月|月均" + (level(r) == 2 ? 98 : 30) + "元"),
                        o("itemid", level(r) * 10 + 12, "itemname", "12个月", "price", level(r) == 2 ? 998 : 298, "desc", "12个月|月均" + (level(r) == 2 ? 83 : 24.8) + "元"))), "privileges", new JsonArray(), "vipinfo", r.user == null ? null : profile(r.user),
                "action", r.i("action", 0), "detail", r.s("detail", ""))));
        // listtype 1 unused, 2 used, 3 expired; paytype "0", "1" or "0|1": vouchers of VIP (types 0, 1) or SVIP (2, 3). The pay
        // screens check each voucher's threshold against the price themselves.
        on("voucher/list", r -> {
            String today = java.time.LocalDate.now().toString(), lt = r.s("listtype", "1");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : vouchers(r.uid()))
                if (("2".equals(lt) ? !s(v, "usedtime").isEmpty() : s(v, "usedtime").isEmpty() && "3".equals(lt) == s(v, "enddate").compareTo(today) < 0)
                        && (r.s("paytype") == null || split(r.s("paytype")).contains(i(v, "type") >= 2 ? "1" : "0"))) out.add(v);
            return page(out, r, 20);
        });
        // A voucher is not redeemed on its own: deductions (types 1, 3) are taken off at payment; exchange vouchers (0, 2) are refused.
        on("voucher/use", r -> {
            JsonObject v = r.user == null ? null : Db.first("vouchers", x -> i(x, "uid") == r.uid() && r.s("id", "").equals(s(x, "id")));
            if (v == null) return fail("优惠券不存在");
            if (!s(v, "usedtime").isEmpty()) return fail("优惠券已使用");
            if (s(v, "enddate").compareTo(java.time.LocalDate.now().toString()) < 0) return fail("优惠券已过期");
            // membership is paid: no exchange voucher is issued, and one would not make a member
            return fail(i(v, "type") % 2 == 1 ? "抵扣券请在开通会员时使用" : "兑换券暂不可用");
        });
        on("bonus/withdraw/text", r -> o("text", "满10元可提现"));
        on("bonus/taskinfo", r -> arr(Arrays.asList(
                o("tid", 11, "title", "每日签到", "abs", "交易日签到领现金", "button", r.user != null && Db.has("checkin", r.uid(), Market.DATES.get(Market.DAYS - 1)) ? "已签到" : "签到",
                        "detail", "每个交易日签到一次，奖励0.1元", "status", r.user != null && Db.has("checkin", r.uid(), Market.DATES.get(Market.DAYS - 1)) ? 1 : 0),
                // done once a friend has entered the user's invite code (bonus/code) / once the user has sent feedback (bonus/feedback)
                o("tid", 12, "title", "邀请好友", "abs", "分享邀请码给好友", "button", "去邀请", "detail", "把邀请码分享给好友，好友注册后填写你的邀请码即完成",
                        "status", r.user != null && Db.first("users", x -> s(r.user, "invitecode").equals(s(x, "inviter"))) != null ? 1 : 0),
                o("tid", 13, "title", "意见反馈", "abs", "提交产品建议或问题", "button", "去反馈", "detail", "提交一条产品建议或问题反馈即完成",
                        "status", r.user != null && Db.first("feedback", x -> i(x, "uid") == r.uid()) != null ? 1 : 0),
                o("tid", 21, "title", "模拟交易", "abs", "模拟组合每日收益排名", "button", "规则", "detail", "模拟组合收益排名靠前可获奖金", "status", 0),
                o("tid", 22, "title", "今日股神", "abs", "当日收益第一的组合", "button", "规则", "detail", "每个交易日收益第一的组合分得奖金", "status", 0))));
        on("bonus/checkin", r -> {
            if (r.user == null) return fail("请先登录");
            if (Db.has("checkin", r.uid(), Market.DATES.get(Market.DAYS - 1))) return o("status", 1, "bonus_amount", 0, "detail", "今天已签到");
            Db.toggle("checkin", r.uid(), Market.DATES.get(Market.DAYS - 1), true);
            credit(r.user, 0, "每日签到", 0.1);
            return o("status", 0, "bonus_amount", 0.1, "detail", "签到成功");
        });
        // Income (type 0), expense (1) and star-bonus (2) entries of the signed-in user, newest first.
        on("bonus/balancelist", r -> {
            List<JsonObject> out = Db.where("balances", x -> i(x, "uid") == r.uid() && i(x, "type") == r.i("type", 0));
            java.util.Collections.reverse(out);
            return arr(out);
        });
        on("aliPay/withdraw/request,bonus/withdraw/request", r -> {
            if (r.user == null) return fail("请先登录");
            double amount;
            try {
                amount = Double.parseDouble(r.s("amount", ""));
            } catch (NumberFormatException e) {
                return fail("请输入提现金额");
            }
            if (amount < 10) return o("status", 2, "desc", "满10元可提现");
            if (amount > r.user.get("withbalance").getAsDouble()) return o("status", 2, "desc", "余额不足");
            credit(r.user, 1, "提现", -amount);
            return ok("desc", "提现申请已提交");
        });
        // The payment service (the app's IPayLogic posts the Order's fields): it takes no payment here. A balance deduction
        // is refused with its reason; a WeChat order goes to the WeChat stand-in (WeiXinPay), which ends it unpaid; an
        // Alipay order string goes to AliPayTask, which has no Alipay to pay it with. No order without a signed-in payer.
        on("deductPay/order", r -> r.user == null ? o("status", 1, "msg", "请先登录")
                : o("status", 1, "msg", r.d("balanceFee", 0) + r.d("leftDeduct", 0) > r.user.get("balance").getAsDouble() ? "余额不足" : "余额支付暂不可用"));
        on("wxPay/order", r -> {
            if (r.user == null) return fail("请先登录");
            String prepay = "wx" + Db.IDS.incrementAndGet(), time = String.valueOf(System.currentTimeMillis() / 1000);
            // Here prepayId comes from a local counter, and nonceStr and sign are hex string
            // hashes. WeChat Pay expects a prepay id issued by its own order API and a sign
            // computed over these fields with the merchant key.
            return o("appId", "wx-stand-in", "partnerId", "stand-in", "prepayId", prepay, "nonceStr", Integer.toHexString(prepay.hashCode()),
                    "timeStamp", time, "sign", Integer.toHexString((prepay + time + r.s("totalFee", "")).hashCode()));
        });
        on("aliPay/order", r -> r.user == null ? fail("请先登录")
                : "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + r.s("paraTradeNo", "") + "&total_amount=" + r.s("totalFee", "") + "&subject=" + r.s("subject", ""));
        on("bonus/feedback", r -> {
            Db.add("feedback", o("uid", r.uid(), "content", r.s("content"), "contact", r.s("contact"), "type", r.s("type"), "files", r.files.size()));
            return r.s("content") == null ? new Reply(400, o("title", arr(Arrays.asList("内容不能为空")))) : o("bonus", 0, "status", 1);
        });
        on("bonus/code", r -> {
            if (r.user == null) return needLogin();
            JsonObject by = Db.first("users", x -> s(x, "invitecode").equalsIgnoreCase(r.s("invitecode", "").trim()));
            if (by == null || by == r.user) return fail("邀请码无效");
            if (r.user.has("inviter")) return fail("已填写过邀请码");
            r.user.addProperty("inviter", s(by, "invitecode"));
            return ok();
        });
        on("trade/api/token", r -> o("token", ""));

        // ---- login, profile ----
        on("get_code,get_check_code", Api::smsCode);
        on("user/login", r -> {
            String phone = r.s("username");
            if (!codeOk(phone, r.s("code"))) return new Reply(400, o("non_field_errors", arr(Arrays.asList("验证码错误"))));
            Db.SMS.remove(phone);
            JsonObject u = Db.userByKey(phone);
            boolean isNew = u == null;
            if (isNew) u = Db.newUser(phone, null);
            return loginReply(u, isNew);
        });
        // Sign-in with the WeChat identity that the app got from the sign-in stand-in (UMShareAPI): the user bound to its
        // openid, or on first sight a new user, bound to it and named after it while that nickname is free.
        on("user/wxLogin", r -> {
            String openid = r.s("openid");
            if (openid == null) return new Reply(400, o("non_field_errors", arr(Arrays.asList("微信授权失败"))));
            JsonObject u = Db.first("users", x -> openid.equals(s(x, "openid")));
            boolean isNew = u == null;
            if (isNew) {
                String name = r.s("name");
                u = Db.newUser("", name == null || Db.first("users", x -> name.equals(s(x, "nickname"))) != null ? null : o("nickname", name));
                wxBind(u, r);
            }
            return loginReply(u, isNew);
        });
        on("token/create", r -> {
            JsonObject u = r.s("username") == null ? null : Db.userByKey(r.s("username"));
            if (u == null || r.s("password") == null || !r.s("password").equals(s(u, "password")))
                return new Reply(400, o("non_field_errors", arr(Arrays.asList("无法使用提供的认证信息登录。"))));
            return loginReply(u, false);
        });
        on("password/reset", r -> {
            String phone = r.s("username");
            if (r.s("new_password") == null || r.s("new_password").length() < 6) return new Reply(400, o("new_password", arr(Arrays.asList("密码至少6位"))));
            if (!codeOk(phone, r.s("code"))) return new Reply(400, o("non_field_errors", arr(Arrays.asList("验证码错误"))));
            JsonObject u = Db.userByKey(phone);
            if (u == null) return new Reply(400, o("username", arr(Arrays.asList("该手机号未注册"))));
            u.addProperty("password", r.s("new_password"));
            return loginReply(u, false);
        });
        on("token/destroy", r -> {
            Db.TOKENS.values().removeIf(v -> v == r.uid());
            return ok();
        });
        on("users/profile", r -> r.user == null ? needLogin() : profile(r.user));
        on("users/update", r -> {
            if (r.user == null || !s(r.user, "uid").equals(r.s("_id"))) return needLogin();
            String nn = r.p.get("nickname");
            if (nn != null) {
                if (nn.trim().isEmpty()) return new Reply(400, o("nickname", arr(Arrays.asList("昵称不能为空"))));
                if (Db.first("users", x -> nn.equals(s(x, "nickname")) && x != r.user) != null)
                    return new Reply(400, o("nickname", arr(Arrays.asList("该昵称已被使用"))));
            }
            for (Map.Entry<String, String> e : r.p.entrySet())
                if (!e.getKey().startsWith("_") && !Arrays.asList("id", "uid", "level", "vip", "svip", "is_member", "is_staff", "balance").contains(e.getKey())) {
                    // the flags that the app reads with optBoolean (index, chart) stay booleans; it sends them as 0/1
                    JsonElement old = r.user.get(e.getKey());
                    if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean())
                        r.user.addProperty(e.getKey(), "1".equals(e.getValue()) || "true".equals(e.getValue()));
                    else r.user.addProperty(e.getKey(), e.getValue());
                }
            if (!r.files.isEmpty()) r.user.addProperty("avatarurl", "http://images.example/avatar/" + r.uid() + "_" + Db.IDS.incrementAndGet() + ".jpg");
            return profile(r.user);
        });
        on("username", r -> {
            if (r.user == null) return needLogin();
            String phone = r.s("new_username");
            if (phone == null || !phone.matches("1\\d{10}")) return new Reply(400, o("username", arr(Arrays.asList("手机号码格式不正确"))));
            if (!codeOk(phone, r.s("code"))) return new Reply(400, o("non_field_errors", arr(Arrays.asList("验证码错误"))));
            if (Db.userByKey(phone) != null) return new Reply(400, o("username", arr(Arrays.asList("该手机号已注册"))));
            r.user.addProperty("msisdn", phone);
            r.user.addProperty("username", phone);
            return profile(r.user);
        });
        on("users/home", r -> {
            JsonObject u = Db.user(r.s("uid"));
            if (u == null) return new Reply(404, o("detail", "Not found."));
            JsonObject h = profile(u);
            h.remove("msisdn");
            h.remove("username");
            h.addProperty("is_follow", Db.has("user", uidParamOf(r.s("viewer_uid"), r), s(u, "uid")) ? 1 : 0);
            List<JsonElement> sts = new ArrayList<>();
            for (JsonObject st : Db.where("strategies", x -> i(x, "uid") == i(u, "id"))) sts.add(stItem(st, r));
            h.add("data", arr(sts));
            return h;
        });
        on("user/fans/follow", r -> {
            if (r.user == null) return fail("请先登录");
            // The app's callers send the followed user as "uid" and their own uid as "followuser".
            Db.toggle("user", r.uid(), r.s("uid", ""), r.i("op", 1) == 1);
            return ok();
        });
        on("user/fans/list", r -> {
            int uid = uidParam(r);
            boolean fans = "0".equals(r.s("type", "0"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Db.where("follows", x -> "user".equals(s(x, "kind"))
                    && (fans ? String.valueOf(uid).equals(s(x, "target")) : i(x, "uid") == uid))) {
                JsonObject u = fans ? Db.user(i(f, "uid")) : Db.user(s(f, "target"));
                if (u != null) out.add(userItem(u, r));
            }
            return page(out, r, 20);
        });
        on("user/search", r -> {
            List<JsonObject> out = new ArrayList<>();
            String k = r.s("key", "");
            for (JsonObject u : Db.t("users")) if (s(u, "nickname").contains(k) || s(u, "uid").equals(k)) out.add(userItem(u, r));
            return arr(out);
        });
        // Member-only actions need a membership, 17-19 the SVIP one; the quota actions (1, 2, 3, 5, 13) and
        // others pass. forbidden carries the SVIP offer's text (and the text SimMineActivity shows for 24); null asks for VIP.
        on("user/action", r -> {
            if (r.user == null) return fail("请先登录");
            int a = r.i("action", 0);
            boolean svip = a >= 17 && a <= 19;
            if (!svip && !Arrays.asList(6, 9, 10, 11, 12, 16, 20, 21, 24).contains(a) || i(r.user, svip ? "svip" : "vip") == 1) return ok();
            String why = svip ? "当前功能为SVIP会员专享，加入SVIP会员后即可解除此限制。" : "当前功能为会员专享，加入会员后即可解除此限制。";
            return o("status", 0, "desc", why, "forbidden", svip || a == 24 ? why : null);
        });
        on("user/wxunbind", r -> {
            if (r.user != null) for (String k : new String[]{"wx_name", "openid", "serviceid"}) r.user.remove(k);
            return ok();
        });
        // Binds the WeChat identity to the signed-in user; a WeChat account that another user has is refused (the app
        // says "该微信已绑定其他账号").
        on("user/wxbind", r -> {
            String openid = r.s("openid");
            if (r.user == null) return needLogin();
            JsonObject other = openid == null ? null : Db.first("users", x -> openid.equals(s(x, "openid")));
            if (openid == null || (other != null && other != r.user)) return new Reply(400, o("non_field_errors", arr(Arrays.asList("该微信已绑定其他账号"))));
            wxBind(r.user, r);
            return ok();
        });
        on("users/notice/update", r -> setOnUser(r, "notice"));
        on("users/filter/update", r -> setOnUser(r, "filter"));
        on("userop/update", r -> {
            if (r.user == null) return fail("请先登录");
            Db.add("userop", o("uid", r.uid(), "type", r.i("type", 0), "name", r.s("name"), "content", r.s("content"), "status", 1));
            return ok();
        });
        on("userop/list", r -> o("data", Db.copy(Db.where("userop", x -> i(x, "uid") == r.uid() && i(x, "type") == r.i("type", 0)))));
        on("users/klsetting/list", r -> {
            JsonArray items = new JsonArray();
            String[][] defs = {{"fq", "1", "1"}, {"cbx", "", "0"}, {"iopv", "", "0"}, {"ma", "", "1"}, {"ma1", "5", "1"}, {"ma2", "10", "1"}, {"ma3", "20", "1"},
                    {"ma4", "30", "0"}, {"ma5", "60", "0"}, {"ma6", "120", "0"}, {"boll", "20,2", "0"}, {"macd", "12,26,9", "1"}, {"kdj", "9,3,3", "0"},
                    {"rsi", "6,12,24", "0"}, {"wr", "14", "0"}};
            for (String[] d : defs) {
                JsonObject own = r.user == null ? null : Db.first("klsetting", x -> i(x, "uid") == r.uid() && d[0].equals(s(x, "name")));
                items.add(own != null ? o("name", d[0], "value", s(own, "value"), "show", s(own, "show")) : o("name", d[0], "value", d[1], "show", d[2]));
            }
            return o("data", items);
        });
        on("users/klsetting/update", r -> {
            if (r.user == null) return fail("请先登录");
            Db.t("klsetting").removeIf(x -> i(x, "uid") == r.uid() && r.s("name", "").equals(s(x, "name")));
            Db.add("klsetting", o("uid", r.uid(), "name", r.s("name"), "value", r.s("value"), "show", r.s("show", "1")));
            return ok();
        });
        on("weixin/list", r -> {
            JsonArray sts = new JsonArray(), pfs = new JsonArray();
            // the subscriptions with WeChat push: a weixin value ("1" from the settings page, a push time from this list)
            for (JsonObject n : Db.where("notices", x -> i(x, "uid") == r.uid() && s(x, "weixin") != null && !s(x, "weixin").isEmpty())) {
                if ("st".equals(s(n, "kind"))) {
                    JsonObject st = Db.byId("strategies", "stid", s(n, "target"));
                    if (st != null) sts.add(o("stid", i(st, "stid"), "title", s(st, "title"), "nickname", nick(i(st, "uid")), "avatarurl", avatar(i(st, "uid")), "off", 0));
                } else {
                    JsonObject pf = Db.byId("portfolios", "pfid", s(n, "target"));
                    if (pf != null) pfs.add(o("pfid", i(pf, "pfid"), "uid", i(pf, "uid"), "title", s(pf, "title"), "nickname", nick(i(pf, "uid")), "avatarurl", avatar(i(pf, "uid")), "off", 0));
                }
            }
            return o("limit", r.user != null && i(r.user, "vip") == 1 ? 20 : 3, "total", sts.size() + pfs.size(), "push", 1, "weixin", 0,
                    "message", 1, "remark", "", "strategy", sts, "portfolio", pfs);
        });

        // ---- quotes ----
        on("market/chart/today", Api::quotesMap);
        on("get_price_by_codes", r -> {
            JsonObject m = quotesMap(r);
            if (r.s("quotes") == null) m.addProperty("is_trade_time", false);
            return m;
        });
        on("market/etf/list,market/index/product", r -> {
            if (r.path.endsWith("product")) r.p.put("indexcode", r.s("code", ""));
            return page(instruments(r, false), r, 20);
        });
        on("market/index/list", r -> page(instruments(r, true), r, 20));
        on("market/search", r -> {
            String k = r.s("key", "").toUpperCase(Locale.ROOT);
            List<String> types = r.s("type") == null ? null : Arrays.asList(r.s("type").split(",")); // "1,2": ETF and LOF, as a quote's type says
            List<JsonObject> out = new ArrayList<>();
            for (Inst in : Market.ALL.values())
                if (in.code.contains(k) || in.name.toUpperCase(Locale.ROOT).contains(k) || (in.code.endsWith(".SH") ? "SH" : "SZ").concat(in.code.substring(0, 6)).contains(k)) {
                    JsonObject q = stock(in, r);
                    if (types == null || types.contains(q.get("type").getAsString())) out.add(q);
                }
            return arr(out);
        });
        on("market/etf/info,market/etf/baseinfo,market/index/info,market/index/baseinfo,index/info,fund/info", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("data", null);
            JsonObject d = stock(in, r);
            Inst ix = "INDEX".equals(in.kind) ? in : in.ref == null ? null : Market.ALL.get(in.ref);
            d.addProperty("price", in.close[Market.DAYS - 1]);
            d.addProperty("rank", 1);
            d.addProperty("samenum", ix == null ? 1 : Db.seed.getAsJsonArray("instruments").size() > 0 ? countTracking(ix.code) : 1);
            d.addProperty("investtype", "被动指数型");
            d.addProperty("t", "商品".equals(in.tag) || "债券".equals(in.tag) ? "0" : "1"); // the app shows "T+" and this
            d.addProperty("tp", "0");
            d.addProperty("mfunddate", Market.DATES.get(0));
            d.addProperty("listdateshow", Market.DATES.get(0));
            d.addProperty("starttime", Market.DATES.get(0));
            if (in.fund()) {
                d.addProperty("unittotal", String.valueOf((long) (1e9 * (1 + 0.1 * Math.sin((Market.DAYS - 1) / 30.0)))));
                d.addProperty("unitdate", Market.DATES.get(Market.DAYS - 1));
            }
            d.addProperty("zsqc", in.name);
            d.addProperty("jq", "自由流通市值加权");
            d.addProperty("jd", "每半年调整");
            d.addProperty("gpsl", "50");
            d.addProperty("fbgs", "中证指数有限公司");
            d.addProperty("zsjj", in.name + "反映相关证券的整体表现");
            d.addProperty("annualreturn", 100 * Market.stats(Market.curve(Arrays.asList(in.code), Arrays.asList(100.0), 0, Market.DAYS - 1)).get("annualreturn"));
            for (String k : new String[]{"pettm", "pepercent", "pbmrq", "pbpercent", "dividendrate", "roe", "pcfttm", "psttm"})
                if (!d.has(k)) d.addProperty(k, ix == null ? 0 : Market.quote(ix).has(k) ? Market.quote(ix).get(k).getAsDouble() : 10);
            if (ix != null) d.addProperty("indexname", ix.name);
            d.addProperty("perange", ix == null ? "" : band(ix, d.get("pettm").getAsDouble()));
            // 区间涨幅 of the info pages (DetailInfoAdapter, CompareQuotesAdapter) are ratios; the index header of the chart
            // pages (IndexBaseInfoFragment, from market/index/baseinfo) reads percent numbers
            if (!r.path.equals("market/index/baseinfo"))
                for (String k : new String[]{"week1", "month1", "thisyear", "year1", "year3", "year5"}) d.addProperty(k, Market.round(d.get(k).getAsDouble() / 100, 6));
            d.addProperty("pbrange", ix == null ? "" : band(ix, d.get("pbmrq").getAsDouble()));
            return o("data", d, "status", 1);
        });
        on("market/chart/kldata,market/stocks/kldata,get_k_data_params", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("data", new JsonArray(), "total", 0);
            JsonArray bars = Market.kline(in, r.s("category", "day"), r.i("page", 1));
            // total: the bars of this reply (the chart indexes its volume panel by it)
            return o("code", r.s("code"), "name", in.name, "type", in.kind, "asset", in.tag, "total", bars.size(),
                    "stock", chartStock(in, r), "data", bars);
        });
        on("market/chart/minute,get_minute_time_data_params", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("data", new JsonArray());
            return o("code", r.s("code"), "name", in.name, "close", in.close[Market.DAYS - 2], "date", Market.DATES.get(Market.DAYS - 1),
                    "stock", chartStock(in, r), "data", Market.minutes(in));
        });
        on("market/etf/chart,market/index/chart", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("chart", null);
            Inst ix = in.ref == null ? in : Market.ALL.get(in.ref);
            JsonObject chart = new JsonObject();
            // from the listing day (listdate), for the curves of 3年 and 上市后
            for (int d = 0; d < Market.DAYS; d++)
                chart.add(Market.DATES.get(d), arr(Arrays.asList(in.close[d], ix.close[d])));
            return o("name", in.name, "indexname", ix.name, "name2", ix.name, "chart", chart);
        });
        on("market/index/valuation", r -> {
            Inst in = Market.find(r.s("code"));
            JsonObject pe = new JsonObject(), pb = new JsonObject();
            if (in != null) {
                double base = Market.quote(in).has("pettm") ? Market.quote(in).get("pettm").getAsDouble() : 12;
                // [value, percentile of the value among the days so far (ratio; none in the first three years), close]
                for (int d = (Market.DAYS - 1) % 5; d < Market.DAYS; d += 5) {
                    double v = base * in.close[d] / in.close[Market.DAYS - 1], below = 0;
                    for (int k = d % 5; k <= d; k += 5) if (in.close[k] <= in.close[d]) below++;
                    Double pct = d < 750 ? null : Market.round(below / (d / 5 + 1), 4);
                    pe.add(Market.DATES.get(d), arr(Arrays.asList(Market.round(v, 2), pct, in.close[d])));
                    pb.add(Market.DATES.get(d), arr(Arrays.asList(Market.round(v / 8, 2), pct, in.close[d])));
                }
            }
            return o("pechart", pe, "pbchart", pb);
        });
        on("market/etf/hot", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Inst in : Market.ALL.values()) if ("ETF".equals(in.kind)) {
                JsonObject q = stock(in, r);
                q.addProperty("avg", q.get("rate").getAsDouble());
                q.addProperty("desc", in.tag);
                out.add(q);
            }
            out.sort(by("rate"));
            return o("data", arr(out));
        });
        // The sectors (风口板块) by their funds' average change, highest first: today's (type 0), the last week's (1) or
        // month's (2), as ratios.
        on("market/etf/bankuai/list", r -> {
            String period = new String[]{"rate", "week1", "month1"}[Math.max(0, Math.min(2, r.i("type", 0)))];
            Map<String, List<JsonObject>> tags = new LinkedHashMap<>();
            for (Inst in : Market.ALL.values()) if (in.fund()) tags.computeIfAbsent(in.tag, k -> new ArrayList<>()).add(stock(in, r));
            List<JsonObject> a = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : tags.entrySet()) {
                double avg = e.getValue().stream().mapToDouble(x -> x.get(period).getAsDouble() / ("rate".equals(period) ? 1 : 100)).average().orElse(0);
                a.add(o("tag", e.getKey(), "avg", Market.round(avg, 5), "num", e.getValue().size(), "data", arr(e.getValue())));
            }
            a.sort(by("avg"));
            return o("data", arr(a));
        });
        on("market/etf/premium/day,market/etf/unit/day", r -> {
            Inst in = Market.find(r.s("code"));
            List<JsonObject> rows = new ArrayList<>();
            if (in != null) for (int d = Market.DAYS - 1; d > Market.DAYS - 250; d--) {
                double prem = Market.round(0.003 * Math.sin(in.code.hashCode() + d), 5);
                long units = (long) (1e9 * (1 + 0.1 * Math.sin(d / 30.0))), prev = (long) (1e9 * (1 + 0.1 * Math.sin((d - 1) / 30.0)));
                rows.add(o("date", Market.DATES.get(d), "premium", prem, "close", in.close[d], "navunit", Market.round(in.close[d] / (1 + prem), 4),
                        "unittotal", units, "unitchange", units - prev, "inflow", Market.round((units - prev) * in.close[d], 0)));
            }
            return page(rows, r, 20);
        });
        on("market/etf/recommend", r -> {
            Inst in = Market.find(r.s("code"));
            List<JsonObject> out = new ArrayList<>();
            if (in != null) for (Inst x : Market.ALL.values())
                if (x.fund() && x != in && (x.tag.equals(in.tag) || (in.ref != null && in.ref.equals(x.ref)))) {
                    JsonObject q = stock(x, r);
                    q.addProperty("year", q.get("year1").getAsDouble());
                    q.addProperty("reason", in.ref != null && in.ref.equals(x.ref) ? "跟踪同一指数" : "同类型");
                    out.add(q);
                }
            return o("data", arr(out));
        });
        on("market/correlation", r -> {
            Inst in = Market.find(r.s("code"));
            List<JsonObject> out = new ArrayList<>();
            if (in != null) for (Inst x : Market.ALL.values())
                if (x != in && !"STOCK".equals(x.kind)) {
                    JsonObject q = stock(x, r);
                    q.addProperty("correlation", String.valueOf(Market.round(corr(in, x, 250), 4)));
                    out.add(q);
                }
            out.sort(Comparator.comparingDouble((JsonObject x) -> Double.parseDouble(s(x, "correlation"))).reversed());
            return o("data", arr(out));
        });
        on("market/etf/similar", r -> {
            // The three past windows whose daily returns correlate best with the latest window's; each with the
            // prices from its start to 20 days after it, and what followed it 5 and 20 days on.
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("total", 0);
            useTry(r, "sim", "svip");
            int period = Math.max(5, r.i("period", 20)), last = Market.DAYS - 1;
            double[] score = new double[Market.DAYS];
            List<Integer> ends = new ArrayList<>();
            for (int d = period; d < last - period - 20; d++) {
                double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
                for (int k = 1; k < period; k++) {
                    double x = in.close[d - period + k] / in.close[d - period + k - 1] - 1, y = in.close[last - period + k] / in.close[last - period + k - 1] - 1;
                    sx += x; sy += y; sxx += x * x; syy += y * y; sxy += x * y;
                }
                int n = period - 1;
                double vx = sxx / n - sx * sx / n / n, vy = syy / n - sy * sy / n / n;
                score[d] = vx <= 0 || vy <= 0 ? 0 : (sxy / n - sx / n * sy / n) / Math.sqrt(vx * vy);
                ends.add(d);
            }
            ends.sort(Comparator.comparingDouble((Integer d) -> -score[d]));
            List<Integer> best = new ArrayList<>();
            for (int d : ends) if (best.size() < 3 && best.stream().allMatch(e -> Math.abs(e - d) >= period)) best.add(d);
            JsonArray sims = new JsonArray();
            int up5 = 0, up20 = 0;
            double sum5 = 0, sum20 = 0;
            for (int e : best) {
                JsonObject chart = new JsonObject();
                for (int d = e - period; d <= e + 20; d++) chart.addProperty(Market.DATES.get(d), String.valueOf(in.close[d]));
                double r5 = in.close[e + 5] / in.close[e] - 1, r20 = in.close[e + 20] / in.close[e] - 1;
                up5 += r5 > 0 ? 1 : 0;
                up20 += r20 > 0 ? 1 : 0;
                sum5 += r5;
                sum20 += r20;
                sims.add(o("code", in.code, "name", in.name, "type", "0", "date1", Market.DATES.get(e - period), "date2", Market.DATES.get(e),
                        "similarity", String.format(Locale.ROOT, "%.2f", score[e]), "d5", pct(r5), "d20", pct(r20), "chart", chart));
            }
            int n = best.size(), top = best.get(0);
            return o("total", n, "date1", Market.DATES.get(top - period), "date2", Market.DATES.get(top), "date3", Market.DATES.get(top + 20),
                    "chart", sims.get(0).getAsJsonObject().get("chart"), "simdata", sims,
                    "stat5", arr(Arrays.asList("上涨" + up5, "下跌" + (n - up5), pct(sum5 / n))), "stat20", arr(Arrays.asList("上涨" + up20, "下跌" + (n - up20), pct(sum20 / n))));
        });
        on("market/simnum", r -> o("simnum", triesLeft(r, "sim"), "simtime", "", "simlimit", 3, "svip", r.user == null ? 0 : i(r.user, "svip")));
        on("market/convert/moneylimit,market/convert/stocknum", r -> {
            List<String> codes = codesIn(r.s("code"));
            List<Double> w = weights(r.s("position"), codes.size());
            double min = 0, money = r.d("money", 0);
            JsonArray alloc = new JsonArray();
            double used = 0;
            for (int k = 0; k < codes.size(); k++) {
                Inst in = Market.ALL.get(codes.get(k));
                double price = in.close[Market.DAYS - 1], pct = w.get(k);
                if (pct > 0) min = Math.max(min, 100 * price / (pct / 100));
                long num = (long) (money * pct / 100 / price / 100) * 100;
                used += num * price;
                // StockNumAdapter shows tgtPos and actPos with a "%" pattern: fractions
                alloc.add(o("code", in.code, "name", in.name, "price", price, "tgtPos", Market.round(pct / 100, 4), "num", num, "value", Market.round(num * price, 2),
                        "actPos", money > 0 ? Market.round(num * price / money, 4) : 0));
            }
            return o("status", 1, "min", Math.ceil(min), "max", 100000000, "allocation", alloc, "money", money, "value", Market.round(used, 2), "left", Market.round(money - used, 2));
        });
        on("fund/notice", r -> {
            Inst in = Market.find(r.s("code"));
            JsonArray a = new JsonArray();
            if (in != null) for (int k = 1; k <= 3; k++)
                a.add(o("title", in.name + "第" + k + "季度报告", "date", Market.DATES.get(Market.DAYS - 1 - 63 * k), "url", "http://content.example/notice/" + in.code + "-" + k + ".pdf"));
            return o("data", a);
        });
        on("fund/position/now,fund/position/report,index/constituent,stock/include/product,stock/include/index,market/category/stocks", r -> {
            Inst in = Market.find(r.s("code"));
            List<JsonObject> out = new ArrayList<>();
            boolean include = r.path.startsWith("stock/include");
            if (in != null) for (Inst x : Market.ALL.values()) {
                boolean hit = include ? (r.path.endsWith("index") ? "INDEX".equals(x.kind) && x.code.equals(in.ref) : x.fund() && x.ref != null && x.ref.equals(in.ref))
                        : "STOCK".equals(x.kind) && (x.ref.equals(in.code) || x.ref.equals(in.ref) || "000300.SH".equals(in.code) || "000300.SH".equals(in.ref));
                if (!hit) continue;
                JsonObject q = stock(x, r);
                q.addProperty("position", Market.round(5 + Math.abs(x.code.hashCode() % 500) / 100.0, 2));
                q.addProperty("jointime", Market.DATES.get(0));
                q.addProperty("type", "STOCK".equals(x.kind) ? 1 : 2);
                out.add(q);
            }
            return r.path.startsWith("market/category") ? arr(out) : o("data", arr(out), "time", Market.DATES.get(Market.DAYS - 1));
        });
        on("get_premium_by_time", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("code", r.s("code"));
            JsonObject q = Market.quote(in);
            return o("code", r.s("code"), "premium", q.get("premium"), "iopv", q.get("iopv"), "close", in.close[Market.DAYS - 2], "gztime", Market.DATES.get(Market.DAYS - 1) + " 15:00",
                    "market", in.code.endsWith(".SH") ? 1 : 0, "yesterdayDwjz", Market.round(in.close[Market.DAYS - 2] / (1 + q.get("premium").getAsDouble()), 4));
        });
        on("market/category/list", r -> arr(Arrays.asList(o("id", 1, "name", "ETF"))));
        on("stock/info", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("data", null);
            JsonObject d = stock(in, r);
            d.addProperty("concept", in.tag);
            d.addProperty("emind", in.ref == null ? "" : Market.ALL.get(in.ref).name);
            return o("data", d);
        });
        on("market/selected/list,market/selected/details", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : Db.where("selected", x -> i(x, "uid") == r.uid())) out.add(stock(Market.ALL.get(s(x, "code")), r));
            return arr(out);
        });

        // ---- watchlist, groups, alarms ----
        on("selected/list,selected/detail", r -> {
            String ext = r.s("extid", "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : Db.where("selected", x -> i(x, "uid") == r.uid() && (ext.equals(s(x, "extid")) || "-1".equals(ext)))) {
                JsonObject q = stock(Market.ALL.get(s(x, "code")), r);
                q.addProperty("extid", s(x, "extid"));
                q.addProperty("selected", 0); // the watchlist editor (ManageEditGroupFragment) reads it as the row's tick: none at first
                out.add(q);
            }
            if (r.i("order", 0) > 0) {
                String f = ORDER[Math.min(ORDER.length - 1, r.i("order", 0))];
                Comparator<JsonObject> c = Comparator.comparingDouble(x -> num(x, f));
                out.sort(r.i("ordertype", 1) == 1 ? c.reversed() : c);
            }
            out.forEach(Market::listRow);
            return page(out, r, 200);
        });
        on("selected/op,market/selected/op", r -> {
            if (r.user == null) return fail("请先登录");
            List<String> codes = codesIn(r.s("code"));
            if (codes.isEmpty()) return fail("代码不存在");
            List<String> exts = split(r.s("extid", "0"));
            for (String c : codes) {
                Db.t("selected").removeIf(x -> i(x, "uid") == r.uid() && c.equals(s(x, "code")) && (r.i("type", 1) == 0 || exts.contains(s(x, "extid"))));
                if (r.i("type", 1) != 0) for (String e : exts) Db.add("selected", o("uid", r.uid(), "code", c, "extid", e, "time", Db.now()));
            }
            Inst in = Market.ALL.get(codes.get(0));
            return ok("code", in.code, "name", in.name);
        });
        on("selected/update", r -> {
            if (r.user == null) return fail("请先登录");
            String ext = r.s("extid", "0");
            Db.t("selected").removeIf(x -> i(x, "uid") == r.uid() && ext.equals(s(x, "extid")));
            for (String c : codesIn(r.s("codelist"))) Db.add("selected", o("uid", r.uid(), "code", c, "extid", ext, "time", Db.now()));
            return ok();
        });
        on("selected/mv", r -> {
            if (r.user == null) return fail("请先登录");
            List<String> codes = codesIn(r.s("code"));
            for (JsonObject x : Db.where("selected", x -> i(x, "uid") == r.uid() && codes.contains(s(x, "code")) && r.s("orgextid", "0").equals(s(x, "extid"))))
                x.addProperty("extid", r.s("curextid", "0"));
            return ok();
        });
        on("group/list", r -> o("data", groups(r)));
        on("group/extop", r -> {
            if (r.user == null) return fail("请先登录");
            int type = r.i("type", 1);
            if (type == 1) {
                if (Db.where("groups", x -> i(x, "uid") == r.uid()).size() >= (i(r.user, "vip") == 1 ? 20 : 3))
                    return o("status", 0, "desc", "分组数量已达上限", "forbidden", "vip");
                int id = Db.IDS.incrementAndGet();
                Db.add("groups", o("uid", r.uid(), "id", id, "name", r.s("name"), "type", 0, "style", 1, "show", 1, "checked", false, "code", String.valueOf(id)));
                return ok("data", id);
            }
            JsonObject g = Db.first("groups", x -> i(x, "uid") == r.uid() && r.s("extid", "").equals(s(x, "id")));
            if (g == null) return fail("分组不存在");
            if (type == 2) g.addProperty("name", r.s("name"));
            else {
                Db.t("groups").remove(g);
                Db.t("selected").removeIf(x -> i(x, "uid") == r.uid() && s(g, "id").equals(s(x, "extid")));
            }
            return ok();
        });
        on("group/update", r -> {
            if (r.user == null) return fail("请先登录");
            List<String> order = split(r.s("groupext"));
            for (JsonObject g : Db.where("groups", x -> i(x, "uid") == r.uid())) g.addProperty("show", order.contains(s(g, "id")) ? 1 : 0);
            Db.t("groups").sort(Comparator.comparingInt(x -> order.indexOf(s(x, "id"))));
            r.user.addProperty("groupsys", r.s("groupsys", ""));
            return ok();
        });
        on("market/alarm/list", r -> o("data", Db.copy(Db.where("alarms", x -> i(x, "uid") == r.uid() && (r.s("code") == null || r.s("code").equals(s(x, "code")))))));
        on("market/alarm/update", r -> {
            // The whole set of a code's alerts: type and value are '|'-joined lists of the same length (empty: none).
            if (r.user == null) return fail("请先登录");
            Db.t("alarms").removeIf(x -> i(x, "uid") == r.uid() && r.s("code", "").equals(s(x, "code")));
            List<String> types = split(r.s("type")), values = split(r.s("value"));
            for (int k = 0; k < Math.min(types.size(), values.size()); k++)
                Db.add("alarms", o("uid", r.uid(), "code", r.s("code"), "price", r.s("price"), "type", types.get(k), "value", values.get(k), "high", r.s("high"), "low", r.s("low")));
            return ok();
        });
        on("rotation/score", r -> {
            Inst in = Market.find(r.s("code"));
            if (in == null) return o("score", null);
            return o("code", in.code, "name", in.name, "tag", in.tag, "fundtype", in.kind, "score", Math.max(0, Math.min(100, Math.round(50 + Market.ret(in, 20) * 3))), "updatetime", Market.DATES.get(Market.DAYS - 1));
        });
        // The board of the type (1 十大关注, 2 十大回避; see board), each fund's days on it (入榜天数), and 今日落榜: the funds
        // on yesterday's board and not on today's, which the footer names by their tag, with their return over their stay.
        on("rotation/list", r -> {
            useTry(r, "ro", "vip");
            int type = r.i("type", 1), t = Market.DAYS - 1;
            List<Inst> today = board(t, type), before = board(t - 1, type);
            List<JsonObject> data = new ArrayList<>(), out = new ArrayList<>();
            for (Inst in : today)
                data.add(o("code", in.code, "name", in.name, "tag", in.tag, "ret", Market.round(Market.ret(in, 20) / 100, 4), "days", stay(in, t, type)));
            for (Inst in : before) if (!today.contains(in))
                out.add(o("code", in.code, "name", in.name, "tag", in.name, "ret", Market.round(in.close[t] / in.close[t - stay(in, t - 1, type)] - 1, 4)));
            JsonObject f = Db.first("follows", x -> "ro".equals(s(x, "kind")) && i(x, "uid") == r.uid());
            return o("data", arr(data), "out", arr(out), "updatetime", Market.DATES.get(t), "follow", f == null ? 0 : 1, "weixin", f == null ? "" : s(f, "weixin"));
        });
        // Net values of holding each day's 十大关注 and 十大回避 boards at equal weights (bought the next day) and of 沪深300ETF,
        // and the stats (total and annual return, max drawdown) of the whole span (最长), then of the periods asked for
        // in show (1m|3m|1y|3y), longest first, as RotationStatsFragment's tabs read them.
        on("rotation/chart", r -> {
            int s = 21, t = Market.DAYS - 1;
            double[][] nav = new double[3][t - s + 1];
            JsonObject chart = new JsonObject();
            for (int d = s; d <= t; d++) {
                for (int j = 0; j < 3; j++) {
                    List<Inst> held = j == 2 ? Arrays.asList(Market.ALL.get("510300.SH")) : board(d - 1, j + 1);
                    double ret = 0;
                    for (Inst in : held) ret += (in.close[d] / in.close[d - 1] - 1) / held.size();
                    nav[j][d - s] = d == s ? 1 : nav[j][d - s - 1] * (1 + ret);
                }
                chart.add(Market.DATES.get(d), arr(Arrays.asList(Market.round(nav[0][d - s], 4), Market.round(nav[1][d - s], 4), Market.round(nav[2][d - s], 4))));
            }
            List<String> periods = split(r.s("show", "1m|3m|1y|3y"));
            java.util.Collections.reverse(periods);
            periods.add(0, "all");
            JsonArray stats = new JsonArray();
            for (String p : periods) {
                int n = nav[0].length, from = "all".equals(p) ? 0 : Math.max(0, n - 1 - Integer.parseInt(p.replaceAll("\\D", "")) * (p.endsWith("y") ? 250 : 21));
                List<Map<String, Double>> st = new ArrayList<>();
                for (double[] v : nav) st.add(Market.stats(Arrays.copyOfRange(v, from, n)));
                JsonArray ind = new JsonArray();
                for (String k : new String[]{"totalreturn", "annualreturn", "maxDD"})
                    ind.add(o("value1", pct(st.get(0).get(k)), "value2", pct(st.get(1).get(k)), "benchmark", pct(st.get(2).get(k))));
                stats.add(o("range", arr(Arrays.asList(Market.DATES.get(s + from), Market.DATES.get(t))), "indicator", ind));
            }
            return o("chart", chart, "stats", stats);
        });
        // Free tries of members-only features: 3 days of use each (a day counts once, when the feature's data is served).
        on("rotation/ronum", r -> o("ronum", triesLeft(r, "ro"), "limit", 3, "vip", r.user == null ? 0 : i(r.user, "vip"), "rotime", ""));
        on("rotation/follow", r -> {
            if (r.user == null) return fail("请先登录");
            if (Db.toggle("ro", r.uid(), "ro", r.i("op", 1) == 1)) Db.first("follows", x -> "ro".equals(s(x, "kind")) && i(x, "uid") == r.uid()).addProperty("weixin", r.s("weixin", "")); // the push time
            return ok();
        });

        // ---- strategies ----
        on("strategy/list/hot", r -> stList(r, Db.t("strategies"), by("follownum")));
        // The boards as MainStRankAdapter names them, each ranked by the return it shows (stockreturn): 1 收益季榜 the last 60
        // trading days', 2 收益年榜 and 4 付费年榜 the last 250 days', 3 收益总榜 since publication; 1-3 keep run days ≥ 90 (1)
        // or ≥ 360 and a sharpe ≥ 1.2, 4 run days ≥ 360 and parameters paid to see (limitpara 3).
        on("strategy/rank", r -> {
            int type = r.i("type", 1);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject st : Db.t("strategies")) {
                JsonObject it = stItem(st, r);
                if (i(it, "rundays") < (type == 1 ? 90 : 360) || (type == 4 ? i(st, "limitpara") != 3 : it.get("sharpe").getAsDouble() < 1.2)) continue;
                it.add("stockreturn", type == 3 ? it.get("pubreturn") : StubServer.tree(lastReturn(st, type == 1 ? 60 : 250)));
                items.add(it);
            }
            items.sort(by("stockreturn"));
            return page(items, r, 10);
        });
        on("strategy/list/new", r -> stList(r, Db.t("strategies"), Comparator.comparing((JsonObject x) -> s(x, "publishtime")).reversed()));
        on("strategy/list/recommend,strategy/list/demo", r -> stList(r, Db.where("strategies", x -> (r.i("model", 0) <= 0 || i(x, "model") == r.i("model", 0))
                && (r.s("vip") == null || i(x, "vip") == r.i("vip", 0))), by("stockreturn")));
        on("strategy/list/vip", r -> stList(r, Db.where("strategies", x -> i(x, "vip") == 1), null));
        on("strategy/list/svip", r -> stList(r, Db.where("strategies", x -> i(x, "svip") == 1), null));
        on("strategy/list/follow", r -> stList(r, Db.where("strategies", x -> Db.has("st", r.uid(), s(x, "stid"))), null));
        on("strategy/list/mine,strategy/qz/mine", r -> {
            // a group (tag) by its name lists only the strategies put into it
            JsonObject tag = r.s("tag", "").isEmpty() ? null : Db.first("tags", t -> i(t, "uid") == r.uid() && r.s("tag").equals(s(t, "name")));
            return stList(r, Db.where("strategies", x -> i(x, "uid") == uidParam(r) && r.user != null && (r.s("tag", "").isEmpty()
                    || tag != null && Db.first("tagst", m -> i(m, "tagid") == i(tag, "tagid") && s(x, "stid").equals(s(m, "stid"))) != null)), null);
        });
        on("strategy/search,strategy/mysearch", r -> {
            String k = r.s("key", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : Db.t("strategies"))
                if ((s(st, "title").contains(k) || s(st, "stid").equals(k)) && (r.path.equals("strategy/search") || i(st, "uid") == r.uid())) {
                    JsonObject it = stItem(st, r);
                    it.addProperty("selected", 0);
                    it.addProperty("code", String.join("|", stCodes(st)));
                    out.add(it);
                }
            return arr(out);
        });
        on("master/filter,master/codefilter", r -> {
            List<JsonObject> out = new ArrayList<>();
            String code = r.s("code");
            // the orders FilterListFragment names: 0 运行收益, 1 年化收益, 2 最大回撤, 3 夏普比率, 4 订阅人数, 7 近三个月收益 and
            // 8 最近一年收益 (the last 60 / 250 trading days' return, "recent"), 9 评级, 5 调仓时间 (the day of the last trade, latest first; 6 it never sends)
            int order = r.i("order", 0), days = order == 7 ? 60 : 250;
            String f = order == 9 ? "level" : order == 7 || order == 8 ? "recent" : order == 5 ? "tradeday" : new String[]{"pubreturn", "annualreturn", "mdown", "sharpe", "follownum"}[order < 0 || order > 4 ? 0 : order];
            Map<String, double[]> figs = r.s("level") == null && order != 9 ? null : figures();
            for (JsonObject st : Db.t("strategies"))
                if (r.i("type", 1) != 2 && (code == null || stCodes(st).containsAll(codesIn(code))) && (r.s("model") == null || i(st, "model") == r.i("model", 0))
                        && (r.s("vip") == null || i(st, "vip") == r.i("vip", 0)) && (r.s("pay") == null || (i(st, "limitpara") == 3) == (r.i("pay", 0) == 2))
                        && (r.s("level") == null || rating(st, figs).get("level") >= r.d("level", 0))) {
                    JsonObject it = stItem(st, r);
                    if (order == 9) it.addProperty("level", rating(st, figs).get("level"));
                    if ("recent".equals(f)) it.addProperty("recent", lastReturn(st, days));
                    if (order == 5) it.addProperty("tradeday", lastTrade(Backtest.of(st), Market.DAYS - 1));
                    out.add(it);
                }
            if (r.i("type", 1) != 1) for (JsonObject pf : Db.t("portfolios")) {
                JsonObject it = pfItem(pf, r);
                it.add("pubreturn", it.get("totalreturn")); // a portfolio runs since its creation
                if (order == 5) it.addProperty("tradeday", Market.dateIndex(s(it, "lasttrade"), -1));
                double[] nav = "recent".equals(f) ? pfCurve(pf) : null;
                if (nav != null) it.addProperty("recent", Market.round(nav[nav.length - 1] / nav[Math.max(0, nav.length - 1 - days)] - 1, 4));
                if ((code == null || pf.getAsJsonObject("hold").keySet().containsAll(codesIn(code))) && (r.s("level") == null || i(it, "level") >= r.d("level", 0))) out.add(it);
            }
            bounds(r, out);
            out.sort(r.i("ordertype", 1) == 1 ? by(f) : by(f).reversed());
            return page(out, r, 20);
        });
        on("strategy/info", r -> {
            JsonObject st = stById(r);
            if (st == null) return new Reply(404, o("detail", "Not found."));
            JsonObject it = stItem(st, r);
            it.addProperty("substrategy", Db.first("strategies", x -> i(x, "model") == 5 && String.valueOf(s(x, "para")).contains(s(st, "stid"))) == null ? 0 : 1);
            return it;
        });
        on("strategy/para", r -> {
            JsonObject st = stById(r);
            return st == null ? o("model", 0, "para", null) : o("stid", i(st, "stid"), "model", i(st, "model"), "para", s(st, "para"));
        });
        on("strategy/num", r -> {
            int vip = r.user == null ? 0 : i(r.user, "vip");
            return o("num", r.user == null ? 0 : i(r.user, "btnum"), "limit", 10, "vip", vip, "config", "");
        });
        on("strategy/create", r -> {
            if (r.user == null) return o("stid", 0, "forbidden", null, "status", 0, "desc", "请先登录");
            if (r.s("title") == null) return new Reply(400, o("title", arr(Arrays.asList("标题不能为空"))));
            if (Db.where("strategies", x -> i(x, "uid") == r.uid()).size() >= (i(r.user, "vip") == 1 ? 50 : 5))
                return o("stid", 0, "forbidden", "vip", "status", 0, "desc", "策略数量已达上限");
            JsonObject st = o("uid", r.uid());
            copyParams(r, st, "title", "description", "para", "portfolio");
            for (String k : new String[]{"model", "price", "ai", "permission", "limitst", "limitfollow", "limitpara"}) st.addProperty(k, r.i(k, 0));
            newStrategy(st, 0);
            return o("stid", i(st, "stid"), "forbidden", null, "status", 1, "desc", "");
        });
        on("strategy/modify", r -> {
            JsonObject st = stById(r);
            if (st == null || i(st, "uid") != r.uid()) return o("stid", 0, "forbidden", null, "status", 0, "desc", "无权修改");
            copyParams(r, st, "title", "description", "para");
            for (String k : new String[]{"model", "price", "permission", "limitst", "limitfollow", "limitpara"}) if (r.s(k) != null) st.addProperty(k, r.i(k, 0));
            if (r.s("para") != null) st.add("codes", arr(Backtest.codes(Backtest.of(st))));
            st.addProperty("updatetime", Market.DATES.get(Market.DAYS - 1) + " 15:00:00");
            return o("stid", i(st, "stid"), "forbidden", null, "status", 1, "desc", "");
        });
        on("strategy/delete", r -> {
            JsonObject st = stById(r);
            if (st == null || i(st, "uid") != r.uid()) return fail("无权删除");
            Db.t("strategies").remove(st);
            return ok();
        });
        on("strategy/follow", r -> {
            if (r.user == null) return fail("请先登录");
            JsonObject st = stById(r);
            if (st == null) return fail("策略不存在");
            if (r.i("op", 1) == 1 && i(st, "vip") == 1 && i(r.user, "vip") == 0) return o("status", 0, "desc", "VIP策略", "forbidden", "vip");
            Db.toggle("st", r.uid(), s(st, "stid"), r.i("op", 1) == 1);
            return ok();
        });
        on("strategy/forceupdate", r -> stById(r) == null ? fail("策略不存在") : ok());
        on("strategy/model", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Db.seed.getAsJsonArray("models")) {
                JsonArray m = e.getAsJsonArray();
                if (r.i("id", 0) <= 0 || r.i("id", 0) == m.get(0).getAsInt())
                    out.add(o("id", m.get(0), "name", m.get(1), "desc", m.get(1), "action", "", "data", new JsonArray()));
            }
            return arr(out);
        });
        on("strategy/backtest/model1,strategy/backtest/model3,strategy/backtest/model4,strategy/backtest/model5,strategy/backtest/model6,strategy/backtest1", r -> {
            Map<String, String> bt = new LinkedHashMap<>(r.p);
            bt.put("model", r.path.endsWith("backtest1") ? "1" : r.path.substring(r.path.length() - 1));
            List<String> codes = Backtest.codes(bt);
            if (codes.isEmpty()) return o("status", 0, "desc", "请选择标的", "forbidden", null);
            if (r.user != null) r.user.addProperty("btnum", i(r.user, "btnum") + 1);
            JsonObject p = perf(codes, weights(r.s("position"), codes.size()), (s, e) -> Backtest.nav(bt, s, e), r.s("benchmark"), r, 750);
            p.addProperty("rebalancetime", r.i("rebalancetime", 0));
            p.addProperty("rebalanceband", r.i("rebalanceband", 0));
            int e = Market.dateIndex(s(p, "endtime"), Market.DAYS - 1);
            p.addProperty("productnum", String.valueOf(codes.size()));
            p.addProperty("frequency", frequency(bt, Market.dateIndex(s(p, "starttime"), 0), e));
            p.addProperty("capacity", capacity(codes, e));
            return p;
        });
        on("strategy/report/backtest,strategy/report/run,strategy/update", r -> {
            JsonObject st = stById(r);
            if (st == null) return o("status", 0, "desc", "策略不存在");
            List<String> codes = stCodes(st);
            Map<String, String> para = Backtest.of(st);
            JsonObject p = perf(codes, held(para, codes), (s, e) -> Backtest.nav(para, s, e), para.getOrDefault("benchmark", "000300.SH"), r, 750);
            JsonArray pfl = new JsonArray();
            for (String c : codes) pfl.add(o("code", c, "name", Market.ALL.get(c).name));
            p.add("portfolio", pfl);
            JsonObject it = stItem(st, r);
            for (String k : new String[]{"stid", "title", "nickname", "modelname", "publishtime", "productnum", "frequency", "capacity"}) p.add(k, it.get(k));
            return p;
        });
        on("strategy/demo1", r -> o("data", arr(Arrays.asList(o("title", "股债平衡示例", "desc", "沪深300与国债各半", "code", "510300.SH|511010.SH", "position", "50|50",
                "benchmark", "000300.SH", "rebalancetime", 3, "rebalanceband", 5, "starttime", Market.DATES.get(Market.DAYS - 750), "endtime", Market.DATES.get(Market.DAYS - 1))))));
        on("strategy/period", r -> {
            JsonObject st = stById(r);
            Map<String, String> p = st == null ? Backtest.params("") : Backtest.of(st);
            JsonArray[] ps = {new JsonArray(), new JsonArray()}; // years, months
            int[] won = new int[2], end = {Market.DAYS - 1, Market.DAYS - 1};
            Inst b = Market.ALL.get("000300.SH");
            // calendar years and months, newest first: from the last close before each one to its last day
            for (int e = Market.DAYS - 1; e > 0; e--) {
                String d = Market.DATES.get(e), prev = Market.DATES.get(e - 1);
                for (int k = 0; k < 2; k++) {
                    String t = d.substring(0, k == 0 ? 4 : 7);
                    if (prev.startsWith(t)) continue;
                    JsonArray row = periodRow(p, e - 1, end[k]);
                    ps[k].add(o("time", t, "data", row));
                    if (row.get(0).getAsDouble() > row.get(1).getAsDouble()) won[k]++;
                    end[k] = e - 1;
                }
            }
            return o("benchmark", arr(Arrays.asList(b.name, b.code)), "yearWin", won[0] + "/" + ps[0].size(), "monthWin", won[1] + "/" + ps[1].size(),
                    "yearPeriod", ps[0], "monthPeriod", ps[1]);
        });
        on("strategy/level/info,strategy/level/chart", r -> {
            JsonObject st = stById(r);
            if (st == null) return o("level", 0);
            Map<String, String> para = Backtest.of(st);
            JsonObject it = stItem(st, r), p = perf(stCodes(st), held(para, stCodes(st)), (s, e) -> Backtest.nav(para, s, e), "000300.SH", r, 250), chart = p.getAsJsonObject("chart");
            Map<String, Double> lv = rating(st, figures());
            // each day: strategy, benchmark, and 沪深300ETF as the third line
            int s0 = Market.dateIndex(chart.keySet().iterator().next(), 0), k = 0;
            double[] etf = Market.curve(Arrays.asList("510300.SH"), Arrays.asList(100.0), s0, s0 + chart.size() - 1);
            for (Map.Entry<String, JsonElement> en : chart.entrySet()) en.getValue().getAsJsonArray().add(Market.round(etf[k++], 4));
            return o("stid", i(st, "stid"), "level", lv.get("level"), "days", it.get("rundays"), "dayspercent", lv.get("dayspct"), "annualpub", Market.round(lv.get("annual") * 100, 2),
                    "sharpepub", lv.get("sharpe"), "irpub", lv.get("ir"), "frequency", lv.get("frequency"), "capacity", it.get("capacity"), "annualpercent", lv.get("annualpct"),
                    "sharpepercent", lv.get("sharpepct"), "irpercent", lv.get("irpct"), "frequencypercent", lv.get("frequencypct"), "capacitypercent",
                    Market.round(100.0 * Db.where("strategies", x -> capacity(stCodes(x), Market.DAYS - 1) <= it.get("capacity").getAsLong()).size() / Db.t("strategies").size(), 2),
                    "updatetime", Market.DATES.get(Market.DAYS - 1), "portfolio", it.get("productnum"), "chart", p.get("chart"), "stats", p.get("stats"));
        });
        on("strategy/nexttrade,strategy/nexttradeinfo,sim/nexttrade", r -> {
            JsonObject st = stById(r);
            if (st == null && r.s("followid") != null) {
                JsonObject sim = Db.byId("sims", "followid", r.s("followid"));
                st = sim == null ? null : Db.byId("strategies", "stid", s(sim, "stid"));
            }
            if (st == null) return o("tradeplan", new JsonArray(), "data", new JsonObject());
            // today's holding, and the one its last trade set, which its next trade goes back to
            Map<String, String> para = Backtest.of(st);
            Map<String, Double> now = Backtest.holding(para, Market.DAYS - 1), target = target(para, Market.DAYS - 1);
            Set<String> codes = new LinkedHashSet<>(now.keySet());
            codes.addAll(target.keySet());
            JsonArray plan = new JsonArray();
            JsonObject day = new JsonObject();
            for (String c : codes) {
                double org = Market.round(now.getOrDefault(c, 0.0), 2), tgt = Market.round(target.getOrDefault(c, 0.0), 2);
                plan.add(o("code", c, "name", Market.ALL.get(c).name, "orgPos", org, "tgtPos", tgt, "flag", tgt >= org ? "0" : "1", "amount", 0));
                day.add(c, o("code", c, "name", Market.ALL.get(c).name, "tgtPos", tgt));
            }
            String next = Market.DATES.get(Market.DAYS - 1) + " 14:50";
            return o("stid", i(st, "stid"), "nickname", nick(i(st, "uid")), "title", s(st, "title"), "nexttradetime", next, "tradeplan", plan, "data", o(next, day));
        });
        on("strategy/notice/info,portfolio/notice/info", r -> {
            boolean isSt = r.path.startsWith("strategy");
            String target = isSt ? r.s("stid") : r.s("pfid");
            JsonObject rec = isSt ? Db.byId("strategies", "stid", target) : Db.byId("portfolios", "pfid", target);
            JsonObject n = Db.first("notices", x -> s(x, "kind").equals(isSt ? "st" : "pf") && String.valueOf(target).equals(s(x, "target")) && i(x, "uid") == r.uid());
            return o("stid", rec == null ? null : rec.get(isSt ? "stid" : "pfid").getAsInt(), "nickname", rec == null ? "" : nick(i(rec, "uid")), "title", rec == null ? "" : s(rec, "title"),
                    "weixin", n == null ? "" : s(n, "weixin"), "message", n == null ? 0 : i(n, "message"), "push", n == null ? 0 : i(n, "push"),
                    "remark", n == null ? "" : s(n, "remark"), "is_follow", Db.has(isSt ? "st" : "pf", r.uid(), String.valueOf(target)) ? 1 : 0);
        });
        on("strategy/notice/update,portfolio/notice/update", r -> {
            if (r.user == null) return fail("请先登录");
            String kind = r.path.startsWith("strategy") ? "st" : "pf", target = kind.equals("st") ? r.s("stid") : r.s("pfid");
            JsonObject st = kind.equals("st") ? stById(r) : null;
            if (st != null && i(st, "vip") == 1 && i(r.user, "vip") == 0) return o("status", 0, "desc", "VIP策略", "forbidden", "精华策略仅限会员订阅");
            Db.t("notices").removeIf(x -> kind.equals(s(x, "kind")) && String.valueOf(target).equals(s(x, "target")) && i(x, "uid") == r.uid());
            JsonObject n = o("kind", kind, "target", target, "uid", r.uid(), "message", r.i("message", 0), "push", r.i("push", 0));
            copyParams(r, n, "weixin", "remark");
            Db.add("notices", n);
            Db.toggle(kind, r.uid(), String.valueOf(target), true); // saving the settings subscribes ("确定订阅")
            return ok();
        });
        on("strategy/tag/info", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : Db.where("tags", x -> i(x, "uid") == r.uid())) {
                JsonObject it = t.deepCopy();
                it.addProperty("checked", false);
                JsonArray l = new JsonArray();
                for (JsonObject m : Db.where("tagst", x -> i(x, "tagid") == i(t, "tagid"))) {
                    JsonObject st = Db.byId("strategies", "stid", s(m, "stid"));
                    if (st != null) l.add(s(st, "stid"));
                }
                it.add("list", l);
                a.add(it);
            }
            return o("data", a);
        });
        on("strategy/tag/op", r -> {
            if (r.user == null) return fail("请先登录");
            int type = r.i("type", 1);
            if (type == 1) {
                int id = Db.IDS.incrementAndGet();
                Db.add("tags", o("uid", r.uid(), "tagid", id, "name", r.s("name")));
                return ok("tagid", id);
            }
            JsonObject t = Db.first("tags", x -> i(x, "uid") == r.uid() && r.s("tagid", "").equals(s(x, "tagid")));
            if (t == null) return fail("标签不存在");
            if (type == 2) t.addProperty("name", r.s("name"));
            else Db.t("tags").remove(t);
            return ok("tagid", i(t, "tagid"));
        });
        on("strategy/tag/stlist/info", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : Db.t("strategies"))
                if (i(st, "uid") == r.uid() || Db.has("st", r.uid(), s(st, "stid"))) {
                    boolean tagged = Db.first("tagst", x -> i(x, "tagid") == r.i("tagid", 0) && s(st, "stid").equals(s(x, "stid"))) != null;
                    out.add(o("stid", i(st, "stid"), "title", s(st, "title"), "checked", tagged ? 1 : 0));
                }
            return o("data", arr(out));
        });
        on("strategy/tag/stlist/op,strategy/tag/stlist/mv", r -> {
            if (r.user == null) return fail("请先登录");
            boolean mv = r.path.endsWith("mv");
            for (String stid : split(r.s("stid"))) {
                List<String> from = split(mv ? r.s("orgtagid") : r.s("tagid")), to = mv || r.i("type", 1) == 1 ? split(mv ? r.s("curtagid") : r.s("tagid")) : new ArrayList<>();
                Db.t("tagst").removeIf(x -> stid.equals(s(x, "stid")) && from.contains(s(x, "tagid")));
                for (String t : to) Db.add("tagst", o("tagid", Integer.parseInt(t), "stid", stid));
            }
            return ok();
        });
        // Seed rows: name, function, short name, parameter name, default[, 1 = member indicator]. vip=0 lists the system
        // indicators, vip=1 the member ones (ids above 1000), vip=9 the staff test ones (none here).
        on("strategy/indicator/list", r -> {
            JsonArray inds = new JsonArray(), all = Db.seed.getAsJsonArray("indicators");
            for (int k = 0; k < all.size(); k++) {
                JsonArray x = all.get(k).getAsJsonArray();
                if (r.i("vip", 0) == x.size() - 5)
                    inds.add(o("indid", String.valueOf(k + (x.size() > 5 ? 1001 : 1)), "indname", x.get(0), "indfunc", x.get(1), "para", "", "focus", false));
            }
            return o("data", inds.size() == 0 ? inds : arr(Arrays.asList(o("name", r.i("vip", 0) == 1 ? "会员指标" : "常用指标", "column", 1, "indlist", inds))));
        });
        // Each parameter as name|description|type|default|range; para0 is the day the value is taken (N days back).
        on("strategy/indicator/info", r -> {
            JsonArray all = Db.seed.getAsJsonArray("indicators");
            for (int k = 0; k < all.size(); k++) {
                JsonArray x = all.get(k).getAsJsonArray();
                String p = x.get(3).getAsString();
                if (r.i("id", -1) == k + (x.size() > 5 ? 1001 : 1) || x.get(1).getAsString().equals(r.s("funcname")))
                    return o("indname", x.get(0), "funcname", x.get(1), "introduce", x.get(0).getAsString() + (p.isEmpty() ? "" : "，参数：" + p),
                            "para0", "N天前|取N个交易日前的值|int|0|0,30", "para1", p.isEmpty() ? "" : p + "|计算所用的交易日数|int|" + x.get(4).getAsInt() + "|1,250",
                            "para2", "", "para3", "", "para4", "", "para5", "", "para6", "", "para7", "");
            }
            return new Reply(404, o("detail", "Not found."));
        });
        on("strategy/induser/create", r -> {
            if (r.user == null) return o("id", 0);
            int id = Db.IDS.incrementAndGet();
            Db.add("induser", o("id", id, "uid", r.uid(), "name", r.s("name"), "formula", r.s("formula")));
            return o("id", id, "status", 1);
        });
        on("strategy/induser/modify", r -> {
            JsonObject x = Db.first("induser", y -> i(y, "uid") == r.uid() && r.s("id", "").equals(s(y, "id")));
            if (x == null) return fail("指标不存在");
            copyParams(r, x, "name", "formula");
            return ok();
        });
        on("strategy/induser/delete", r -> Db.t("induser").removeIf(y -> i(y, "uid") == r.uid() && r.s("id", "").equals(s(y, "id"))) ? ok() : fail("指标不存在"));
        on("strategy/induser/info", r -> {
            JsonObject x = Db.byId("induser", "id", r.s("id"));
            return x == null ? new Reply(404, o("detail", "Not found.")) : x;
        });
        on("strategy/induser/list", r -> {
            List<String> ids = split(r.s("idlist"));
            return page(Db.where("induser", y -> i(y, "uid") == r.uid() && (ids.isEmpty() || ids.contains(s(y, "id")))), r, 100);
        });
        on("strategy/para/codelist", r -> {
            JsonObject st = stById(r);
            JsonArray a = new JsonArray();
            if (st != null) for (String c : stCodes(st)) a.add(o("code", c, "name", Market.ALL.get(c).name, "choose", false, "key", c));
            return o("data", a);
        });
        on("strategy/para/indlist", r -> {
            JsonArray a = new JsonArray();
            JsonObject st = stById(r);
            if (st != null) for (String[] x : Backtest.indParams(Backtest.of(st))) {
                String name = x[0].substring(3).toUpperCase(Locale.ROOT);
                for (JsonElement e : Db.seed.getAsJsonArray("indicators")) if (e.getAsJsonArray().get(1).getAsString().equals(x[0])) name = e.getAsJsonArray().get(0).getAsString();
                a.add(o("indfunc", x[0], "indid", a.size() + 1, "indname", name, "parainfo", "周期|计算所用的交易日数|int|" + x[2] + "|1,250",
                        "parapos", Integer.parseInt(x[1]), "paravalue", x[2], "isChoose", false, "parasmy", name + "(" + x[2] + ")"));
            }
            return o("data", a);
        });
        on("strategy/para/valuelist", r -> {
            JsonArray a = new JsonArray();
            JsonObject st = stById(r);
            if (st != null) for (String[] x : Backtest.ruleValues(Backtest.of(st)))
                a.add(o("smy", x[0] + x[1] + "：" + x[2], "isChoose", false, "ruletype", x[0], "rulenumber", Integer.parseInt(x[1]), "rulename", x[2], "value", Double.parseDouble(x[3])));
            return o("data", a);
        });
        on("strategy/batch/create", r -> {
            if (r.user == null) return o("forbidden", null, "status", 0);
            int id = Db.IDS.incrementAndGet();
            JsonObject b = o("taskid", id, "uid", r.uid(), "status", 0, "progress", 100, "createtime", Db.now());
            copyParams(r, b, "stid", "type", "min", "max", "step", "indfunc", "parapos", "parainfo", "target", "ruletype", "rulenumber", "code", "extid", "sysid", "listdate", "avgamount", "current");
            JsonObject st = Db.byId("strategies", "stid", r.s("stid"));
            b.addProperty("taskname", st == null ? "参数优化" : s(st, "title") + " 参数优化");
            Db.add("batches", b);
            return o("forbidden", null, "status", 1, "taskid", id);
        });
        on("strategy/batch/list", r -> page(Db.where("batches", x -> i(x, "uid") == r.uid()), r, 20));
        // A task reruns its strategy with each value from min to max by step put in the chosen indicator parameter (type 1) or
        // rule value (type 2), or with each fund of the chosen group in place of the target fund (type 3).
        on("strategy/batch/info,strategy/batch/para,strategy/batch/report", r -> {
            JsonObject b = Db.byId("batches", "taskid", r.s("taskid"));
            if (b == null) return new Reply(404, o("detail", "Not found."));
            JsonObject st = Db.byId("strategies", "stid", s(b, "stid"));
            Map<String, String> p = st == null ? new LinkedHashMap<>() : Backtest.of(st);
            Map<String, Map<String, String>> runs = new LinkedHashMap<>();
            int type = i(b, "type");
            List<String> target = codesIn(s(b, "code"));
            String ext = s(b, "extid"), sys = s(b, "sysid"), listed = s(b, "listdate");
            int g = sys == null ? -1 : Integer.parseInt(sys) - 901; // the system groups: 宽基, 行业, 主题, 场内基金, 指数
            if (type == 3) for (Inst in : Market.ALL.values()) {
                JsonObject qt = Market.quote(in);
                boolean pick = ext != null ? Db.first("selected", x -> i(x, "uid") == i(b, "uid") && ext.equals(s(x, "extid")) && in.code.equals(s(x, "code"))) != null
                        : g == 4 ? "INDEX".equals(in.kind) : in.fund() && (g == 3 || g >= 0 && g < 3 && in.tag.equals(new String[]{"宽基", "行业", "主题"}[g]));
                if (!pick || listed != null && qt.has("listdate") && s(qt, "listdate").compareTo(listed) >= 0
                        || s(b, "avgamount") != null && qt.has("avgamount") && qt.get("avgamount").getAsDouble() <= Double.parseDouble(s(b, "avgamount"))) continue;
                Map<String, String> q = new LinkedHashMap<>(p);
                q.put("code", target.isEmpty() ? in.code : String.valueOf(p.get("code")).replace(target.get(0), in.code));
                runs.put(in.name + "," + in.code, q);
            }
            else {
                double lo = Double.parseDouble(s(b, "min") == null ? "5" : s(b, "min")), hi = Double.parseDouble(s(b, "max") == null ? "30" : s(b, "max")),
                        step = Double.parseDouble(s(b, "step") == null ? "5" : s(b, "step"));
                for (double v = lo; v <= hi + 1e-9 && runs.size() < 50 && step > 0; v += step) {
                    String val = v == Math.rint(v) ? String.valueOf((long) v) : str(Market.round(v, 4));
                    runs.put(val, type == 2 ? Backtest.withValue(p, s(b, "ruletype"), i(b, "rulenumber"), val) : Backtest.withInd(p, s(b, "indfunc"), i(b, "parapos"), s(b, "current"), val));
                }
            }
            List<String> labels = new ArrayList<>(runs.keySet());
            if (r.path.endsWith("para")) {
                int n = r.i("number", 1);
                return o("stid", s(b, "stid"), "model", st == null ? 0 : i(st, "model"), "para", Backtest.para(n >= 1 && n <= labels.size() ? runs.get(labels.get(n - 1)) : p));
            }
            if (r.path.endsWith("info")) {
                Inst t = target.isEmpty() ? null : Market.ALL.get(target.get(0));
                return o("stid", s(b, "stid"), "title", st == null ? s(b, "taskname") : s(st, "title"), "type", type, "model", st == null ? 0 : i(st, "model"),
                        "currentcode", t == null ? null : o("code", t.code, "name", t.name, "choose", false),
                        "currentpara", o("indfunc", s(b, "indfunc"), "indid", 1, "indname", s(b, "target"), "parainfo", s(b, "parainfo"), "parapos", i(b, "parapos"),
                                "paravalue", s(b, "current"), "isChoose", false, "parasmy", s(b, "target")),
                        "currentvalue", o("smy", s(b, "target"), "isChoose", false, "ruletype", s(b, "ruletype"), "rulenumber", i(b, "rulenumber"),
                                "rulename", s(b, "target"), "value", type != 2 || s(b, "current") == null ? null : Double.parseDouble(s(b, "current"))));
            }
            int e = Market.DAYS - 1, s0 = e - 750;
            JsonObject rep = o("taskid", i(b, "taskid"), "taskname", s(b, "taskname"), "target", s(b, "target"), "earliestpara", labels.isEmpty() ? "" : labels.get(0),
                    "earliesttime", Market.DATES.get(s0), "range", type == 3 ? labels.size() + "只基金" : s(b, "min") + " ~ " + s(b, "max") + "，步长" + s(b, "step"));
            String[] keys = {"range1", "range2", "range3", "range4", "all"};
            double[][] best = {{-1, -1e9}, {-1, -1e9}};
            for (int q = 0; q < keys.length; q++) {
                int from = q == 4 ? s0 : s0 + 750 * q / 4, to = q == 4 ? e : s0 + 750 * (q + 1) / 4;
                JsonObject data = new JsonObject();
                for (int k = 0; k < labels.size(); k++) {
                    Map<String, Double> m = Market.stats(Backtest.nav(runs.get(labels.get(k)), from, to));
                    data.add(labels.get(k), arr(Arrays.asList(String.valueOf(k + 1), pct(m.get("annualreturn")), pct(m.get("maxDD")), str(m.get("sharpe")))));
                    for (int j = 0; j < 2 && q == 4; j++) if (m.get(j == 0 ? "annualreturn" : "sharpe") > best[j][1]) best[j] = new double[]{k, m.get(j == 0 ? "annualreturn" : "sharpe")};
                }
                rep.add(keys[q], o("data", data, "range", arr(Arrays.asList(Market.DATES.get(from), Market.DATES.get(to)))));
            }
            JsonArray bestList = new JsonArray();
            for (int j = 0; j < 2; j++) if (best[j][0] >= 0) {
                String l = labels.get((int) best[j][0]);
                JsonArray row = rep.getAsJsonObject("all").getAsJsonObject("data").getAsJsonArray(l);
                bestList.add(o("label", j == 0 ? "年化收益最高" : "夏普比率最高", "number", row.get(0), "value", l, "annualreturn", row.get(1), "sharpe", row.get(3)));
            }
            rep.add("bestparalist", bestList);
            return rep;
        });
        on("strategy/debug/info", r -> {
            JsonObject st = stById(r);
            int d = Market.dateIndex(r.s("date"), Market.DAYS - 1);
            JsonArray a = new JsonArray();
            if (st != null) for (String c : stCodes(st)) {
                Inst in = Market.ALL.get(c);
                a.add(o("code", c, "name", in.name, "close", in.close[d], "roc20", Market.round((in.close[d] / in.close[Math.max(0, d - 20)] - 1) * 100, 2)));
            }
            return o("date", Market.DATES.get(d), "data", a);
        });
        on("strategy/backtest/tradeinfo,strategy/tradeinfo1", r -> {
            // the backtest's trades: the days its holding changes
            JsonObject st = stById(r);
            return o("data", st == null ? new JsonObject() : tradeDays(Backtest.of(st), Market.DAYS - 751, Market.DAYS - 1));
        });
        // my strategies (type 1: those open to tips, permission 2) with the tips paid for each (rewardnum, yuan)
        on("strategy/reward/mine", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : Db.where("strategies", x -> i(x, "uid") == r.uid() && r.user != null && (r.i("type", 2) != 1 || i(x, "permission") == 2))) {
                double paid = 0;
                for (JsonObject x : Db.where("rewards", x -> s(st, "stid").equals(s(x, "stid")))) paid += x.get("money").getAsDouble();
                out.add(o("stid", s(st, "stid"), "title", s(st, "title"), "permission", i(st, "permission"), "rewardnum", paid % 1 == 0 ? String.valueOf((long) paid) : str(paid)));
            }
            return page(out, r, 20);
        });

        // ---- simulated trading ----
        on("sim/create", r -> {
            if (r.user == null) return o("status", 0, "desc", "请先登录");
            JsonObject st = stById(r);
            if (st == null) return o("status", 0, "desc", "策略不存在");
            int id = Db.IDS.incrementAndGet();
            JsonObject sim = o("followid", id, "uid", r.uid(), "stid", i(st, "stid"), "initcap", r.d("initcap", 100000), "start", Market.DAYS - 1, "status", 1, "tradeset", "");
            copyParams(r, sim, "timeset", "initpos");
            Db.add("sims", sim);
            return o("status", 1, "desc", "", "followid", id);
        });
        on("sim/update", r -> {
            JsonObject sim = Db.byId("sims", "followid", r.s("followid"));
            if (sim == null || i(sim, "uid") != r.uid()) return o("status", 0, "desc", "不存在");
            copyParams(r, sim, "timeset", "cash", "tradeset");
            return o("status", 1, "desc", "", "followid", i(sim, "followid"));
        });
        on("sim/info", r -> {
            JsonObject sim = Db.byId("sims", "followid", r.s("followid"));
            return sim == null ? new Reply(404, o("detail", "Not found.")) : sim;
        });
        on("sim/op", r -> {
            JsonObject sim = Db.byId("sims", "followid", r.s("followid"));
            if (sim == null || i(sim, "uid") != r.uid()) return fail("不存在");
            if (r.i("op", 0) == 0) Db.t("sims").remove(sim);
            else sim.addProperty("status", r.i("op", 1));
            return ok();
        });
        on("sim/mine,sim/statistics", r -> {
            JsonArray items = new JsonArray();
            double total = 0, today = 0, gain = 0, inStock = 0;
            JsonObject one = null;
            for (JsonObject sim : Db.where("sims", x -> i(x, "uid") == r.uid())) {
                JsonObject st = Db.byId("strategies", "stid", s(sim, "stid"));
                if (st == null) continue;
                Map<String, String> para = Backtest.of(st);
                int s0 = Math.min(i(sim, "start"), Market.DAYS - 1), e = Market.DAYS - 1;
                double[] nav = Backtest.nav(para, s0, e);
                double last = nav[nav.length - 1], prev = nav[Math.max(0, nav.length - 2)];
                double cap = sim.get("initcap").getAsDouble(), assets = Market.round(cap * nav[nav.length - 1], 2);
                total += assets;
                gain += assets - cap;
                today += cap * (last - prev);
                items.add(o("followid", i(sim, "followid"), "stid", i(st, "stid"), "nickname", nick(i(st, "uid")), "title", s(st, "title"),
                        "assets", assets, "ret", Market.round(nav[nav.length - 1] - 1, 4)));
                // holdings at today's close
                JsonArray holdings = new JsonArray(), stats = new JsonArray();
                double held = 0;
                for (Map.Entry<String, Double> h : Backtest.holding(para, e).entrySet()) {
                    Inst in = Market.ALL.get(h.getKey());
                    double value = Market.round(assets * h.getValue() / 100, 2), cost = in.close[s0];
                    held += value;
                    holdings.add(o("code", in.code, "name", in.name, "amount", String.valueOf(Math.round(value / in.close[e])), "price", in.close[e], "cost", cost,
                            "marketvalue", value, "profit", Market.round(value * (1 - cost / in.close[e]), 2), "returns", Market.round(in.close[e] / cost - 1, 4)));
                }
                inStock += held;
                if (!r.s("followid", "").equals(s(sim, "followid"))) continue;
                // since the start: the account, the strategy's own curve and 沪深300ETF
                double[] bn = Market.curve(Arrays.asList("510300.SH"), Arrays.asList(100.0), s0, e);
                JsonObject charts = new JsonObject();
                for (int k = 0; k < nav.length; k++) charts.add(Market.DATES.get(s0 + k), arr(Arrays.asList(Market.round(nav[k], 4), Market.round(nav[k], 4), Market.round(bn[k], 4))));
                for (int span : new int[]{21, 63, 250, nav.length - 1}) {
                    int from = Math.max(0, nav.length - 1 - span);
                    Map<String, Double> a = Market.stats(Arrays.copyOfRange(nav, from, nav.length)), b = Market.stats(Arrays.copyOfRange(bn, from, bn.length));
                    JsonArray ind = new JsonArray();
                    for (String[] n : new String[][]{{"累计收益", "totalreturn"}, {"年化收益", "annualreturn"}, {"最大回撤", "maxDD"}})
                        ind.add(o("name", n[0], "follow", pct(a.get(n[1])), "strategy", pct(a.get(n[1])), "benchmark", pct(b.get(n[1]))));
                    stats.add(o("label", "", "range", arr(Arrays.asList(Market.DATES.get(s0 + from), Market.DATES.get(e))), "indicator", ind));
                }
                one = o("stid", i(st, "stid"), "title", s(st, "title"), "nickname", nick(i(st, "uid")), "initcap", cap,
                        "assets", assets, "cash", Market.round(assets - held, 2), "marketValue", Market.round(held, 2), "todayReturns", Market.round(cap * (last - prev), 2),
                        "totalReturns", Market.round(assets - cap, 2), "days", nav.length, "updatetime", Db.now(), "nexttradetime", Market.DATES.get(Market.DAYS - 1) + " 14:50",
                        "holdings", holdings, "charts", charts, "stats", stats, "forbidden", null);
            }
            if (r.path.equals("sim/statistics")) return one == null ? new Reply(404, o("detail", "Not found.")) : one;
            return o("summary", o("balance", Market.round(total, 2), "holdings", Market.round(inStock, 2), "cash", Market.round(total - inStock, 2), "strategyCount", items.size(),
                    "todayReturns", Market.round(today, 2), "totalReturns", Market.round(gain, 2)), "data", items);
        });
        on("sim/tradeinfo", r -> {
            JsonObject sim = Db.byId("sims", "followid", r.s("followid"));
            JsonObject st = sim == null ? null : Db.byId("strategies", "stid", s(sim, "stid"));
            return o("data", st == null ? new JsonObject() : tradeDays(Backtest.of(st), i(sim, "start"), Market.DAYS - 1));
        });

        // ---- portfolios ----
        on("portfolio/create", r -> {
            if (r.user == null) return needLogin();
            if (r.s("title") == null) return new Reply(400, o("title", arr(Arrays.asList("名称不能为空"))));
            JsonObject pf = newPortfolio(r.uid(), r.s("title"), r.s("desc"), 0);
            return o("pfid", i(pf, "pfid"), "status", 1, "title", s(pf, "title"));
        });
        on("portfolio/info", r -> {
            JsonObject pf = pf(r);
            if (pf == null) return o("status", 501, "data", null);
            JsonObject it = pfItem(pf, r);
            it.addProperty("createdate", s(pf, "createtime"));
            return o("status", 200, "data", it);
        });
        on("portfolio/list/mine,portfolio/qz/mine", r -> {
            JsonObject pg = (JsonObject) pfList(r, Db.where("portfolios", x -> i(x, "uid") == uidParam(r) && r.user != null
                    && (r.s("status") == null || r.i("status", 1) == i(x, "status"))));
            // The my-portfolio rows (MyPfAdapter, MainPfMineAdapter) read returns in percent and the position in hundredths of a percent.
            for (JsonElement e : pg.getAsJsonArray("data")) {
                JsonObject x = e.getAsJsonObject();
                for (String f : new String[]{"postion", "today_ret", "total_ret"}) x.addProperty(f, Market.round(x.get(f).getAsDouble() * 100, 4));
            }
            return pg;
        });
        on("portfolio/list/follow", r -> pfList(r, Db.where("portfolios", x -> Db.has("pf", r.uid(), s(x, "pfid")))));
        on("portfolio/list/hot,portfolio/list/recommend", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pf : Db.where("portfolios", x -> i(x, "status") == 1 && (!x.has("admin") || i(x, "admin") < (r.path.endsWith("hot") ? 2 : 1))))
                items.add(pfItem(pf, r));
            // 推荐 (RecHotPfFragment, PFRecActivity): 最近调仓的 4 级以上组合, the latest rebalanced first
            if (r.path.endsWith("recommend")) items.removeIf(x -> i(x, "level") < 4);
            items.sort(r.path.endsWith("hot") ? by("follownum") : Comparator.comparing((JsonObject x) -> s(x, "lasttrade")).reversed());
            return page(items, r, 10);
        });
        on("portfolio/recommend", r -> {
            JsonArray rows = new JsonArray();
            String[][] kinds = {{"收益最高", "#F5A623", "totalreturn"}, {"人气最旺", "#4A90E2", "follownum"}};
            for (int k = 0; k < kinds.length; k++) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject pf : Db.where("portfolios", x -> i(x, "status") == 1)) items.add(pfItem(pf, r));
                if (items.isEmpty()) break;
                items.sort(by(kinds[k][2]));
                JsonObject p = items.get(0);
                rows.add(arr(Arrays.asList(kinds[k][0], kinds[k][1], s(p, "title"), k + 1, i(p, "pfid"), s(p, "desc"),
                        p.get("today_ret").getAsDouble(), "累计收益 " + pct(p.get("total_ret").getAsDouble()))));
            }
            return o("data", rows);
        });
        on("portfolio/rankinglist,rankinglist", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pf : Db.where("portfolios", x -> i(x, "status") == 1)) items.add(pfItem(pf, r));
            items.sort(by("totalreturn"));
            r.p.put("page", "1");
            if (r.path.equals("rankinglist")) {
                JsonObject pg = page(items, r, 50);
                pg.addProperty("update_time", Db.now());
                return pg;
            }
            // RankListBean rows: [pfid, uid, rank, type, period return, max drawdown, total return, title, highlight, avatar, nickname, level];
            // type 1/2/3 = month/quarter/year (21/63/250 trading days), else since creation.
            int days = new int[]{0, 21, 63, 250}[Math.max(0, Math.min(3, r.i("type", 0)))];
            List<JsonArray> rows = new ArrayList<>();
            for (JsonObject it : items) {
                double[] nav = pfCurve(Db.byId("portfolios", "pfid", s(it, "pfid")));
                double ret = days == 0 ? nav[nav.length - 1] - 1 : nav[nav.length - 1] / nav[Math.max(0, nav.length - 1 - days)] - 1;
                rows.add(arr(Arrays.asList(i(it, "pfid"), i(it, "uid"), 0, r.i("type", 0), Market.round(ret, 4), it.get("mdown"), it.get("totalreturn"),
                        s(it, "title"), i(it, "uid") == r.uid() ? "1,#bbbbbb" : "", s(it, "avatarurl"), s(it, "nickname"), i(it, "level"))));
            }
            rows.sort(Comparator.comparingDouble((JsonArray a) -> a.get(4).getAsDouble()).reversed());
            for (int k = 0; k < rows.size(); k++) rows.get(k).set(2, new com.google.gson.JsonPrimitive(k + 1));
            JsonObject pg = page(rows, r, 50);
            pg.addProperty("update_time", Db.now());
            return pg;
        });
        on("portfolio/search", r -> {
            String k = r.s("key", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject pf : Db.t("portfolios"))
                if (s(pf, "title").contains(k) || s(pf, "pfid").equals(k)) out.add(pfItem(pf, r));
            return arr(out);
        });
        on("portfolio/myfollow", r -> o("data", arr(Db.where("follows", x -> "pf".equals(s(x, "kind")) && i(x, "uid") == r.uid()))));
        on("portfolio/follow", r -> {
            if (r.user == null) return fail("请先登录");
            JsonObject pf = pf(r);
            if (pf == null) return fail("组合不存在");
            Db.toggle("pf", r.uid(), s(pf, "pfid"), r.i("op", 1) == 1);
            return ok();
        });
        on("portfolio/update", r -> {
            // UpdatePfActivity reads 200 as done and 501 with desc as a refusal.
            JsonObject pf = pf(r);
            if (pf == null || i(pf, "uid") != r.uid()) return o("status", 501, "desc", "无权修改");
            if (r.p.containsKey("title") && (r.s("title") == null || r.s("title").trim().isEmpty())) return o("status", 501, "desc", "名称不能为空");
            copyParams(r, pf, "title", "desc");
            if (r.s("limitfollow") != null) pf.addProperty("limitfollow", r.i("limitfollow", 0));
            return o("status", 200, "desc", "");
        });
        on("portfolio/delete", r -> {
            JsonObject pf = pf(r);
            if (pf == null || i(pf, "uid") != r.uid()) return fail("无权删除");
            pf.addProperty("status", 0);
            return ok();
        });
        // The staff's report sheet: op 1 取消推荐 takes a portfolio off the recommendations, op 2 屏蔽推荐 off the hot list too.
        on("portfolio/admin", r -> {
            JsonObject pf = pf(r);
            if (pf == null) return fail("组合不存在");
            if (r.user == null || i(r.user, "is_staff") != 1) return fail("无权操作");
            pf.addProperty("admin", Math.max(r.i("op", 1), pf.has("admin") ? i(pf, "admin") : 0));
            return ok("desc", r.i("op", 1) == 2 ? "已屏蔽推荐" : "已取消推荐");
        });
        on("portfolio/trade/order,adjust", r -> {
            JsonObject pf = pf(r);
            if (pf == null || i(pf, "uid") != r.uid()) return fail("无权调仓");
            if (i(pf, "status") == 0) return fail("组合已关闭");
            List<String> codes = split(r.s("code")), pos = split(r.s("orderposition", r.s("percent")));
            double total = position(pf);
            for (int k = 0; k < codes.size(); k++) {
                Inst in = Market.find(codes.get(k));
                double old = in != null && pf.getAsJsonObject("hold").has(in.code) ? pf.getAsJsonObject("hold").get(in.code).getAsDouble() : 0;
                total += (k < pos.size() ? Double.parseDouble(pos.get(k)) : 0) - old;
            }
            if (total > 100.0001) return fail("仓位合计超过100%");
            for (int k = 0; k < codes.size(); k++) trade(pf, codes.get(k), k < pos.size() ? Double.parseDouble(pos.get(k)) : 0, Market.DAYS - 1);
            return ok("is_trade_time", true);
        });
        // TradeActivity reads status 0 as an order still pending (委托) that must be cancelled first.
        on("portfolio/trade/status", r -> {
            JsonObject pf = pf(r);
            if (pf == null) return fail("组合不存在");
            return Db.first("orders", x -> i(x, "pfid") == i(pf, "pfid") && i(x, "status") == 0) == null ? ok("data", 1) : o("status", 0, "desc", "有未完成委托单", "data", 0);
        });
        on("portfolio/trade/cancel", r -> {
            JsonObject ord = Db.byId("orders", "id", r.s("_id")), pf = ord == null ? null : Db.byId("portfolios", "pfid", s(ord, "pfid"));
            if (pf == null || i(pf, "uid") != r.uid() || i(ord, "status") != 0) return new Reply(400, o("non_field_errors", arr(Arrays.asList("委托单不存在或已成交"))));
            ord.addProperty("status", -1);
            return o("orderstatus", -1, "id", i(ord, "id"));
        });
        on("portfolio/trade/history,lastadjust", r -> {
            JsonObject pf = pf(r);
            if (pf == null) return o("data", new JsonArray());
            JsonArray rows = new JsonArray();
            List<JsonObject> trades = Db.where("trades", x -> i(x, "pfid") == i(pf, "pfid"));
            for (JsonObject t : Db.where("orders", x -> i(x, "pfid") == i(pf, "pfid") && i(x, "status") == 0)) // pending first, status "0"
                rows.add(arr(Arrays.asList(s(t, "id"), s(t, "time"), "0", s(t, "name"), s(t, "code"), s(t, "flag"), s(t, "price"), s(t, "orgpos"), s(t, "lastpos"))));
            for (int k = trades.size() - 1; k >= 0; k--) {
                JsonObject t = trades.get(k);
                rows.add(arr(Arrays.asList(s(t, "id"), s(t, "time"), "1", s(t, "name"), s(t, "code"), s(t, "flag"), s(t, "price"), s(t, "orgpos"), s(t, "lastpos"))));
            }
            Map<String, Double> st = Market.stats(pfCurve(pf));
            return o("status", 1, "data", rows, "tradetime", trades.isEmpty() ? "" : s(trades.get(trades.size() - 1), "time"),
                    "annual_rate", st.get("annualreturn"), "max_drawdowm", st.get("maxDD"), "charts", o("date", new JsonArray()));
        });
        on("portfolio/tradeinfo", r -> {
            JsonObject pf = pf(r);
            // BtTradeInfo: {data: {time: {code: {code, name, orgPos, curPos (fractions), flag (0 up, 1 down, as orders send), price, amount}}}}
            JsonObject data = new JsonObject();
            if (pf != null && r.i("page", 1) == 1) for (JsonObject t : Db.where("trades", x -> i(x, "pfid") == i(pf, "pfid"))) {
                if (!data.has(s(t, "time"))) data.add(s(t, "time"), new JsonObject());
                data.getAsJsonObject(s(t, "time")).add(s(t, "code"), o("code", s(t, "code"), "name", s(t, "name"), "orgPos", t.get("orgpos").getAsDouble() / 100,
                        "curPos", t.get("lastpos").getAsDouble() / 100, "flag", i(t, "flag"), "price", t.get("price"), "amount", ""));
            }
            return o("data", data);
        });
        on("portfolio/statistics,statistics", r -> {
            JsonObject pf = pf(r);
            if (pf == null) return o("status", 0);
            int s0 = i(pf, "start");
            double[] nav = pfCurve(pf);
            Inst b = Market.ALL.get("000300.SH");
            JsonArray dates = new JsonArray(), cum = new JsonArray(), cb = new JsonArray(), daily = new JsonArray();
            for (int k = 0; k < nav.length; k++) {
                dates.add(Market.DATES.get(s0 + k));
                cum.add(Market.round(nav[k] - 1, 4));
                cb.add(Market.round(b.close[s0 + k] / b.close[s0] - 1, 4));
                daily.add(k == 0 ? 0 : Market.round(nav[k] / nav[k - 1] - 1, 5));
            }
            Map<String, Double> st = Market.stats(nav);
            int pfid = i(pf, "pfid");
            return o("daily_win", st.get("win"), "calmar", st.get("maxDD") == 0 ? 0 : Market.round(st.get("annualreturn") / st.get("maxDD"), 2), "max_drawdowm", st.get("maxDD"),
                    "charts", o("date", dates, "cum_profit", cum, "cum_profit_300", cb, "cum_cash_profit", cum, "daily_cashprofit", daily),
                    "count_trade_times", Db.where("trades", x -> i(x, "pfid") == pfid).size(), "sharpe_ratio", st.get("sharpe"), "annual_rate", st.get("annualreturn"),
                    "total_profit_rate", st.get("totalreturn"), "total_stock_profit_rate", st.get("totalreturn"), "total_cash_profit_rate", 0);
        });
        on("portfolio", r -> {
            List<JsonObject> mine = Db.where("portfolios", x -> i(x, "uid") == r.uid());
            if (r.user == null) return needLogin();
            if (mine.isEmpty()) return o("status", 501, "data", null);
            JsonObject it = pfItem(mine.get(0), r);
            return o("status", 1, "data", o("createdate", s(it, "createtime"), "postion", it.get("postion"), "stock", it.get("stock"), "today_ret", it.get("today_ret"), "total_ret", it.get("total_ret")));
        });
        // The user's (or, for staff, the named user's) best place among the running portfolios, by total and by month return.
        on("ranking", r -> {
            if (r.user == null) return needLogin();
            int uid = r.s("uid") != null && i(r.user, "is_staff") == 1 ? r.i("uid", 0) : r.uid();
            List<double[]> rows = new ArrayList<>(); // {owner, total return, month (21 days) return}
            for (JsonObject pf : Db.where("portfolios", x -> i(x, "status") == 1)) {
                double[] nav = pfCurve(pf);
                rows.add(new double[]{i(pf, "uid"), nav[nav.length - 1], nav[nav.length - 1] / nav[Math.max(0, nav.length - 22)]});
            }
            String[] rank = {"-", "-"};
            for (int k = 0; k < 2; k++) {
                int col = k + 1;
                rows.sort(Comparator.comparingDouble((double[] a) -> a[col]).reversed());
                for (int n = rows.size() - 1; n >= 0; n--) if ((int) rows.get(n)[0] == uid) rank[k] = String.valueOf(n + 1);
            }
            return o("status", 1, "total_ranking", rank[0], "monthly_ranking", rank[1], "total", rows.size());
        });

        // ---- news & courses (i. host, *.php) ----
        // 推荐: the articles that staff haven't taken off it, the pinned ones first; 热点: by reads (content.php); 学堂: course lessons.
        on("index_rec_list.php,info_rec_list.php,index_hot_list.php,info_hot_list.php,index_study_list.php,info_study_list.php", r -> {
            List<JsonObject> out = articles(r, a -> r.path.contains("study") ? s(a, "course_id") != null : !r.path.contains("rec") || i(a, "unrec") == 0);
            if (!r.path.contains("study")) out.sort(Comparator.comparingInt((JsonObject a) -> i(a, r.path.contains("hot") ? "reads" : "top")).reversed());
            return page(out, r, 15);
        });
        // An article's page, which the read screens load in their web view: each load is a read.
        on("content.php", r -> {
            JsonObject a = Db.byId("articles", "id", r.s("id"));
            if (a != null) a.addProperty("reads", i(a, "reads") + 1);
            return "<html><body><h3>" + (a == null ? r.path : s(a, "title")) + "</h3></body></html>";
        });
        on("info_mycode_list.php", r -> {
            int uid = uidParam(r);
            return page(articles(r, a -> list(a.getAsJsonArray("codes")).stream().anyMatch(c -> Db.first("selected", x -> i(x, "uid") == uid && c.getAsString().equals(s(x, "code"))) != null)), r, 15);
        });
        on("info_myfollow_list.php", r -> {
            int uid = uidParam(r);
            return page(articles(r, a -> Db.has("column", uid, s(a, "column_id"))), r, 15);
        });
        on("my_fav.php", r -> {
            int uid = uidParam(r);
            return page(articles(r, a -> Db.has("fav", uid, s(a, "url"))), r, 15);
        });
        on("index_column.php,info_rec_column.php,my_follow.php", r -> {
            int uid = uidParam(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Db.seed.getAsJsonArray("columns")) {
                JsonObject c = column(e.getAsJsonObject(), r);
                if (!r.path.startsWith("my_") || Db.has("column", uid, s(c, "column_id"))) out.add(c);
            }
            return page(out, r, 15);
        });
        on("column_info.php", r -> {
            JsonObject c = null;
            for (JsonElement e : Db.seed.getAsJsonArray("columns")) if (r.s("column_id", "").equals(s(e.getAsJsonObject(), "column_id"))) c = column(e.getAsJsonObject(), r);
            if (c == null) return o("data", new JsonArray(), "total", 0);
            String id = s(c, "column_id");
            List<JsonObject> arts = articles(r, a -> id.equals(s(a, "column_id")));
            JsonObject pg = page(arts, r, 15);
            for (Map.Entry<String, JsonElement> e : c.entrySet()) pg.add(e.getKey(), e.getValue());
            pg.addProperty("tags", String.join(",", arts.stream().map(a -> s(a, "tag")).distinct().toArray(String[]::new)));
            return pg;
        });
        on("column_follow.php,course_follow.php", r -> {
            int uid = uidParam(r);
            boolean col = r.path.startsWith("column");
            Db.toggle(col ? "column" : "course", uid, r.s(col ? "column_id" : "course_id", ""), "1".equals(r.s("follow", "1")));
            return o("status", 1, "follow", r.s("follow", "1"));
        });
        on("course_info.php", r -> {
            JsonObject c = null;
            for (JsonElement e : Db.seed.getAsJsonArray("courses")) if (r.s("course_id", "").equals(s(e.getAsJsonObject(), "course_id"))) c = e.getAsJsonObject().deepCopy();
            if (c == null) return o("data", new JsonArray(), "total", 0);
            String id = s(c, "course_id");
            List<JsonObject> lessons = articles(r, a -> id.equals(s(a, "course_id")));
            for (JsonObject l : lessons) l.addProperty("vip", String.valueOf(i(c, "vip"))); // a members' course has members-only lessons
            JsonObject pg = page(lessons, r, 15);
            for (Map.Entry<String, JsonElement> e : c.entrySet()) pg.add(e.getKey(), e.getValue());
            pg.addProperty("follow", Db.has("course", uidParam(r), id) ? 1 : 0);
            return pg;
        });
        on("course_vip.php", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Db.seed.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("add", Market.DATES.get(Market.DAYS - 1));
                if (i(c, "vip") == 1) out.add(c);
            }
            return page(out, r, 15);
        });
        on("course_vip_new.php", r -> page(articles(r, a -> s(a, "course_id") != null), r, 5));
        on("article_fav.php", r -> {
            // The app encodes the url itself before the client encodes the query: decode the second layer.
            Db.toggle("fav", uidParam(r), java.net.URLDecoder.decode(r.s("url", ""), "UTF-8"), r.i("fav", 1) == 1);
            return ok();
        });
        // The staff's article menu (NewsReadActivity, ChannelReadActivity): op 0 屏蔽文章, 1 屏蔽作者 (its column's articles),
        // 2 取消推荐, 3 置顶推荐, 4 取消置顶. The url comes encoded twice, as in article_fav.php.
        on("admin_op.php", r -> {
            JsonObject u = Db.user(r.s("uid")), a = Db.byId("articles", "url", java.net.URLDecoder.decode(r.s("url", ""), "UTF-8"));
            int op = r.i("op", -1);
            if (u == null || i(u, "is_staff") != 1 || a == null || op < 0 || op > 4) return fail("操作失败");
            for (JsonObject x : op == 1 ? Db.where("articles", y -> s(a, "column_id").equals(s(y, "column_id"))) : Arrays.asList(a))
                x.addProperty(new String[]{"blocked", "blocked", "unrec", "top", "top"}[op], op == 4 ? 0 : 1);
            return ok();
        });
        on("search.php", r -> {
            String k = r.s("keyword", "");
            Inst in = r.s("flag") != null ? Market.find(k) : null; // flag 1/2: articles about a fund or stock / an index
            return page(articles(r, a -> in != null ? codesIn(String.valueOf(a.get("codes"))).contains(in.code) : s(a, "title").contains(k)), r, 15);
        });
        on("search_hot_list.php", r -> o("words", "沪深300,创业板,黄金,轮动"));
        on("show_menu.php", r -> o("column", 1, "fav", 1));

        // ---- forum ----
        on("sns/thread/create", r -> {
            if (r.user == null) return fail("请先登录");
            if (r.s("content") == null) return fail("内容不能为空");
            JsonObject t = o("uid", r.uid());
            copyParams(r, t, "code", "title", "content", "type", "fileid1", "fileid2", "fileid3", "fileid4", "fileid5", "fileid6");
            attachImages(t);
            newPost(t, 0, 0);
            return ok("data", i(t, "thread_id"));
        });
        on("sns/reply/create", r -> {
            if (r.user == null) return fail("请先登录");
            JsonObject parent = Db.byId("posts", "post_id", r.s("comment_post_id", r.s("post_id", r.s("thread_id"))));
            if (parent == null || r.s("content") == null) return fail("回复失败");
            JsonObject p = o("uid", r.uid(), "content", r.s("content"), "comment_nickname", nick(i(parent, "uid")));
            copyParams(r, p, "fileid");
            newPost(p, i(parent, "thread_id"), i(parent, "post_id"));
            return ok("data", i(p, "post_id"));
        });
        on("sns/thread/modify", r -> {
            JsonObject t = Db.byId("posts", "post_id", r.s("post_id", r.s("thread_id")));
            if (t == null || i(t, "uid") != r.uid()) return fail("无权修改");
            // The edit sends the ids of the images it keeps, in order: a slot it leaves out has none.
            for (int k = 1; k <= 6; k++) t.remove("fileid" + k);
            copyParams(r, t, "title", "content", "fileid1", "fileid2", "fileid3", "fileid4", "fileid5", "fileid6");
            attachImages(t);
            return ok();
        });
        on("sns/thread/delete,sns/reply/delete", r -> {
            JsonObject t = Db.byId("posts", "post_id", r.s("post_id", r.s("thread_id")));
            if (t == null || (i(t, "uid") != r.uid() && (r.user == null || i(r.user, "is_staff") == 0))) return fail("无权删除");
            int id = i(t, "post_id");
            Db.t("posts").removeIf(x -> i(x, "post_id") == id || i(x, "parent_id") == id || (i(t, "thread_id") == id && i(x, "thread_id") == id));
            return ok();
        });
        on("sns/thread/sticky", r -> {
            JsonObject t = Db.byId("posts", "post_id", r.s("thread_id"));
            if (t == null || r.user == null || (i(r.user, "is_staff") == 0 && i(t, "uid") != r.uid())) return fail("无权操作");
            t.addProperty("is_sticky", r.i("op", 1));
            return ok();
        });
        on("sns/thread/info,sns/reply/info", r -> {
            JsonObject t = Db.byId("posts", "post_id", r.s("post_id", r.s("thread_id")));
            return t == null ? new Reply(404, o("detail", "Not found.")) : postItem(t, r);
        });
        on("sns/thread/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Db.t("posts"))
                if (i(t, "parent_id") == 0 && (r.s("code") == null || !codesIn(r.s("code")).isEmpty() && codesIn(r.s("code")).equals(codesIn(s(t, "code"))) || r.s("code").equals(s(t, "code")))
                        && (r.s("thread_uid") == null || r.s("thread_uid").equals(s(t, "uid")))) out.add(postItem(t, r));
            out.sort(Comparator.comparingInt((JsonObject x) -> i(x, "is_sticky")).thenComparingInt(x -> i(x, "post_id")).reversed());
            return page(out, r, 20);
        });
        on("sns/thread/reply,sns/reply/reply", r -> {
            String parent = r.s("post_id", r.s("thread_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Db.t("posts")) if (String.valueOf(parent).equals(s(p, "parent_id"))) out.add(postItem(p, r));
            return page(out, r, 20);
        });
        on("sns/tool/like", r -> {
            if (r.user == null) return fail("请先登录");
            Db.toggle("like", r.uid(), r.s("post_id", ""), r.i("op", 1) == 1);
            return ok("data", Db.count("like", r.s("post_id", "")));
        });
        on("sns/tool/postnum", r -> {
            int n = 0;
            for (JsonObject p : Db.t("posts"))
                if (r.s("post_id") != null ? r.s("post_id").equals(s(p, "parent_id")) : r.s("thread_id") != null ? r.s("thread_id").equals(s(p, "thread_id")) && i(p, "parent_id") != 0
                        : i(p, "parent_id") == 0 && (r.s("code") == null || !codesIn(r.s("code")).isEmpty() && codesIn(r.s("code")).equals(codesIn(s(p, "code"))) || r.s("code").equals(s(p, "code")))) n++;
            return o("num", n, "data", arr(Arrays.asList(o("num", n))));
        });
        on("sns/tool/report", r -> {
            Db.add("reports", o("uid", r.uid(), "thread_id", r.s("thread_id"), "post_id", r.s("post_id"), "reason", r.s("reason")));
            return ok();
        });
        on("sns/tool/right", r -> {
            JsonObject t = Db.byId("posts", "post_id", r.s("post_id", r.s("thread_id")));
            boolean own = t != null && r.user != null && (i(t, "uid") == r.uid() || i(r.user, "is_staff") == 1);
            return o("delete", own ? 1 : 0, "modify", own ? 1 : 0);
        });
        on("sns/tool/attachments", r -> {
            if (r.user == null) return needLogin();
            int id = Db.IDS.incrementAndGet();
            Db.add("attachments", o("id", id, "uid", r.uid(), "size", r.files.values().stream().mapToInt(b -> b.length).sum(),
                    "url", "http://images.example/attach/" + id + ".jpg"));
            return o("status", 1, "data", o("id", id, "url", "http://images.example/attach/" + id + ".jpg"));
        });
        on("sns/tool/attachments/delete", r -> Db.t("attachments").removeIf(x -> r.s("id", "").equals(s(x, "id")) && i(x, "uid") == r.uid()) ? ok() : fail("附件不存在"));
        on("sns/tool/emoji", r -> o("data", new JsonArray()));

        // ---- circles ----
        on("qz/info", r -> {
            JsonObject c = Db.byId("circles", "qzid", r.s("qzid"));
            return c == null ? new Reply(404, o("detail", "Not found.")) : qzItem(c, r);
        });
        on("qz/list/hot,qz/list/joined,qz/list/mine", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Db.t("circles"))
                if (r.path.endsWith("hot") || (r.path.endsWith("mine") ? i(c, "uid") == uidParam(r) : Db.has("qz", r.uid(), s(c, "qzid")))) out.add(qzItem(c, r));
            return o("data", arr(out));
        });
        // An application to run a circle (the 创建圈子 footer of QzMineActivity) is kept; the creation screen opens.
        on("qz/admin/apply", r -> {
            if (r.user == null) return fail("请先登录");
            Db.add("qzapply", o("uid", r.uid(), "time", Db.now()));
            return ok();
        });
        on("qz/admin/create", r -> {
            if (r.user == null) return needLogin();
            if (Db.first("circles", x -> i(x, "uid") == r.uid()) != null) return new Reply(400, o("non_field_errors", arr(Arrays.asList("每人只能创建一个圈子"))));
            JsonObject c = newCircle(o("uid", r.uid(), "name", r.s("name"), "pricetype", 1, "mprice", 0, "yprice", 0));
            return o("qzid", s(c, "qzid"));
        });
        on("qz/admin/modify", r -> {
            JsonObject c = Db.byId("circles", "qzid", r.s("_id"));
            if (c == null || i(c, "uid") != r.uid()) return needLogin();
            copyParams(r, c, "name", "desc", "status", "pricetype", "mprice", "yprice", "renew");
            if (!r.files.isEmpty()) c.addProperty("avatarurl", "http://images.example/qz/" + s(c, "qzid") + "_" + Db.IDS.incrementAndGet() + ".jpg");
            return qzItem(c, r);
        });
        // A member's payment (StubServer.joinCircle records it), shown to staff (QzRefundActivity); no price: nothing to refund.
        on("qz/admin/payrecord", r -> {
            JsonObject p = Db.first("qzpays", x -> r.s("uid", "").equals(s(x, "uid")) && r.s("qzid", "").equals(s(x, "qzid")));
            return r.user == null || i(r.user, "is_staff") != 1 || p == null ? o("price", null) : p;
        });
        // A staff refund: the payment is given back and the membership ends.
        on("qz/admin/tk", r -> {
            JsonObject p = Db.first("qzpays", x -> r.s("uid", "").equals(s(x, "uid")) && r.s("qzid", "").equals(s(x, "qzid")));
            if (r.user == null || i(r.user, "is_staff") != 1) return fail("无权操作");
            if (p == null) return fail("没有可退款的记录");
            Db.t("qzpays").remove(p);
            Db.toggle("qz", Integer.parseInt(s(p, "uid")), s(p, "qzid"), false);
            return ok();
        });
        on("qz/member/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Db.where("follows", x -> "qz".equals(s(x, "kind")) && r.s("qzid", "").equals(s(x, "target")))) out.add(userItem(Db.user(i(f, "uid")), r));
            return page(out, r, 20);
        });
        // The owner's broadcast (QzModifyActivity), once a month: each of the owner's fans gets a message that invites them
        // to the circle, with its link.
        on("qz/qf", r -> {
            JsonObject c = Db.byId("circles", "qzid", r.s("qzid"));
            if (c == null || i(c, "uid") != r.uid()) return fail("无权操作");
            if (Db.has("qf", r.uid(), s(c, "qzid") + "@" + Db.now().substring(0, 7))) return o("status", 0, "desc", "", "forbidden", "本月已发送过宣传消息");
            Db.toggle("qf", r.uid(), s(c, "qzid") + "@" + Db.now().substring(0, 7), true);
            for (JsonObject f : Db.where("follows", x -> "user".equals(s(x, "kind")) && s(r.user, "uid").equals(s(x, "target"))))
                Db.add("messages", o("id", Db.IDS.incrementAndGet(), "from", r.uid(), "to", i(f, "uid"), "content", "邀请你加入我的圈子「" + s(c, "name") + "」：" + s(c, "desc"),
                        "time", Db.now(), "imgurl", "", "title", "圈子邀请", "url", "myetf://qz/info?qzid=" + s(c, "qzid")));
            return ok();
        });

        // ---- chat ----
        on("im/msg/send", r -> {
            if (r.user == null) return needLogin();
            int other = Integer.parseInt(r.s("uid_other", "0"));
            JsonObject m = o("id", Db.IDS.incrementAndGet(), "from", r.uid(), "to", other, "content", r.s("content", ""), "time", Db.now(),
                    "imgurl", r.files.isEmpty() ? "" : "http://images.example/im/" + Db.IDS.get() + ".jpg", "title", "", "url", "");
            // The AI assistant answers at once; the app's opening command (MsgListActivity) asks for its introduction and isn't kept.
            boolean intro = other == AI && "--!功能介绍!--".equals(r.s("content"));
            if (!intro) Db.add("messages", m);
            if (other == AI) Db.add("messages", o("id", Db.IDS.incrementAndGet(), "from", AI, "to", r.uid(), "time", Db.now(), "imgurl", "", "title", "", "url", "",
                    "content", intro ? "你好，我是AI投资助手。告诉我基金的名称或代码、策略的名称，我来讲讲它的行情、收益和相关策略，例如：沪深300ETF怎么样？" : aiAnswer(r.s("content", ""), r)));
            JsonObject out = m.deepCopy();
            out.addProperty("is_self", 1);
            return out;
        });
        on("im/msg/list", r -> {
            int self = r.uid(), other = Integer.parseInt(r.s("other_uid", "0"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Db.t("messages"))
                if ((i(m, "from") == self && i(m, "to") == other) || (i(m, "from") == other && i(m, "to") == self)) {
                    JsonObject x = m.deepCopy();
                    x.addProperty("is_self", i(m, "from") == self ? 1 : 0);
                    out.add(0, x);
                    if (i(m, "to") == self) m.addProperty("read", 1);
                }
            JsonObject pg = page(out, r, 10);
            for (Object[] kv : new Object[][]{{"uid_self", self}, {"uid_other", other}, {"name_self", nick(self)}, {"name_other", nick(other)},
                    {"avatar_self", avatar(self)}, {"avatar_other", avatar(other)}})
                pg.add((String) kv[0], StubServer.tree(kv[1]));
            return pg;
        });
        on("im/dlg/list,im/unread/list", r -> {
            int self = r.uid();
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            Map<Integer, Integer> unread = new HashMap<>();
            for (JsonObject m : Db.t("messages")) {
                int other = i(m, "from") == self ? i(m, "to") : i(m, "to") == self ? i(m, "from") : -1;
                if (other < 0) continue;
                last.remove(other); // a conversation moves up with its newest message
                last.put(other, m);
                if (i(m, "to") == self && i(m, "read") == 0) unread.merge(other, 1, Integer::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, JsonObject> e : last.entrySet())
                out.add(0, o("uid", e.getKey(), "nickname", nick(e.getKey()), "avatarurl", avatar(e.getKey()), "content", s(e.getValue(), "content"),
                        "imgurl", s(e.getValue(), "imgurl"), "time", s(e.getValue(), "time"), "title", "", "unread", unread.getOrDefault(e.getKey(), 0)));
            return page(out, r, 20);
        });
        // 0 = may write; 1 = five or more messages sent within this minute (too frequent).
        on("im/permission", r -> r.user == null ? fail("请先登录") : o("status", Db.where("messages", m -> i(m, "from") == r.uid()
                && s(m, "time").startsWith(Db.now().substring(0, 16))).size() >= 5 ? 1 : 0, "desc", ""));
        on("im/popup", r -> new JsonObject());
        // ---- K-line training: a round is a random window of 100 daily bars (40 shown, 60 to trade) of a seeded ETF ----
        on("ktrain/data", r -> {
            if (r.user == null) return needLogin();
            List<Inst> etfs = new ArrayList<>();
            for (Inst x : Market.ALL.values()) if ("ETF".equals(x.kind)) etfs.add(x);
            Inst in = etfs.get(ThreadLocalRandom.current().nextInt(etfs.size()));
            int from = ThreadLocalRandom.current().nextInt(Market.DAYS - 100), to = from + 99;
            JsonObject round = Db.add("ktrain", o("trainid", Db.IDS.incrementAndGet(), "uid", r.uid(), "klid", in.code + "-" + Market.DATES.get(from),
                    "code", in.code, "name", in.name, "starttime", Market.DATES.get(from), "endtime", Market.DATES.get(to), "profit", 0, "position", "", "finish", 0));
            JsonArray k = new JsonArray();
            for (int d = from; d <= to; d++) k.add(arr(Arrays.asList(Market.DATES.get(d), Market.str(in.open[d]), Market.str(in.high[d]),
                    Market.str(in.low[d]), Market.str(in.close[d]), String.valueOf(in.vol[d]))));
            JsonObject reply = round.deepCopy();
            reply.add("kldata", k);
            return reply;
        });
        on("ktrain/record", r -> {
            JsonObject round = Db.first("ktrain", x -> i(x, "trainid") == r.i("trainid", 0) && i(x, "uid") == r.uid());
            if (round == null) return new Reply(404, o("detail", "Not found."));
            round.addProperty("profit", r.d("profit", 0));
            round.addProperty("position", r.s("position", ""));
            round.addProperty("finish", r.i("finish", 0));
            return ok();
        });
        // percent: share of the other finished rounds with a lower profit
        on("ktrain/result", r -> {
            JsonObject round = Db.first("ktrain", x -> i(x, "trainid") == r.i("trainid", 0) && i(x, "uid") == r.uid());
            if (round == null) return new Reply(404, o("detail", "Not found."));
            double p = round.get("profit").getAsDouble();
            List<JsonObject> others = Db.where("ktrain", x -> i(x, "finish") == 1 && x != round);
            long beaten = others.stream().filter(x -> x.get("profit").getAsDouble() < p).count();
            long pct = Math.round(beaten * 100.0 / Math.max(1, others.size()));
            return ok("percent", pct, "title", pct >= 90 ? "股神" : pct >= 70 ? "操盘高手" : pct >= 40 ? "稳健投资者" : pct >= 10 ? "新手散户" : "韭菜");
        });
    }

    /** The AI assistant's answer: the funds (by name or code) and strategies (by title, or its first three characters) that the question names. */
    static String aiAnswer(String q, Req r) {
        StringBuilder sb = new StringBuilder();
        List<String> codes = codesIn(q);
        for (Inst in : Market.ALL.values())
            if (in.fund() && (q.contains(in.name) || codes.contains(in.code))) {
                List<String> sts = new ArrayList<>();
                for (JsonObject st : Db.t("strategies")) if (stCodes(st).contains(in.code)) sts.add(s(st, "title"));
                sb.append(String.format(Locale.ROOT, "%s（%s）最新价%.3f，今日%s，近一年%s。", in.name, in.code, in.close[Market.DAYS - 1],
                        pct(in.close[Market.DAYS - 1] / in.close[Market.DAYS - 2] - 1), pct(Market.ret(in, 250) / 100)))
                        .append(sts.isEmpty() ? "" : "持有它的策略：" + String.join("、", sts) + "。").append('\n');
            }
        for (JsonObject st : Db.t("strategies")) {
            String t = s(st, "title");
            if (!q.contains(t.substring(0, Math.min(3, t.length())))) continue;
            JsonObject it = stItem(st, r);
            sb.append("策略「").append(t).append("」（").append(s(it, "modelname")).append("，").append(s(it, "nickname")).append("）：").append(s(st, "description"))
                    .append("；近一年年化收益").append(pct(it.get("annualreturn").getAsDouble())).append("，最大回撤").append(pct(it.get("mdown").getAsDouble())).append("。\n");
        }
        return sb.length() == 0 ? "没有找到相关的基金或策略，可以告诉我基金的名称或代码、策略的名称。" : sb.toString().trim();
    }

    static int uidParamOf(String uid, Req r) {
        try {
            return uid == null ? r.uid() : Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return r.uid();
        }
    }

    static Object setOnUser(Req r, String key) {
        if (r.user == null) return fail("请先登录");
        r.user.addProperty(key, r.s(key, ""));
        return ok();
    }

    static void attachImages(JsonObject t) {
        for (int k = 1; k <= 6; k++) {
            JsonObject a = Db.byId("attachments", "id", s(t, "fileid" + k));
            t.addProperty("imgurl" + k, a == null ? "" : s(a, "url"));
            t.addProperty("thumb" + k, a == null ? "" : s(a, "url"));
        }
    }

    static int countTracking(String indexCode) {
        int n = 0;
        for (Inst x : Market.ALL.values()) if (x.fund() && indexCode.equals(x.ref)) n++;
        return n;
    }

    /** The rotation board on day d: the three ETFs with the best (type 1) or, for type 2, the worst 20-day return. */
    static List<Inst> board(int d, int type) {
        List<Inst> etfs = new ArrayList<>();
        for (Inst in : Market.ALL.values()) if ("ETF".equals(in.kind)) etfs.add(in);
        etfs.sort(Comparator.comparingDouble(in -> (type == 2 ? 1 : -1) * in.close[d] / in.close[d - 20]));
        return etfs.subList(0, 3);
    }

    /** The trading days up to day d that the fund has been on the board without a break. */
    static int stay(Inst in, int d, int type) {
        int n = 0;
        while (d - n >= 21 && board(d - n, type).contains(in)) n++;
        return n;
    }

    static int triesLeft(Req r, String feature) {
        return r.user == null ? 0 : Math.max(0, 3 - Db.where("tries", x -> i(x, "uid") == r.uid() && feature.equals(s(x, "feature"))).size());
    }

    /** Records today's use of a feature by a user who is not a member of the given level (vip / svip). */
    static void useTry(Req r, String feature, String level) {
        String day = java.time.LocalDate.now().toString();
        if (r.user != null && i(r.user, level) != 1 && Db.first("tries", x -> i(x, "uid") == r.uid() && feature.equals(s(x, "feature")) && day.equals(s(x, "day"))) == null)
            Db.add("tries", o("uid", r.uid(), "feature", feature, "day", day));
    }

    static double corr(Inst a, Inst b, int n) {
        double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
        for (int d = Market.DAYS - n; d < Market.DAYS; d++) {
            double x = a.close[d] / a.close[d - 1] - 1, y = b.close[d] / b.close[d - 1] - 1;
            sa += x;
            sb += y;
            saa += x * x;
            sbb += y * y;
            sab += x * y;
        }
        double cov = sab / n - sa / n * sb / n, va = saa / n - sa * sa / n / n, vb = sbb / n - sb * sb / n / n;
        return va <= 0 || vb <= 0 ? 0 : cov / Math.sqrt(va * vb);
    }
}
