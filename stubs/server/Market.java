/*
 * Part of the stand-in backend (see StubServer): market data computed from the instruments in seed.json.
 * Each instrument gets a deterministic daily series (seeded by its code); an ETF follows the index it tracks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static server.StubServer.o;

final class Market {
    static final int DAYS = 1300;
    static final Map<String, Inst> ALL = new LinkedHashMap<>();
    static final List<String> DATES = new ArrayList<>();

    private Market() {
    }

    static final class Inst {
        String code, name, kind, tag, ref;
        double[] close = new double[DAYS], open = new double[DAYS], high = new double[DAYS], low = new double[DAYS];
        long[] vol = new long[DAYS];

        boolean fund() {
            return "ETF".equals(kind) || "LOF".equals(kind);
        }
    }

    static void load(JsonArray rows) {
        LocalDate d = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        List<String> back = new ArrayList<>();
        while (back.size() < DAYS) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) back.add(0, d.toString());
            d = d.minusDays(1);
        }
        DATES.addAll(back);
        for (int k = 0; k < rows.size(); k++) {
            JsonArray r = rows.get(k).getAsJsonArray();
            Inst in = new Inst();
            in.code = r.get(0).getAsString();
            in.name = r.get(1).getAsString();
            in.kind = r.get(2).getAsString();
            in.tag = r.get(3).getAsString();
            in.ref = r.get(4).isJsonNull() ? null : r.get(4).getAsString();
            double price = r.get(5).getAsDouble(), drift = r.get(6).getAsDouble(), sd = r.get(7).getAsDouble();
            Random rnd = new Random(in.code.hashCode());
            Inst ref = in.ref == null ? null : ALL.get(in.ref);
            double[] c = in.close;
            c[0] = 1;
            for (int i = 1; i < DAYS; i++) {
                double ret = ref != null ? ref.close[i] / ref.close[i - 1] - 1 + rnd.nextGaussian() * ("STOCK".equals(in.kind) ? 0.012 : 0.0008)
                        : drift + sd * rnd.nextGaussian();
                c[i] = c[i - 1] * (1 + ret);
            }
            double scale = price / c[DAYS - 1];
            for (int i = 0; i < DAYS; i++) {
                c[i] = round(c[i] * scale, price < 50 ? 3 : 2);
                double prev = i == 0 ? c[0] : c[i - 1];
                in.open[i] = round(prev * (1 + 0.003 * rnd.nextGaussian()), price < 50 ? 3 : 2);
                in.high[i] = round(Math.max(c[i], in.open[i]) * (1 + Math.abs(0.004 * rnd.nextGaussian())), price < 50 ? 3 : 2);
                in.low[i] = round(Math.min(c[i], in.open[i]) * (1 - Math.abs(0.004 * rnd.nextGaussian())), price < 50 ? 3 : 2);
                in.vol[i] = (long) (1e6 * (price < 50 ? 300 / price : 3) * (1 + Math.abs(rnd.nextGaussian())));
            }
            ALL.put(in.code, in);
        }
    }

    static double round(double v, int n) {
        double f = Math.pow(10, n);
        return Math.round(v * f) / f;
    }

    /** Finds an instrument by any spelling the app uses: 510300.SH, sh510300, 510300. */
    static Inst find(String code) {
        if (code == null) return null;
        Inst in = ALL.get(code.toUpperCase(Locale.ROOT));
        if (in != null) return in;
        String digits = code.replaceAll("[^0-9]", "");
        for (Inst x : ALL.values()) if (x.code.startsWith(digits + ".") && !digits.isEmpty()) return x;
        return null;
    }

    static int dateIndex(String date, int def) {
        if (date == null || date.isEmpty()) return def;
        String d = date.length() == 8 && !date.contains("-") ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) : date;
        for (int i = 0; i < DAYS; i++) if (DATES.get(i).compareTo(d) >= 0) return i;
        return DAYS - 1;
    }

    /** Return in percent over the last n trading days (up to the last bar). */
    static double ret(Inst in, int n) {
        int last = DAYS - 1, from = Math.max(0, last - n);
        return (in.close[last] / in.close[from] - 1) * 100;
    }

    static double thisYear(Inst in) {
        String y = DATES.get(DAYS - 1).substring(0, 4);
        int i = 0;
        while (i < DAYS - 1 && DATES.get(i).compareTo(y) < 0) i++;
        return (in.close[DAYS - 1] / in.close[Math.max(0, i - 1)] - 1) * 100;
    }

    /**
     * The quote fields every quote-like reply carries (StockBean / StockQuotesBean / KLineBean.Stock). As the app's
     * formats expect, rate, premium and the valuation percentiles are ratios (0.0158 = 1.58%); period returns
     * (week1 ... year5), dividendrate and roe are percent numbers. type: 0 index, 1 ETF, 2 LOF, 3 stock.
     */
    static JsonObject quote(Inst in) {
        int t = DAYS - 1;
        double now = in.close[t], pre = in.close[t - 1], d = round(now - pre, 4);
        double premium = in.fund() ? round(0.003 * Math.sin(in.code.hashCode() + t), 5) : 0;
        JsonObject q = o("code", in.code, "name", in.name, "shortname", in.name, "now", now, "close", pre, "open", in.open[t],
                "high", in.high[t], "low", in.low[t], "rate", round(now / pre - 1, 5), "plus_minus", d, "plus-minus", d,
                "dprice", d, "d_price", d, "date", DATES.get(t), "time", "15:00:00", "volume", in.vol[t],
                "turnover", Math.round(in.vol[t] * now), "amount", Math.round(in.vol[t] * now), "premium", premium,
                "iopv", round(now / (1 + premium), 4), "type", "ETF".equals(in.kind) ? 1 : "LOF".equals(in.kind) ? 2 : "INDEX".equals(in.kind) ? 0 : 3,
                "market", in.code.endsWith(".SH") ? "sh" : "sz", "tag", in.tag, "fundtype", in.fund() ? in.kind : null,
                "indexcode", in.ref, "indexname", in.ref == null ? null : ALL.get(in.ref).name, "status", 1,
                "week1", ret(in, 5), "sevendays", ret(in, 7), "month1", ret(in, 21), "thisyear", thisYear(in), "year1", ret(in, 250),
                "year3", ret(in, 750), "year5", ret(in, 1250), "correlation", in.ref == null ? null : "0.99");
        if (in.fund()) {
            long avg = 0;
            for (int i = t - 19; i <= t; i++) avg += in.vol[i] * in.close[i] / 20;
            q.addProperty("avgamount", avg);
            q.addProperty("scale", round(avg * 60 / 1e8, 2));
            q.addProperty("asset", "商品".equals(in.tag) ? "商品型" : "债券".equals(in.tag) ? "债券型" : "股票型");  // 资产类型, as the fund pages show it
            q.addProperty("listdate", DATES.get(0));
            q.addProperty("estabdate", DATES.get(0));
            q.addProperty("mtexp", "0.50");
            q.addProperty("fundfirm", in.name.replaceAll("ETF|LOF", "") + "基金");
            q.addProperty("navunit", round(now / (1 + premium), 4));
            q.addProperty("navdate", DATES.get(t));
        }
        if ("INDEX".equals(in.kind)) {
            double pe = 8 + Math.abs(in.code.hashCode() % 30), pct = 50 + 45 * Math.sin(in.close[t]);
            q.addProperty("pettm", round(pe, 2));
            q.addProperty("pepercent", round(pct / 100, 4));
            q.addProperty("pbmrq", round(pe / 8, 2));
            q.addProperty("pbpercent", round(1 - pct / 100, 4));
            q.addProperty("dividendrate", round(2 + Math.cos(pe), 2));
            q.addProperty("roe", round(10 + pe / 3, 2));
            q.addProperty("valuation", pct < 30 ? -1 : pct > 70 ? 1 : 0);
        }
        return q;
    }

    /** A list row: the period fields hold the close at each period's start, from which the list adapters compute the change. */
    static JsonObject listRow(JsonObject q) {
        Inst in = ALL.get(q.get("code").getAsString());
        int t = DAYS - 1, ys = 0;
        while (ys < t && DATES.get(ys).compareTo(DATES.get(t).substring(0, 4)) < 0) ys++;
        String[] k = {"week1", "month1", "thisyear", "year1", "year3", "year5"};
        int[] from = {t - 5, t - 21, ys - 1, t - 250, t - 750, t - 1250};
        for (int j = 0; j < k.length; j++) q.addProperty(k[j], in.close[Math.max(0, from[j])]);
        return q;
    }

    /** K bars, oldest first: [date, open, close, high, low, volume, amount, rate (ratio)]; paged 300 a page back from the newest. */
    static JsonArray kline(Inst in, String category, int page) {
        int step = "week".equals(category) || "1".equals(category) ? 5 : "month".equals(category) || "2".equals(category) ? 21 : 1;
        List<Integer> ends = new ArrayList<>();
        for (int i = DAYS - 1; i >= 0; i -= step) ends.add(0, i);
        int size = 300, p = Math.max(1, page), to = ends.size() - (p - 1) * size, from = Math.max(0, to - size);
        JsonArray a = new JsonArray();
        for (int k = from; k < to; k++) {
            int e = ends.get(k), s = Math.max(0, e - step + 1);
            double hi = 0, lo = Double.MAX_VALUE;
            long v = 0;
            for (int i = s; i <= e; i++) {
                hi = Math.max(hi, in.high[i]);
                lo = Math.min(lo, in.low[i]);
                v += in.vol[i];
            }
            double pre = s == 0 ? in.open[0] : in.close[s - 1];
            a.add(StubServer.arr(java.util.Arrays.asList(DATES.get(e), str(in.open[s]), str(in.close[e]), str(hi), str(lo),
                    String.valueOf(v), String.valueOf(Math.round(v * in.close[e])), str(round(in.close[e] / pre - 1, 5)))));
        }
        return a;
    }

    /** Minute line of the last day, 241 points: [time, price, avg, volume]. */
    static JsonArray minutes(Inst in) {
        int t = DAYS - 1;
        Random rnd = new Random(in.code.hashCode() + t);
        JsonArray a = new JsonArray();
        double sum = 0;
        long vs = 0;
        for (int m = 0; m <= 240; m++) {
            double f = m / 240.0, p = in.open[t] + (in.close[t] - in.open[t]) * f
                    + (m == 0 || m == 240 ? 0 : (in.high[t] - in.low[t]) * 0.3 * Math.sin(m / 17.0 + rnd.nextDouble()));
            p = Math.max(in.low[t], Math.min(in.high[t], p));
            long v = in.vol[t] / 241;
            sum += p * v;
            vs += v;
            int mins = m <= 120 ? 9 * 60 + 30 + m : 13 * 60 + (m - 120);
            a.add(StubServer.arr(java.util.Arrays.asList(String.format(Locale.ROOT, "%02d:%02d", mins / 60, mins % 60),
                    str(round(p, 3)), str(round(sum / vs, 3)), String.valueOf(v))));
        }
        return a;
    }

    static String str(double v) {
        return String.valueOf(v);
    }

    /** Net value curve of holding the codes with the weights (percent) from index s to e, rebalanced daily. */
    static double[] curve(List<String> codes, List<Double> w, int s, int e) {
        double[] nav = new double[e - s + 1];
        nav[0] = 1;
        double tw = 0;
        for (double x : w) tw += x;
        for (int i = s + 1; i <= e; i++) {
            double r = 0;
            for (int k = 0; k < codes.size(); k++) {
                Inst in = find(codes.get(k));
                if (in != null) r += w.get(k) / Math.max(100, tw) * (in.close[i] / in.close[i - 1] - 1);
            }
            nav[i - s] = nav[i - s - 1] * (1 + r);
        }
        return nav;
    }

    /** Performance figures of a curve as ratios: total, annual, max drawdown, volatility, daily win rate; and sharpe. */
    static Map<String, Double> stats(double[] nav) {
        double peak = nav[0], mdd = 0, sum = 0, sq = 0;
        int win = 0;
        for (int i = 1; i < nav.length; i++) {
            peak = Math.max(peak, nav[i]);
            mdd = Math.max(mdd, 1 - nav[i] / peak);
            double r = nav[i] / nav[i - 1] - 1;
            sum += r;
            sq += r * r;
            if (r > 0) win++;
        }
        int n = Math.max(1, nav.length - 1);
        double mean = sum / n, sd = Math.sqrt(Math.max(0, sq / n - mean * mean));
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("totalreturn", round(nav[nav.length - 1] - 1, 4));
        m.put("annualreturn", round(Math.pow(nav[nav.length - 1], 250.0 / n) - 1, 4));
        m.put("maxDD", round(mdd, 4));
        m.put("sharpe", round(sd == 0 ? 0 : (mean - 0.0001) / sd * Math.sqrt(250), 2));
        m.put("volatility", round(sd * Math.sqrt(250), 4));
        m.put("win", round((double) win / n, 4));
        return m;
    }
}
