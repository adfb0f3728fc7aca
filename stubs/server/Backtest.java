/*
 * Stand-in server (part of stubs/server): a strategy's net value and holdings, computed from its parameters, the
 * form that the app's config screens send to strategy/backtest/model* and that a saved strategy keeps in its para
 * ("code=a|b&position=..&buyrules={..}&rank={..}&benchmark=.."), on the seed market data (Market).
 *
 * A strategy runs day by day over the whole seed history (so its holdings on a day do not depend on the span shown);
 * nav(p, s, e) is that run's value rebased to 1.0 on day s. Decisions are taken on a day's close and traded the next
 * day at tradetime ("09:30" the open, "15:00" the close, a time between: that share of the way from open to close),
 * except model 1, which rebalances at the close of the day its rule names.
 * - Model 1: hold the positions; rebalance to them each period of rebalancetime (1 week, 2 month, 3 quarter,
 *   4 half year, 5 year) on its first trading day on or after timeset (weekday / day of month), and whenever a
 *   weight strays more than rebalanceband percentage points from its own.
 * - Model 3: code = target|substitute. Flat (or in the substitute) until the buy rules match, then in the target
 *   until the sell rules match; fixedstop "X|Y" sells Y% once the loss reaches X%, trailingstop "X|Y|Z" sells Z%
 *   after a gain above X% falls back Y% from its peak.
 * - Model 4: every rank.interval days rank the candidates (code) that have data for every factor and pass the buy
 *   rules, by the factors' ranks (order "desc" large first, else small first) times their weights, and hold the top rank.limit (auto 0: 1/limit each, 1: shared
 *   equally); a held one that meets the sell rules is sold at once; cash left goes to replacecode.
 * - Model 5: the sub-strategies (substid) at their weights (position), rebalanced daily.
 * - Model 6: every interval (1..3 days, 4 week, 5 month, on timeset) take the holdings of the sub-strategies in the
 *   order opt gives (0 as listed, 1..5 best return over 1, 3, 6, 12, 24 months, 6 1y + 6 x 1m), up to limit codes,
 *   each at most maxpos percent; cash left goes to replaceCode.
 * Rules (buyrules/sellrules) are the app's RulesDto: match N of the rules (or match_expr, e.g. "(1and2)or3"), each
 * rule an expression of its variables (A, B.., each an indicator function such as "indma_0,20": N days back, then
 * its parameters; the seed's "ma(20)" too) compared by comp (大于, 大于等于, 小于, 小于等于, 等于) with value.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Backtest {
    private Backtest() {
    }

    /** The fields a run depends on (the rest, such as the dates shown, only pick a span of it). */
    private static final String[] KEYS = {"model", "code", "replacecode", "replaceCode", "position", "rebalancetime", "timeset", "rebalanceband",
            "buyrules", "sellrules", "fixedstop", "trailingstop", "tradetime", "rank", "substid", "interval", "limit", "maxpos", "opt", "depth"};
    private static final Map<String, Run> RUNS = new HashMap<>();
    private static final Map<String, double[]> SERIES = new HashMap<>();

    /** A run: net value on each day, and the weights (code -> share of the value) held after each day's close. */
    private static final class Run {
        final double[] nav = new double[Market.DAYS];
        final List<Map<String, Double>> hold = new ArrayList<>();
    }

    /** The parameters of a para string (k=v joined by &amp;; values may be URL-encoded, a raw '+' stays a plus). */
    static Map<String, String> params(String para) {
        Map<String, String> p = new LinkedHashMap<>();
        if (para == null) return p;
        for (String kv : para.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String v = kv.substring(eq + 1);
            try {
                v = URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8.name());
            } catch (Exception ignored) {
                // keep the raw value
            }
            p.put(kv.substring(0, eq), v);
        }
        return p;
    }

    /** A saved strategy's parameters: its para, and its model. */
    static Map<String, String> of(JsonObject st) {
        Map<String, String> p = params(Api.s(st, "para"));
        p.put("model", String.valueOf(Api.i(st, "model")));
        return p;
    }

    /** The codes the strategy may hold (the benchmark is not one of them). */
    static List<String> codes(Map<String, String> p) {
        String m = p.get("model");
        if (!"5".equals(m) && !"6".equals(m)) return new ArrayList<>(Api.codesIn(p.get("code"), p.get("replacecode")));
        List<String> c = new ArrayList<>();
        for (Map<String, String> sub : subs(p)) for (String x : codes(sub)) if (!c.contains(x)) c.add(x);
        for (String x : Api.codesIn(p.get("replaceCode"))) if (!c.contains(x)) c.add(x);
        return c;
    }

    /** Net value from day s (1.0) to day e. */
    static double[] nav(Map<String, String> p, int s, int e) {
        double[] all = run(p).nav, v = new double[e - s + 1];
        for (int k = 0; k < v.length; k++) v[k] = all[s + k] / all[s];
        return v;
    }

    /** The weights (code -> percent) the strategy holds after the close of day t. */
    static Map<String, Double> holding(Map<String, String> p, int t) {
        Map<String, Double> w = run(p).hold.get(t), h = new LinkedHashMap<>();
        for (String c : codes(p)) h.put(c, Market.round(100 * w.getOrDefault(c, 0.0), 2));
        return h;
    }

    private static Run run(Map<String, String> p) {
        StringBuilder key = new StringBuilder();
        for (String k : KEYS) key.append(k).append('=').append(p.get(k)).append('&');
        if ("5".equals(p.get("model")) || "6".equals(p.get("model"))) key.append(subs(p)); // as the sub-strategies are stored now
        synchronized (RUNS) {
            Run r = RUNS.get(key.toString());
            if (r != null) return r;
        }
        String m = String.valueOf(p.get("model"));
        Run r = "3".equals(m) ? model3(p) : "4".equals(m) ? model4(p) : "5".equals(m) ? model5(p) : "6".equals(m) ? model6(p) : model1(p);
        synchronized (RUNS) {
            if (RUNS.size() > 200) RUNS.clear();
            RUNS.put(key.toString(), r);
        }
        return r;
    }

    // ---- the day-by-day engine ----

    /** What a strategy wants to hold after day t's close, given what it holds (null: no change). */
    private interface Decide {
        Map<String, Double> at(int t, Map<String, Double> held);
    }

    /** Runs from day 0: a decision is traded the next day at the share frac of the way from open to close (frac < 0: at once, at the close). */
    private static Run sim(double frac, Decide d) {
        Run r = new Run();
        Map<String, Double> w = new LinkedHashMap<>(), pending = null;
        r.nav[0] = 1;
        for (int t = 0; t < Market.DAYS; t++) {
            if (t > 0) {
                double f;
                if (pending == null) f = grow(w, t - 1, t, -1, -1);
                else {
                    f = grow(w, t - 1, t, -1, frac);
                    w = new LinkedHashMap<>(pending);
                    f *= grow(w, t, t, frac, -1);
                }
                pending = null;
                r.nav[t] = r.nav[t - 1] * f;
            }
            Map<String, Double> want = d.at(t, w);
            if (want != null) {
                if (frac < 0) w = new LinkedHashMap<>(want);
                else pending = want;
            }
            r.hold.add(new LinkedHashMap<>(w));
        }
        return r;
    }

    /** Moves the weights from day a at share fa (-1: the close) to day b at share fb; returns the value's factor. */
    private static double grow(Map<String, Double> w, int a, int b, double fa, double fb) {
        double ret = 0;
        Map<String, Double> g = new HashMap<>();
        for (Map.Entry<String, Double> x : w.entrySet()) {
            Market.Inst in = Market.find(x.getKey());
            double k = in == null ? 1 : price(in, b, fb) / price(in, a, fa);
            g.put(x.getKey(), k);
            ret += x.getValue() * (k - 1);
        }
        for (Map.Entry<String, Double> x : w.entrySet()) x.setValue(x.getValue() * g.get(x.getKey()) / (1 + ret));
        return 1 + ret;
    }

    private static double price(Market.Inst in, int t, double frac) {
        return frac < 0 ? in.close[t] : in.open[t] + (in.close[t] - in.open[t]) * frac;
    }

    /** tradetime "HH:MM" as the share of the trading day (09:30-11:30, 13:00-15:00) gone by; the open when unset. */
    static double frac(String tradetime) {
        if (tradetime == null || !tradetime.matches("\\d{1,2}:\\d\\d")) return 0;
        String[] hm = tradetime.split(":");
        int m = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]), gone = m <= 690 ? m - 570 : m < 780 ? 120 : 120 + m - 780;
        return Math.max(0, Math.min(240, gone)) / 240.0;
    }

    private static double num(String v, double def) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ---- models ----

    private static Run model1(Map<String, String> p) {
        List<String> codes = codes(p);
        List<Double> pos = Api.weights(p.get("position"), codes.size());
        double tw = 0;
        for (double x : pos) tw += x;
        Map<String, Double> target = new LinkedHashMap<>();
        for (int k = 0; k < codes.size(); k++) target.put(codes.get(k), pos.get(k) / Math.max(100, tw));
        int every = (int) num(String.valueOf(p.get("rebalancetime")), 0), on = (int) num(String.valueOf(p.get("timeset")), 1);
        double band = num(String.valueOf(p.get("rebalanceband")), 0) / 100;
        String[] last = {null};
        return sim(-1, (t, held) -> {
            String period = period(t, every, on);
            boolean due = t == 0 || period != null && !period.equals(last[0]);
            for (Map.Entry<String, Double> x : target.entrySet()) if (band > 0 && Math.abs(held.getOrDefault(x.getKey(), 0.0) - x.getValue()) > band) due = true;
            if (!due) return null;
            if (period != null) last[0] = period;
            return target;
        });
    }

    /** The rebalance period day t opens (week, month, quarter, half year, year), once on or after the set day in it; else null. */
    private static String period(int t, int every, int on) {
        if (every < 1 || every > 5) return null;
        LocalDate d = LocalDate.parse(Market.DATES.get(t));
        if (every == 1) return d.getDayOfWeek().getValue() >= on ? d.get(IsoFields.WEEK_BASED_YEAR) + "w" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) : null;
        int months = new int[]{0, 0, 1, 3, 6, 12}[every], idx = (d.getMonthValue() - 1) / months;
        boolean late = (d.getMonthValue() - 1) % months > 0 || d.getDayOfMonth() >= on;
        return late ? d.getYear() + "m" + idx : null;
    }

    private static Run model3(Map<String, String> p) {
        List<String> codes = codes(p);
        String target = codes.isEmpty() ? null : codes.get(0), sub = codes.size() > 1 ? codes.get(1) : null;
        JsonObject buy = json(p.get("buyrules")), sell = json(p.get("sellrules"));
        double[] fixed = parts(p.get("fixedstop")), trail = parts(p.get("trailingstop"));
        // state: in the target (1/0), entry close, peak close, fixed stop done, trailing stop done
        double[] st = new double[5];
        return sim(frac(p.get("tradetime")), (t, held) -> {
            if (target == null) return null;
            Market.Inst in = Market.find(target);
            double c = in.close[t];
            if (st[0] == 0) {
                if (match(buy, target, t, false)) {
                    st[0] = 1;
                    st[1] = c;
                    st[2] = c;
                    st[3] = 0;
                    st[4] = 0;
                    return only(target, 1, sub);
                }
                return t == 0 && sub != null ? only(sub, 1, null) : null;
            }
            if (match(sell, target, t, false)) {
                st[0] = 0;
                return only(sub, 1, null);
            }
            st[2] = Math.max(st[2], c);
            double cut = 0;
            if (fixed.length >= 2 && st[3] == 0 && c / st[1] - 1 <= -Math.abs(fixed[0]) / 100) {
                st[3] = 1;
                cut = fixed[1];
            } else if (trail.length >= 3 && st[4] == 0 && st[2] / st[1] - 1 > trail[0] / 100 && c / st[2] - 1 <= -Math.abs(trail[1]) / 100) {
                st[4] = 1;
                cut = trail[2];
            }
            if (cut <= 0) return null;
            double left = held.getOrDefault(target, 0.0) * (1 - Math.min(100, cut) / 100);
            if (left <= 1e-9) st[0] = 0;
            return only(target, left, sub);
        });
    }

    /** Weight w in code, the rest in other (or cash). */
    private static Map<String, Double> only(String code, double w, String other) {
        Map<String, Double> m = new LinkedHashMap<>();
        if (code != null && w > 0) m.put(code, w);
        if (other != null && w < 1) m.put(other, 1 - w);
        return m;
    }

    private static double[] parts(String v) {
        List<Double> out = new ArrayList<>();
        if (v != null) for (String x : v.split("[|,]")) if (!Double.isNaN(num(x, Double.NaN))) out.add(num(x, 0));
        double[] a = new double[out.size()];
        for (int k = 0; k < a.length; k++) a[k] = out.get(k);
        return a;
    }

    private static Run model4(Map<String, String> p) {
        List<String> cands = Api.codesIn(p.get("code")), repl = Api.codesIn(p.get("replacecode"));
        JsonObject buy = json(p.get("buyrules")), sell = json(p.get("sellrules")), rank = json(p.get("rank"));
        JsonArray factors = rank != null && rank.has("factors") ? rank.getAsJsonArray("factors") : new JsonArray();
        int interval = Math.max(1, geti(rank, "interval", 1)), limit = Math.max(1, geti(rank, "limit", 1)), auto = geti(rank, "auto", 0),
                start = geti(rank, "startnum", 0);
        String r0 = repl.isEmpty() ? null : repl.get(0);
        return sim(frac(p.get("tradetime")), (t, held) -> {
            if (t % interval != 0) {
                Map<String, Double> kept = new LinkedHashMap<>(held);
                boolean sold = false;
                for (String c : held.keySet()) if (cands.contains(c) && match(sell, c, t, false)) {
                    kept.remove(c);
                    sold = true;
                }
                return sold ? fill(kept, r0) : null;
            }
            List<String> ok = new ArrayList<>();
            Map<String, Double> score = new HashMap<>();
            int withData = 0;
            for (String c : cands) {
                boolean data = true;
                for (JsonElement f : factors) data &= !Double.isNaN(value(c, Api.s(f.getAsJsonObject(), "function"), t));
                if (!data) continue;
                withData++;
                if (match(buy, c, t, true) && !match(sell, c, t, false)) ok.add(c);
            }
            if (withData == 0 || withData < (start > 0 ? start : cands.size())) return new LinkedHashMap<>();
            for (JsonElement f : factors) {
                JsonObject fo = f.getAsJsonObject();
                String fn = Api.s(fo, "function");
                boolean asc = !"desc".equals(Api.s(fo, "order")); // as the config screen shows it: only "desc" is large to small
                List<String> order = new ArrayList<>(ok);
                order.sort((a, b) -> asc ? Double.compare(value(a, fn, t), value(b, fn, t)) : Double.compare(value(b, fn, t), value(a, fn, t)));
                for (int k = 0; k < order.size(); k++) score.merge(order.get(k), k * num(String.valueOf(Api.s(fo, "weight")), 1), Double::sum);
            }
            ok.sort((a, b) -> Double.compare(score.getOrDefault(a, 0.0), score.getOrDefault(b, 0.0)));
            Map<String, Double> w = new LinkedHashMap<>();
            List<String> top = ok.subList(0, Math.min(limit, ok.size()));
            for (String c : top) w.put(c, 1.0 / (auto == 1 ? top.size() : limit));
            return fill(w, r0);
        });
    }

    /** The weights with what they leave over put in code (if any). */
    private static Map<String, Double> fill(Map<String, Double> w, String code) {
        double sum = 0;
        for (double x : w.values()) sum += x;
        if (code != null && sum < 1 - 1e-9) w.merge(code, 1 - sum, Double::sum);
        return w;
    }

    private static int geti(JsonObject o, String k, int def) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? def : (int) num(o.get(k).getAsString(), def);
    }

    /** The sub-strategies of a model 5 or 6 (substid), as their parameters. */
    private static List<Map<String, String>> subs(Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        int depth = (int) num(String.valueOf(p.get("depth")), 0);
        if (depth > 3) return out;
        for (String id : Api.split(p.get("substid"))) {
            JsonObject st = Db.byId("strategies", "stid", id);
            if (st == null) continue;
            Map<String, String> sp = of(st);
            sp.put("depth", String.valueOf(depth + 1));
            out.add(sp);
        }
        return out;
    }

    private static Run model5(Map<String, String> p) {
        List<Map<String, String>> subs = subs(p);
        List<Double> w = Api.weights(p.get("position"), subs.size());
        double tw = 0;
        for (double x : w) tw += x;
        List<Run> runs = new ArrayList<>();
        for (Map<String, String> s : subs) runs.add(run(s));
        Run r = new Run();
        r.nav[0] = 1;
        for (int t = 0; t < Market.DAYS; t++) {
            double ret = 0;
            Map<String, Double> h = new LinkedHashMap<>();
            for (int k = 0; k < runs.size(); k++) {
                double share = w.get(k) / Math.max(100, tw);
                if (t > 0) ret += share * (runs.get(k).nav[t] / runs.get(k).nav[t - 1] - 1);
                for (Map.Entry<String, Double> x : runs.get(k).hold.get(t).entrySet()) h.merge(x.getKey(), share * x.getValue(), Double::sum);
            }
            if (t > 0) r.nav[t] = r.nav[t - 1] * (1 + ret);
            r.hold.add(h);
        }
        return r;
    }

    private static Run model6(Map<String, String> p) {
        List<Run> runs = new ArrayList<>();
        for (Map<String, String> s : subs(p)) runs.add(run(s));
        int every = (int) num(String.valueOf(p.get("interval")), 1), on = (int) num(String.valueOf(p.get("timeset")), 1),
                limit = Math.max(1, (int) num(String.valueOf(p.get("limit")), 1)), opt = (int) num(String.valueOf(p.get("opt")), 0);
        double maxpos = num(String.valueOf(p.get("maxpos")), 100) / 100;
        List<String> repl = Api.codesIn(p.get("replaceCode"));
        String[] last = {null};
        return sim(frac(p.get("tradetime")), (t, held) -> {
            if (every <= 3 && t % Math.max(1, every) != 0) return null;
            if (every >= 4) {
                String period = period(t, every == 4 ? 1 : 2, on);
                if (period == null || period.equals(last[0])) return null;
                last[0] = period;
            }
            List<Run> order = new ArrayList<>(runs);
            if (opt > 0) order.sort((a, b) -> Double.compare(gain(b, t, opt), gain(a, t, opt)));
            List<String> pick = new ArrayList<>();
            for (Run s : order) {
                List<Map.Entry<String, Double>> h = new ArrayList<>(s.hold.get(t).entrySet());
                h.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
                for (Map.Entry<String, Double> x : h) if (x.getValue() > 1e-9 && !pick.contains(x.getKey()) && pick.size() < limit) pick.add(x.getKey());
            }
            Map<String, Double> w = new LinkedHashMap<>();
            for (String c : pick) w.put(c, Math.min(maxpos, 1.0 / pick.size()));
            return fill(w, repl.isEmpty() ? null : repl.get(0));
        });
    }

    /** A sub-strategy's return up to day t over the span opt names. */
    private static double gain(Run r, int t, int opt) {
        int[] days = {0, 21, 63, 126, 250, 500};
        if (opt >= 6) return gain(r, t, 4) + 6 * gain(r, t, 1);
        return r.nav[t] / r.nav[Math.max(0, t - days[Math.min(5, opt)])] - 1;
    }

    // ---- batch optimisation: the strategy's own parameters, and the strategy with one of them changed ----

    /** The strategy's indicator parameters (in its rules and ranking factors): [indNAME, position (1 = the first after N days back), value], each once. */
    static List<String[]> indParams(Map<String, String> p) {
        List<String[]> out = new ArrayList<>();
        for (String k : new String[]{"buyrules", "sellrules", "rank"})
            edit(p, k, fo -> {
                String[] fn = fn(Api.s(fo, "function"));
                for (int j = 2; j < fn.length; j++) {
                    String[] x = {"ind" + fn[0], String.valueOf(j - 1), fn[j]};
                    if (out.stream().noneMatch(y -> Arrays.equals(x, y))) out.add(x);
                }
            });
        return out;
    }

    /** The strategy with the parameter at pos of the indicator indfunc, where it is from (any, if null), set to to. */
    static Map<String, String> withInd(Map<String, String> p, String indfunc, int pos, String from, String to) {
        Map<String, String> q = new LinkedHashMap<>(p);
        String name = fn(indfunc)[0];
        for (String k : new String[]{"buyrules", "sellrules", "rank"}) {
            String v = edit(q, k, fo -> {
                String f = Api.s(fo, "function");
                String[] fn = fn(f);
                if (!fn[0].equals(name) || pos + 1 >= fn.length || from != null && num(fn[pos + 1], 0) != num(from, 1)) return;
                fn[pos + 1] = to;
                String args = String.join(",", Arrays.copyOfRange(fn, 2, fn.length));
                fo.addProperty("function", f.contains("(") ? fn[0] + "(" + args + ")" : (f.startsWith("ind") ? "ind" : "") + fn[0] + "_" + fn[1] + (args.isEmpty() ? "" : "," + args));
            });
            if (v != null) q.put(k, v);
        }
        return q;
    }

    /** The rules with a comparison value: [规则 type, number, rule name, value]. */
    static List<String[]> ruleValues(Map<String, String> p) {
        List<String[]> out = new ArrayList<>();
        for (String k : new String[]{"buyrules", "sellrules"}) {
            JsonObject o = json(p.get(k));
            JsonArray list = o == null || !o.has("rules") ? new JsonArray() : o.getAsJsonArray("rules");
            for (int j = 0; j < list.size(); j++) {
                JsonObject rule = list.get(j).getAsJsonObject();
                if (!Double.isNaN(num(String.valueOf(Api.s(rule, "value")), Double.NaN)))
                    out.add(new String[]{k.startsWith("buy") ? "买入规则" : "卖出规则", String.valueOf(j + 1), Api.s(rule, "rulename"), Api.s(rule, "value")});
            }
        }
        return out;
    }

    /** The strategy with the value of rule number (from 1) of the buy or sell rules (ruletype as ruleValues names it) set to v. */
    static Map<String, String> withValue(Map<String, String> p, String ruletype, int number, String v) {
        Map<String, String> q = new LinkedHashMap<>(p);
        String k = "卖出规则".equals(ruletype) ? "sellrules" : "buyrules";
        JsonObject o = json(p.get(k));
        if (o != null && o.has("rules") && number >= 1 && number <= o.getAsJsonArray("rules").size()) {
            o.getAsJsonArray("rules").get(number - 1).getAsJsonObject().addProperty("value", v);
            q.put(k, o.toString());
        }
        return q;
    }

    /** The para string of the parameters. */
    static String para(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> x : p.entrySet())
            if (!"model".equals(x.getKey()) && !"depth".equals(x.getKey())) b.append(b.length() == 0 ? "" : "&").append(x.getKey()).append('=').append(x.getValue());
        return b.toString();
    }

    private interface Edit {
        void on(JsonObject withFunction);
    }

    /** Calls e on each variable of the rules and each ranking factor in field k; returns the field's JSON as edited. */
    private static String edit(Map<String, String> p, String k, Edit e) {
        JsonObject o = json(p.get(k));
        if (o == null) return p.get(k);
        for (String list : new String[]{"rules", "factors"})
            if (o.has(list) && o.get(list).isJsonArray()) for (JsonElement x : o.getAsJsonArray(list)) {
                JsonObject xo = x.getAsJsonObject();
                if (xo.has("var") && xo.get("var").isJsonArray()) for (JsonElement v : xo.getAsJsonArray("var")) if (Api.s(v.getAsJsonObject(), "function") != null) e.on(v.getAsJsonObject());
                if (Api.s(xo, "function") != null) e.on(xo);
            }
        return o.toString();
    }

    /** An indicator function as [NAME, N days back, parameters..]: "indma_0,20" and "ma(20)" give [ma, 0, 20]. */
    private static String[] fn(String function) {
        String f = String.valueOf(function).trim().toLowerCase(Locale.ROOT);
        if (f.startsWith("ind")) f = f.substring(3);
        List<String> out = new ArrayList<>();
        if (f.contains("(")) {
            out.add(f.substring(0, f.indexOf('(')));
            out.add("0");
            for (String a : f.substring(f.indexOf('(') + 1).replace(")", "").split(",")) if (!a.trim().isEmpty()) out.add(a.trim());
        } else {
            String[] np = f.split("_", 2);
            out.add(np[0]);
            if (np.length > 1) out.addAll(Arrays.asList(np[1].split(",")));
            else out.add("0");
        }
        return out.toArray(new String[0]);
    }

    // ---- rules and indicators ----

    private static JsonObject json(String v) {
        try {
            JsonElement e = v == null || v.trim().isEmpty() ? null : JsonParser.parseString(v);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception ex) {
            return null;
        }
    }

    /** Whether the rules match for code on day t (no rules: none). */
    static boolean match(JsonObject rules, String code, int t, boolean none) {
        JsonArray list = rules == null || !rules.has("rules") || !rules.get("rules").isJsonArray() ? new JsonArray() : rules.getAsJsonArray("rules");
        if (list.size() == 0) return none;
        boolean[] hit = new boolean[list.size()];
        int n = 0;
        for (int k = 0; k < hit.length; k++) if (hit[k] = rule(list.get(k).getAsJsonObject(), code, t)) n++;
        String expr = Api.s(rules, "match_expr");
        if (expr != null && !expr.trim().isEmpty()) return new Expr(expr.toLowerCase(Locale.ROOT), null).logic(hit);
        return n >= Math.max(1, Math.min(hit.length, geti(rules, "match", hit.length)));
    }

    private static boolean rule(JsonObject rule, String code, int t) {
        Map<String, Double> vars = new HashMap<>();
        if (rule.has("var") && rule.get("var").isJsonArray()) for (JsonElement e : rule.getAsJsonArray("var")) {
            JsonObject v = e.getAsJsonObject();
            String on = Api.s(v, "code");
            double x = value(on == null || on.trim().isEmpty() || Market.find(on) == null ? code : on, Api.s(v, "function"), t);
            if (Double.isNaN(x)) return false;
            vars.put(String.valueOf(Api.s(v, "name")).toUpperCase(Locale.ROOT), x);
        }
        double a;
        try {
            a = new Expr(String.valueOf(Api.s(rule, "expr")).toUpperCase(Locale.ROOT), vars).compare();
        } catch (RuntimeException e) {
            return false;
        }
        String comp = Api.s(rule, "comp");
        if (comp == null || comp.isEmpty()) return a != 0;
        double b = num(String.valueOf(Api.s(rule, "value")), Double.NaN);
        switch (comp) {
            case "大于": return a > b;
            case "大于等于": return a >= b;
            case "小于": return a < b;
            case "小于等于": return a <= b;
            case "等于": return Math.abs(a - b) < 1e-9;
            default: return false;
        }
    }

    /**
     * An indicator of code on day t: function "indNAME_back,p1,..", "NAME_back" or "NAME(p1)"; NaN where it has no
     * data. close; ma(n); roc(n) in percent; rsi(n) 0..100; std(n): the deviation of daily returns in percent;
     * bias(n): percent off ma(n); pepercent / pbpercent: the valuation percentile (ratio) of the index it tracks.
     */
    static double value(String code, String function, int t) {
        if (function == null) return Double.NaN;
        String[] fn = fn(function);
        String name = fn[0];
        int back = (int) num(fn[1], 0);
        double arg = fn.length > 2 ? num(fn[2], Double.NaN) : Double.NaN;
        int def = Arrays.asList("ma", "roc", "rsi", "std", "bias").indexOf(name), n = (int) (Double.isNaN(arg) ? def < 0 ? 0 : new int[]{20, 20, 14, 20, 6}[def] : arg), d = t - back;
        Market.Inst in = Market.find(code);
        if (in == null || d < 0) return Double.NaN;
        String key = in.code + "|" + name + "|" + n;
        double[] s;
        synchronized (SERIES) {
            s = SERIES.get(key);
            if (s == null) SERIES.put(key, s = series(in, name, n));
        }
        return s[d];
    }

    private static double[] series(Market.Inst in, String name, int n) {
        double[] c = in.close, s = new double[Market.DAYS];
        Arrays.fill(s, Double.NaN);
        Market.Inst ix = "INDEX".equals(in.kind) ? in : in.ref == null ? null : Market.ALL.get(in.ref);
        for (int t = 0; t < Market.DAYS; t++) {
            if (name.equals("close")) s[t] = c[t];
            else if (name.equals("pepercent") || name.equals("pbpercent")) {
                if (ix == null) continue;
                double pct = 0.5 + 0.45 * Math.sin(ix.close[t]);
                s[t] = Market.round(name.equals("pepercent") ? pct : 1 - pct, 4);
            } else if (n >= 1 && t >= n) {
                double sum = 0, up = 0, down = 0, sq = 0;
                for (int k = t - n + 1; k <= t; k++) {
                    double r = c[k] / c[k - 1] - 1;
                    sum += c[k];
                    sq += r * r;
                    up += Math.max(0, c[k] - c[k - 1]);
                    down += Math.max(0, c[k - 1] - c[k]);
                }
                double ma = sum / n, mean = (c[t] / c[t - n] - 1) / n;
                switch (name) {
                    case "ma": s[t] = ma; break;
                    case "roc": s[t] = (c[t] / c[t - n] - 1) * 100; break;
                    case "rsi": s[t] = up + down == 0 ? 50 : 100 * up / (up + down); break;
                    case "std": s[t] = Math.sqrt(Math.max(0, sq / n - mean * mean)) * 100; break;
                    case "bias": s[t] = (c[t] / ma - 1) * 100; break;
                    default: break;
                }
            }
        }
        return s;
    }

    /** A rule's expression (numbers, variables, + - * / ^, brackets, and > < >= <= = for the seed's "a>b"), or a match expression of rule numbers with and / or / not. */
    private static final class Expr {
        private final String s;
        private final Map<String, Double> vars;
        private int i;

        Expr(String s, Map<String, Double> vars) {
            this.s = s.replace(" ", "");
            this.vars = vars;
        }

        double compare() {
            double a = sum();
            String op = s.startsWith(">=", i) || s.startsWith("<=", i) || s.startsWith("==", i) || s.startsWith("!=", i) ? s.substring(i, i + 2)
                    : i < s.length() && "<>=".indexOf(s.charAt(i)) >= 0 ? s.substring(i, i + 1) : null;
            if (op == null) return end(a);
            i += op.length();
            double b = sum();
            boolean r = op.equals(">") ? a > b : op.equals("<") ? a < b : op.equals(">=") ? a >= b : op.equals("<=") ? a <= b : op.equals("!=") ? a != b : a == b;
            return end(r ? 1 : 0);
        }

        private double end(double v) {
            if (i != s.length()) throw new IllegalArgumentException(s);
            return v;
        }

        private double sum() {
            double v = prod();
            while (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) v = s.charAt(i++) == '+' ? v + prod() : v - prod();
            return v;
        }

        private double prod() {
            double v = pow();
            while (i < s.length() && (s.charAt(i) == '*' || s.charAt(i) == '/')) v = s.charAt(i++) == '*' ? v * pow() : v / pow();
            return v;
        }

        private double pow() {
            double v = unary();
            if (i < s.length() && s.charAt(i) == '^') {
                i++;
                return Math.pow(v, pow());
            }
            return v;
        }

        private double unary() {
            if (i < s.length() && s.charAt(i) == '-') {
                i++;
                return -unary();
            }
            if (i < s.length() && s.charAt(i) == '(') {
                i++;
                double v = sum();
                if (i >= s.length() || s.charAt(i++) != ')') throw new IllegalArgumentException(s);
                return v;
            }
            int j = i;
            while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '.')) j++;
            String tok = s.substring(i, j);
            i = j;
            if (tok.isEmpty()) throw new IllegalArgumentException(s);
            if (vars.containsKey(tok)) return vars.get(tok);
            return Double.parseDouble(tok);
        }

        /** The match expression over the rules' results (rule k is number k + 1). */
        boolean logic(boolean[] hit) {
            boolean v = or(hit);
            return i == s.length() && v;
        }

        private boolean or(boolean[] hit) {
            boolean v = and(hit);
            while (s.startsWith("or", i) || s.startsWith("|", i)) {
                i += s.startsWith("or", i) ? 2 : 1;
                v = and(hit) | v;
            }
            return v;
        }

        private boolean and(boolean[] hit) {
            boolean v = not(hit);
            while (s.startsWith("and", i) || s.startsWith("&", i)) {
                i += s.startsWith("and", i) ? 3 : 1;
                v = not(hit) & v;
            }
            return v;
        }

        private boolean not(boolean[] hit) {
            if (s.startsWith("not", i)) {
                i += 3;
                return !not(hit);
            }
            if (i < s.length() && s.charAt(i) == '(') {
                i++;
                boolean v = or(hit);
                if (i < s.length() && s.charAt(i) == ')') i++;
                return v;
            }
            int j = i;
            while (j < s.length() && Character.isDigit(s.charAt(j))) j++;
            int k = j > i ? Integer.parseInt(s.substring(i, j)) : 0;
            i = j;
            return k >= 1 && k <= hit.length && hit[k - 1];
        }
    }
}
