package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (Config.BASE_URL, http://api.browser.example/index/) and for the
 * sites behind the links, which can't be had here. It is an HTTP proxy on this machine: the JVM's
 * proxy settings (useAsProxy) send the app's requests here with their URLs unchanged.
 *
 * Every ApiSource and ApiMaterial call is answered as HTTP 200 with JSON {code, msg, data}
 * computed from the request and from the files in data/: config.json, version.json,
 * products.json and rules.json (how each host's links open). Any other host is served from
 * data/sites/HOST/PATH; a host without a folder there fails, as a foreign site does here.
 *
 * Billing stays in force: every order is unpaid until a test's own call to markPaid.
 */
public class BackendServer {

    public static final String API_HOST = "api.browser.example";
    private static final String API_PATH = "/index/";
    /** The salt with which WXEntryActivity signs a login. */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    /** The WeChat app id and merchant of the app (Config.APP_ID), and the key pay requests are signed with. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "1900000109";
    private static final String PAY_KEY = "stand-in-merchant-key";
    /** Free tries a new user has before the paywall. */
    public static final int FREE_TRIES = 3;
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>，。！]+");

    private final File dataDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** The data files, which a test may change before the app reads them. */
    public final JsonObject config;
    public final JsonObject version;
    public final JsonArray products;
    private final JsonObject rules;

    private final Map<String, User> usersByAccount = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private HttpServer http;

    /** A user of the app, made by the first login of a WeChat account. */
    public static class User {
        public final String id;
        public final String nickname;
        public int vip;
        public LocalDate vipUntil;
        public int leftTimes = FREE_TRIES;

        User(String id, String nickname) {
            this.id = id;
            this.nickname = nickname;
        }

        boolean isMember() {
            return vip == 2 || (vip == 1 && vipUntil != null && !vipUntil.isBefore(LocalDate.now()));
        }
    }

    private static class Order {
        final String number;
        final User user;
        final int months;
        boolean paid;
        boolean applied;

        Order(String number, User user, int months) {
            this.number = number;
            this.user = user;
            this.months = months;
        }
    }

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        config = read("config.json").getAsJsonObject();
        version = read("version.json").getAsJsonObject();
        products = read("products.json").getAsJsonArray();
        rules = read("rules.json").getAsJsonObject();
    }

    /** Starts it on port (0 for any free one) of this machine and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points this JVM's HTTP and HTTPS proxy settings at the server. */
    public void useAsProxy() {
        String port = String.valueOf(http.getAddress().getPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
    }

    /** The payment that WeChat Pay would report; only a test calls it. */
    public void markPaid(String orderNumber) {
        orders.get(orderNumber).paid = true;
    }

    /** The user of this WeChat account, or null before its first login. */
    public User user(String account) {
        return usersByAccount.get(account);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = new BackendServer(new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Backend stand-in: proxy at 127.0.0.1:" + server.start(port));
    }

    private JsonElement read(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            String path = uri.getPath() == null ? "/" : uri.getPath();
            if (API_HOST.equals(host) && path.startsWith(API_PATH)) {
                Map<String, String> params = params(uri.getRawQuery());
                params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                Object[] reply = api(path.substring(API_PATH.length()), params, exchange.getRequestHeaders().getFirst("Authorization"));
                if (reply[0] instanceof byte[]) {
                    send(exchange, 200, (String) reply[1], (byte[]) reply[0]);
                } else {
                    JsonObject body = new JsonObject();
                    body.addProperty("code", (Integer) reply[0]);
                    body.addProperty("msg", (String) reply[1]);
                    body.add("data", gson.toJsonTree(reply[2]));
                    send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                File file = siteFile(host, path);
                if (file == null) {
                    // Not a site served here: the connection drops, as an unreachable site's does.
                    exchange.close();
                } else if (file.isFile()) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Answers an API call with {code, msg, data}, or with {bytes, content type} for a raw page.
     */
    private Object[] api(String call, Map<String, String> p, String token) throws IOException {
        switch (call) {
            case "user/wxLogin":
                return login(p.get("code"), p.get("time"), p.get("sign"));
            case "app/config":
                return ok("", config);
            case "app/version":
                return ok("", version);
            case "app/clientInfo":
                return ok("", "");
            case "material/html":
                return page(p.get("url"));
            case "material/ins":
            case "material/bilibili":
                return page(p.get("key"));
            default:
                break;
        }
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            return reply(401, "登录信息过期，请重新登录", null);
        }
        switch (call) {
            case "user/logout":
                usersByToken.remove(token);
                return ok("退出成功", "");
            case "user/vipInfo":
                return ok("", vipInfo(user));
            case "material/url":
                return url(p.get("content"));
            case "material/content":
                return content(user, p.get("url"));
            case "order/products":
                return ok("", products);
            case "order/create":
                return createOrder(user, p.get("product_id"));
            case "order/check":
                return checkOrder(user, p.get("order_number"));
            default:
                return reply(404, "没有这个接口", null);
        }
    }

    /**
     * A real WeChat login code is opaque and single-use, and the server exchanges it through
     * WeChat's API for the account's openid. This stub instead reads the account from the code's
     * own text and makes no call to WeChat.
     */
    private Object[] login(String code, String time, String sign) {
        if (code == null || time == null || !md5("sc-app-login" + time + SIGN_SALT).toLowerCase().equals(sign)) {
            return reply(400, "签名错误", null);
        }
        // WeChat gives every code of one account (the part before the code's last '.') the same user.
        User user = usersByAccount.computeIfAbsent(code.replaceAll("\\.[^.]*$", ""),
                a -> new User(String.valueOf(100000 + usersByAccount.size()), "微信用户" + (usersByAccount.size() + 1)));
        String token = hex(16);
        usersByToken.put(token, user);
        Map<String, Object> data = new HashMap<>();
        data.put("userid", user.id);
        data.put("nickname", user.nickname);
        data.put("avatarurl", "http://cdn.example/avatar.png");
        data.put("token", token);
        return ok("登录成功", data);
    }

    private Map<String, Object> vipInfo(User user) {
        Map<String, Object> data = new HashMap<>();
        data.put("can_download", user.isMember() || user.leftTimes > 0);
        data.put("vip", user.vip);
        data.put("vip_expire_time", user.vipUntil == null ? "" : user.vipUntil.toString());
        data.put("vip_desc", user.vip == 2 ? "永久会员" : user.isMember() ? "会员" : "非会员");
        data.put("left_times", user.leftTimes);
        data.put("left_desc", "剩余" + user.leftTimes + "次");
        data.put("show_member", !user.isMember());
        return data;
    }

    /** Takes the first link out of the shared text and says how its host opens. */
    private Object[] url(String content) {
        Matcher matcher = LINK.matcher(content == null ? "" : content);
        if (!matcher.find()) {
            return reply(400, "没有找到链接", null);
        }
        String link = matcher.group();
        JsonObject rule = rules.getAsJsonObject(URI.create(link).getHost());
        Map<String, Object> data = new HashMap<>();
        data.put("url", link);
        data.put("browse", rule == null ? 0 : rule.get("browse").getAsInt());
        data.put("ladder", rule == null ? 0 : rule.get("ladder").getAsInt());
        data.put("uag", rule == null || !rule.has("uag") ? "" : rule.get("uag").getAsString());
        return ok("", data);
    }

    /**
     * Reads the page at url: each video (its sources as qualities, its poster as cover; a muted
     * video's sound is the page's audio), each picture, each audio and the page's description.
     */
    private Object[] content(User user, String url) throws IOException {
        if (!user.isMember() && user.leftTimes <= 0) {
            return reply(10003, "免费次数已用完，请开通会员", null);
        }
        File file = url == null ? null : siteFile(URI.create(url).getHost(), URI.create(url).getPath());
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        if (file != null && file.isFile()) {
            Document page = Jsoup.parse(file, "UTF-8", url);
            for (Element video : page.select("video")) {
                java.util.List<Map<String, Object>> qualities = null;
                String src = video.absUrl("src");
                if (!video.select("source").isEmpty()) {
                    qualities = new java.util.ArrayList<>();
                    for (Element source : video.select("source")) {
                        qualities.add(Map.of("src", source.absUrl("src"), "format", source.attr("label")));
                    }
                    src = (String) qualities.get(0).get("src");
                }
                Map<String, Object> item = item("video", src);
                item.put("cover", video.absUrl("poster"));
                item.put("audio", video.hasAttr("muted") ? "separate" : "sound");
                item.put("quality", qualities);
                list.add(item);
            }
            for (Element img : page.select("img")) {
                list.add(item("image", img.absUrl("src")));
            }
            for (Element audio : page.select("audio")) {
                list.add(item("audio", audio.hasAttr("src") ? audio.absUrl("src") : audio.select("source").first().absUrl("src")));
            }
            String description = page.select("meta[name=description]").attr("content");
            if (!description.isEmpty()) {
                Map<String, Object> text = item("text", "");
                text.put("content", description);
                list.add(text);
            }
        }
        if (!list.isEmpty() && !user.isMember()) {
            user.leftTimes--;
        }
        return ok(list.isEmpty() ? "这个链接里没有找到素材" : "", Map.of("content", list));
    }

    private static Map<String, Object> item(String type, String src) {
        Map<String, Object> item = new HashMap<>();
        item.put("type", type);
        item.put("src", src);
        return item;
    }

    private Object[] createOrder(User user, String productId) {
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("product_id").getAsString().equals(productId)) {
                Order order = new Order("PV" + System.currentTimeMillis() + hex(2), user, product.get("add_month").getAsInt());
                orders.put(order.number, order);
                Map<String, String> pay = new TreeMap<>();
                pay.put("appid", APP_ID);
                pay.put("partnerid", PARTNER_ID);
                pay.put("prepayid", "wx" + hex(14));
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", hex(16));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                pay.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
                pay.put("sign", md5(signed + "key=" + PAY_KEY));
                pay.put("order_number", order.number);
                return ok("", pay);
            }
        }
        return reply(400, "没有这个套餐", null);
    }

    /** A paid order makes its user a member for its months, from today or from the current end. */
    private Object[] checkOrder(User user, String number) {
        Order order = number == null ? null : orders.get(number);
        if (order == null || order.user != user) {
            return reply(400, "订单不存在", null);
        }
        if (!order.paid) {
            return reply(400, "订单未支付", null);
        }
        if (!order.applied) {
            order.applied = true;
            if (user.vip != 2) {
                LocalDate from = user.isMember() ? user.vipUntil : LocalDate.now();
                user.vipUntil = from.plusMonths(order.months);
                user.vip = 1;
            }
        }
        return ok("开通会员成功", new HashMap<>());
    }

    private Object[] page(String url) throws IOException {
        File file = url == null ? null : siteFile(URI.create(url).getHost(), URI.create(url).getPath());
        if (file == null || !file.isFile()) {
            return reply(404, "页面不存在", null);
        }
        return new Object[]{Files.readAllBytes(file.toPath()), contentType(file.getName())};
    }

    /** The file for a URL of a served site, or null when the host is not served here. */
    private File siteFile(String host, String path) {
        File site = new File(new File(dataDir, "sites"), host == null ? "" : host);
        if (host == null || host.isEmpty() || !site.isDirectory()) {
            return null;
        }
        File file = new File(site, path == null ? "" : path);
        return file.isDirectory() ? new File(file, "index.html") : file;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "html":
                return "text/html; charset=utf-8";
            case "png":
                return "image/png";
            case "jpg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
                return "audio/mp4";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }

    private static Object[] ok(String msg, Object data) {
        return reply(200, msg, data);
    }

    private static Object[] reply(int code, String msg, Object data) {
        return new Object[]{code, msg, data};
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder out = new StringBuilder();
        for (byte b : value) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02X", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
