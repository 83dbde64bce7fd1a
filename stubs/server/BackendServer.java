/*
 * Backend stand-in: stands in for the app's server (the servlets listed in the shared BACKEND.md).
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that routes by the servlet name (the last path
 * segment, whatever the context root), keeps users, orders, refunds, advice and notices in memory, reads its
 * catalogue (foods with their nutrients, sports, the app's latest version) from data.json in its data directory
 * (system property alvefen.backend.data, default stubs/server) and serves /image/<name> from image/ there, with
 * placeholder.jpg for any image it has no file for. Nothing here marks an order paid but a test's call to markPaid.
 * The port it gives out is a small relay in front of the HttpServer (see requests()).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** A payment order recorded by OrderServlet (Alipay, amount in fen) or WXPayServlet (WeChat). */
    private static final class Pay {
        long fen, refunded;
        boolean paid;
        final Set<String> refunds = new HashSet<>();
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Map<String, String>> users = new HashMap<>();
    private static final Map<String, Pay> pays = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private static String base;

    private BackendServer() {
    }

    /** Starts the stand-in once per JVM on a free port, points the app's setting at it and returns its base URL. */
    public static synchronized String ensureStarted() {
        return base != null ? base : start(0);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    private static synchronized String start(int port) {
        try {
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            HttpServer server = pool.submit(() -> { // created on a daemon thread so its dispatcher is one too
                HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                h.createContext("/", BackendServer::handle);
                h.setExecutor(pool);
                h.start();
                return h;
            }).get();
            ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            pool.execute(() -> {
                while (true) {
                    try {
                        Socket c = front.accept();
                        Socket b = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                        pool.execute(() -> pipe(b, c));
                        pool.execute(() -> requests(c, b));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            base = "http://127.0.0.1:" + front.getLocalPort();
            System.setProperty("alvefen.backend", base);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /*
     * The JDK's own HttpURLConnection (used by the app under Robolectric) sends non-ASCII and spaces of a URL raw,
     * which com.sun.net.httpserver refuses (400), while Android's percent-encodes them. So the port the app talks to
     * is a relay that percent-encodes such bytes in each request line and passes everything else through unchanged.
     */
    private static void requests(Socket c, Socket b) {
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(b.getOutputStream());
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            boolean first = true;
            for (int ch; (ch = in.read()) >= 0; ) {
                line.write(ch);
                if (ch == '\n') {
                    String l = line.toString(StandardCharsets.ISO_8859_1);
                    line.reset();
                    int i = l.indexOf(' '), j = l.lastIndexOf(" HTTP/");
                    if (first && i > 0 && j > i) {
                        StringBuilder t = new StringBuilder(l.substring(0, i + 1));
                        for (char v : l.substring(i + 1, j).toCharArray()) {
                            t.append(v > 126 || v <= ' ' || "\"<>\\^`{|}".indexOf(v) >= 0 ? String.format("%%%02X", (int) v) : String.valueOf(v));
                        }
                        l = t + l.substring(j);
                    }
                    out.write(l.getBytes(StandardCharsets.ISO_8859_1));
                    first = l.trim().isEmpty();
                    if (first) {
                        out.flush();
                    }
                }
            }
            b.shutdownOutput();
        } catch (IOException e) {
            try {
                b.close();
            } catch (IOException ignored) {
                // the response side closes the client too
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // either side closed the connection
        }
    }

    /** Test hook: the payment provider reports the order paid. False if no such order was recorded. */
    public static synchronized boolean markPaid(String outTradeNo) {
        Pay p = pays.get(outTradeNo);
        if (p != null) {
            p.paid = true;
        }
        return p != null;
    }

    /** What a servlet stored, one map of its query values per request (e.g. "OrderInfoServlet", "AdviceServlet", "RefundServlet"). */
    public static synchronized List<Map<String, String>> records(String servlet) {
        return new ArrayList<>(records.getOrDefault(servlet, List.of()));
    }

    /** The stored account of a user (password, phonenumber, uid and the profile values), or null. */
    public static synchronized Map<String, String> user(String username) {
        Map<String, String> u = users.get(username);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    private static Path dir() {
        return Path.of(System.getProperty("alvefen.backend.data", "stubs/server"));
    }

    private static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        if (path.startsWith("/image/")) {
            file(x, path.substring(7));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
        String answer;
        try {
            synchronized (BackendServer.class) {
                answer = answer(name, q);
            }
        } catch (IOException | RuntimeException e) {
            answer = "FAIL";
        }
        if (answer == null) {
            send(x, 404, "text/plain; charset=UTF-8", new byte[0]);
        } else {
            boolean json = answer.startsWith("[") || answer.startsWith("{");
            send(x, 200, (json ? "application/json" : "text/plain") + "; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String answer(String name, Map<String, String> q) throws IOException {
        Map<String, String> u = users.get(q.get("username"));
        switch (name) {
            case "LogServlet":
                return u != null && u.get("password").equals(q.get("password")) ? "登录成功" : "登录失败";
            case "Reg1Servlet":
                if (u != null) {
                    return "用户名已注册";
                }
                u = new LinkedHashMap<>(q);
                u.put("uid", String.valueOf(100 + users.size()));
                users.put(q.get("username"), u);
                return "注册成功";
            case "RegServlet":
            case "Reg2Servlet":
            case "Reg3Servlet":
                if (u != null) {
                    u.putAll(q);
                }
                return name.equals("RegServlet") ? (u != null ? "注册成功" : "注册失败") : (u != null ? "成功" : "失败");
            case "FindServlet":
                return u == null ? "" : u.get("password");
            case "UidServlet":
                return u == null ? "" : u.get("uid");
            case "FoodsServlet":
            case "MicroElementServlet":
                JsonObject data = data();
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("foods")) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    JsonArray values = f.remove("nutrients").getAsJsonArray();
                    if (name.equals("FoodsServlet")) {
                        out.add(f);
                    } else if (f.get("Name").getAsString().equals(q.get("Foodname"))) {
                        JsonArray names = data.getAsJsonArray("nutrientNames");
                        for (int i = 0; i < names.size(); i++) {
                            JsonObject n = new JsonObject();
                            n.add("Name", names.get(i));
                            n.add("keshu", values.get(i));
                            out.add(n);
                        }
                    }
                }
                return GSON.toJson(out);
            case "SportsServlet":
                return GSON.toJson(data().get("sports"));
            case "UpdateServlet":
                JsonObject update = data().getAsJsonObject("update");
                String apk = update.get("apkUrl").getAsString();
                update.addProperty("apkUrl", apk.startsWith("/") ? base + apk : apk);
                return GSON.toJson(update);
            case "OrderServlet":
            case "WXPayServlet":
                boolean ali = name.equals("OrderServlet");
                String tradeNo = q.get(ali ? "TradeNo" : "OrderNumber");
                Pay p = pays.get(tradeNo);
                if (p == null || !p.paid) {
                    p = new Pay();
                    p.fen = ali ? Math.round(Double.parseDouble(q.get("TotalAmount")) * 100) : Long.parseLong(q.get("Price"));
                    pays.put(tradeNo, p);
                }
                record(name, q);
                if (ali) {
                    String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + q.get("TotalAmount")
                            + "\",\"subject\":\"" + q.get("Body") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                    String order = "app_id=2021000000000000&biz_content=" + java.net.URLEncoder.encode(biz, StandardCharsets.UTF_8)
                            + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
                    // The sign is a hex SHA-256 digest of the order string, whereas Alipay's RSA2
                    // signing, which sign_type names, signs with the merchant's private RSA key
                    // and gives Base64; app_id is also a fixed value here.
                    return order + "&sign=" + hash("SHA-256", order);
                }
                Map<String, String> req = new java.util.TreeMap<>();
                req.put("appid", "wx0000000000000000");
                req.put("partnerid", "1900000000");
                // WeChat Pay issues the prepay id from its unified order API; here it is computed
                // from the order number and amount, so repeating an unpaid order with the same
                // price gives the same id.
                req.put("prepayid", "wx" + hash("MD5", tradeNo + p.fen).substring(0, 28));
                req.put("noncestr", hash("MD5", tradeNo).substring(0, 16));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                req.put("package", "Sign=WXPay");
                StringBuilder s = new StringBuilder();
                req.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
                req.remove("package");
                // The MD5 sign covers the sorted appid, noncestr, package, partnerid, prepayid and
                // timestamp pairs, as WeChat's app pay signing does, but uses a fixed key instead
                // of a merchant API key; appid and partnerid are fixed values too.
                req.put("sign", hash("MD5", s + "key=stand-in").toUpperCase());
                return GSON.toJson(req);
            case "RefundServlet":
            case "WXRefundServlet":
                ali = name.equals("RefundServlet");
                p = pays.get(q.get("outTradeNo"));
                long fen = ali ? Math.round(Double.parseDouble(q.get("amount")) * 100) : Long.parseLong(q.get("amount"));
                String no = q.get("outRequestNo");
                boolean ok = p != null && p.paid && (p.refunds.contains(no) || fen > 0 && p.refunded + fen <= p.fen);
                if (ok && p.refunds.add(no)) {
                    p.refunded += fen;
                    record(name, q);
                }
                return ok ? (ali ? "支付宝退款成功" : "SUCCESS") : "FAIL";
            case "OrderInfoServlet":
            case "TuisongServlet":
            case "RefundInfoServlet":
            case "AdviceServlet":
                record(name, q);
                return "成功";
            default:
                return null;
        }
    }

    private static void record(String name, Map<String, String> q) {
        records.computeIfAbsent(name, k -> new ArrayList<>()).add(new HashMap<>(q));
    }

    private static JsonObject data() throws IOException {
        return JsonParser.parseString(Files.readString(dir().resolve("data.json"))).getAsJsonObject();
    }

    private static String hash(String algorithm, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte v : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", v));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void file(HttpExchange x, String name) throws IOException {
        Path f = dir().resolve("image").resolve(name);
        boolean image = name.endsWith(".jpg") || name.endsWith(".png");
        if (name.contains("/") || name.contains("..") || !Files.isRegularFile(f)) {
            f = dir().resolve("placeholder.jpg");
            if (!Files.isRegularFile(f)) {
                f = Path.of("stubs/server/placeholder.jpg");
            }
            if (!image) {
                send(x, 404, "text/plain; charset=UTF-8", new byte[0]);
                return;
            }
        }
        String type = name.endsWith(".txt") ? "text/plain; charset=UTF-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
        send(x, 200, type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }
}
