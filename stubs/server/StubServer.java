/*
 * Stand-in for the app's backend (the quotehub.example / api.example / i. / s. hosts): an in-process HTTP (port 80)
 * and HTTPS (port 443) server on 127.0.0.1, on plain JDK sockets. It routes by path only (the Host header is ignored), keeps what the app
 * writes in memory and builds market data from stubs/server/seed.json. Host names are pointed at it by
 * -Djdk.net.hosts.file=stubs/server/hosts; TLS uses the PKCS12 key store named by -Dstub.tls (default
 * target/stub-tls.p12), which the JVM trusts through javax.net.ssl.trustStore.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean started;

    private StubServer() {
    }

    /** Starts both listeners once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) return;
        try {
            Db.init();
            InetAddress lo = InetAddress.getByName("127.0.0.1");
            listen(new ServerSocket(Integer.getInteger("stub.http", 80), 64, lo));
            listen(tls().getServerSocketFactory().createServerSocket(Integer.getInteger("stub.https", 443), 64, lo));
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on 127.0.0.1:80 and :443");
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Test hook: forgets all that the app wrote and loads the seed again, so that each test class starts alike. */
    public static synchronized void reset() throws Exception {
        Db.SMS.clear();
        Db.TOKENS.clear();
        Db.T.clear();
        Db.IDS.set(5000);
        Market.ALL.clear();
        Market.DATES.clear();
        Db.init();
    }

    /** The last SMS code "sent" to this phone number, or null. */
    public static String lastSmsCode(String phone) {
        return Db.SMS.get(phone);
    }

    /** Test hook: marks a user (by uid or phone) VIP (level 1) or SVIP (level 2), paid; 0 takes it back. */
    public static void setVip(String uidOrPhone, int level) {
        JsonObject u = Db.userByKey(uidOrPhone);
        if (u == null) throw new IllegalArgumentException("no user " + uidOrPhone);
        u.addProperty("level", level);
        u.addProperty("vip", level >= 1 ? 1 : 0);
        u.addProperty("svip", level >= 2 ? 1 : 0);
        u.addProperty("is_member", level >= 1 ? 1 : 0);
    }

    /** Test hook: makes a user (by uid or phone) a paid member of the circle with this name, and records the payment of its first price. */
    public static void joinCircle(String uidOrPhone, String circleName) {
        JsonObject u = Db.userByKey(uidOrPhone), c = Db.first("circles", x -> circleName.equals(x.get("name").getAsString()));
        if (u == null || c == null) throw new IllegalArgumentException("no user or circle");
        Db.toggle("qz", u.get("id").getAsInt(), c.get("qzid").getAsString(), true);
        boolean yearly = c.get("pricetype").getAsInt() == 2; // 1 monthly, 2 yearly, 3 both
        double price = c.get(yearly ? "yprice" : "mprice").getAsDouble();
        Db.add("qzpays", o("uid", u.get("uid").getAsString(), "qzid", c.get("qzid").getAsString(), "price", price, "type", yearly ? "年付" : "月付",
                "total", price, "income", price, "leftdeduct", 0, "amount", price, "time", Db.now()));
    }

    /** Test hook: records a paid tip of the user (by uid or phone) to the strategy with this title, and adds it to its author's income. */
    public static void tip(String uidOrPhone, String title, double money) {
        JsonObject u = Db.userByKey(uidOrPhone), st = Db.first("strategies", x -> title.equals(x.get("title").getAsString()));
        if (u == null || st == null) throw new IllegalArgumentException("no user or strategy");
        Db.add("rewards", o("uid", u.get("id").getAsInt(), "stid", st.get("stid").getAsString(), "money", money));
        JsonObject author = Db.user(st.get("uid").getAsInt());
        for (String k : new String[]{"todayreward", "totalreward"}) author.addProperty(k, author.get(k).getAsDouble() + money);
    }

    // A small HTTP/1.1 server of its own: the JDK's HttpServer rejects request lines with a raw '|' in the query,
    // which the app's @Url paths (tag=A|B, codes=A|B) send as they are.
    private static void listen(ServerSocket ss) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = ss.accept();
                    POOL.execute(() -> connection(s));
                } catch (Exception e) {
                    return;
                }
            }
        }, "stub-accept-" + ss.getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private static void connection(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] rl = line.split(" ");
                Map<String, String> h = new HashMap<>();
                for (String x; (x = readLine(in)) != null && !x.isEmpty(); ) {
                    int c = x.indexOf(':');
                    if (c > 0) h.put(x.substring(0, c).trim().toLowerCase(Locale.ROOT), x.substring(c + 1).trim());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
                    for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) body.write(readN(in, n));
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                } else if (h.containsKey("content-length")) body.write(readN(in, Integer.parseInt(h.get("content-length"))));
                Object[] res = serve(rl[0], rl.length > 1 ? rl[1] : "/", h, body.toByteArray());
                byte[] b = (byte[]) res[2];
                out.write(("HTTP/1.1 " + res[0] + (((Integer) res[0]) == 200 ? " OK" : " Error") + "\r\nContent-Type: " + res[1]
                        + "\r\nContent-Length: " + b.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(b);
                out.flush();
                if ("close".equalsIgnoreCase(h.get("connection"))) return;
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString("UTF-8");
            if (c != '\r') b.write(c);
        }
        return b.toString("UTF-8");
    }

    private static byte[] readN(InputStream in, int n) throws java.io.IOException {
        byte[] b = new byte[n];
        for (int off = 0, k; off < n; off += k) if ((k = in.read(b, off, n - off)) < 0) throw new java.io.EOFException();
        return b;
    }

    private static SSLContext tls() throws Exception {
        String path = System.getProperty("stub.tls", "target/stub-tls.p12");
        char[] pw = System.getProperty("stub.tls.password", "changeit").toCharArray();
        if (!new File(path).exists()) makeCertificate(path, new String(pw));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(path))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Makes the self-signed key store with keytool, naming every host of the hosts file beside the seed. */
    private static void makeCertificate(String path, String pw) throws Exception {
        File hosts = new File(new File(System.getProperty("stub.seed", "stubs/server/seed.json")).getParentFile(), "hosts");
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String line : java.nio.file.Files.readAllLines(hosts.toPath()))
            if (!line.startsWith("#") && line.trim().split("\\s+").length > 1) san.append(",dns:").append(line.trim().split("\\s+")[1]);
        if (new File(path).getAbsoluteFile().getParentFile() != null) new File(path).getAbsoluteFile().getParentFile().mkdirs();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub", "-ext", san.toString(), "-keystore", path, "-storetype", "PKCS12", "-storepass", pw, "-keypass", pw)
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
    }

    /** One request: verb, normalized path (no /etf/ prefix, no slashes at the ends), all parameters, the caller. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject user;
        Map<String, double[]> pfFigures; // every portfolio's rating figures, figured once a request (Api.pfItem)

        String s(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        int uid() {
            return user == null ? 0 : user.get("id").getAsInt();
        }
    }

    /** A reply with a status other than 200. */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Answers one request: {status, content type, body}. */
    private static Object[] serve(String method, String target, Map<String, String> headers, byte[] body) {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = method;
            int q = target.indexOf('?');
            String raw = q < 0 ? target : target.substring(0, q);
            if (raw.matches("(?i)https?://.*")) raw = raw.replaceFirst("(?i)https?://[^/]*", "");
            String path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8").replaceAll("^/+", "").replaceAll("/+$", "");
            if (path.startsWith("etf/")) path = path.substring(4);
            r.path = path;
            parseForm(q < 0 ? null : target.substring(q + 1), r.p);
            String ct = headers.get("content-type");
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            String auth = headers.get("authorization");
            if (auth != null && auth.startsWith("Token ")) r.user = Db.userByToken(auth.substring(6).trim());
            Object res = Api.handle(r);
            if (res instanceof Reply) {
                status = ((Reply) res).status;
                res = ((Reply) res).body;
            }
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = "image/png";
            } else if (res instanceof String) {
                out = ((String) res).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = GSON.toJson(res == null ? JsonNull.INSTANCE : (JsonElement) res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Throwable e) {
            // Never a 5xx: the app's client retries those.
            status = 400;
            JsonObject err = new JsonObject();
            err.addProperty("detail", String.valueOf(e));
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        return new Object[]{status, type, out};
    }

    private static void parseForm(String s, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String ct, Req r) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            String val = part.substring(sep + 4).replaceAll("\r\n$", "");
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name, bytes);
            else r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Double) {
            double d = (Double) v;
            return new JsonPrimitive(Double.isNaN(d) || Double.isInfinite(d) ? 0 : Math.round(d * 10000) / 10000.0);
        }
        if (v instanceof Number || v instanceof String || v instanceof Boolean) return GSON.toJsonTree(v);
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }
}
