/*
 * Stand-in server (part of stubs/server): a strategy's net value and holdings, computed from its parameters, the
 * form that the app's config screens send to strategy/backtest/model* and that a saved strategy keeps in its para
 * ("code=a|b&position=..&buyrules={..}&rank={..}&benchmark=.."), on the seed market data (Market).
 */
package server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Backtest {
    private Backtest() {
    }

    /** The parameters of a para string (k=v joined by &amp;; values may be URL-encoded). */
    static Map<String, String> params(String para) {
        Map<String, String> p = new LinkedHashMap<>();
        if (para == null) return p;
        for (String kv : para.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String v = kv.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8.name());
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
        return new ArrayList<>(Api.codesIn(p.get("code"), p.get("replacecode")));
    }

    /** Net value from day s (1.0) to day e. */
    static double[] nav(Map<String, String> p, int s, int e) {
        List<String> codes = codes(p);
        return Market.curve(codes, Api.weights(p.get("position"), codes.size()), s, e);
    }

    /** The weights (code -> percent) the strategy holds after the close of day t. */
    static Map<String, Double> holding(Map<String, String> p, int t) {
        List<String> codes = codes(p);
        List<Double> w = Api.weights(p.get("position"), codes.size());
        Map<String, Double> h = new LinkedHashMap<>();
        for (int k = 0; k < codes.size(); k++) h.put(codes.get(k), w.get(k));
        return h;
    }
}
