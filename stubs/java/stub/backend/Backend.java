// Stand-in for the app's backend (the api host behind the Retrofit interfaces, the update host and the
// download hosts), which can't be had. A small working server on 127.0.0.1 (JDK HttpServer + Gson):
// it issues and checks SMS codes and image captchas, creates users and tokens on phone or WeChat
// login, keeps coin balances, and serves games, ads, apps, settings and update info from the data
// files in stubs/data/ (or the directory named by the system property qm.backend.data), plus small
// APK-like downloads, icons and game pages of its own.
//
// JSON wrapper (com.qm.game.entity.BaseEntity) for every api/v1 path:
//   {"code": "200", "message": "...", "data": {...}}
// code is a string: "200" success (isSuccess), "400" a failure whose message is meant for the user
// (isNotice), "401" no or unknown token (isLogout), "404" unknown path. HTTP status is always 200 for
// these, as UserHelper.updateToken reads the body of every response. Logins also send the new token
// in a "Token" response header. The update check (POST index.php) answers an UpdateResponse unwrapped.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Backend {

    public static final String CODE_OK = "200";
    public static final String CODE_NOTICE = "400";
    public static final String CODE_LOGOUT = "401";
    public static final String CODE_NOT_FOUND = "404";

    /** One request as received: path as sent (e.g. "/api/v1/adv/index"), query and form fields merged. */
    public static final class Call {
        public final String path;
        public final String method;
        public final Map<String, String> headers;
        public final Map<String, String> params;

        Call(String path, String method, Map<String, String> headers, Map<String, String> params) {
            this.path = path;
            this.method = method;
            this.headers = Collections.unmodifiableMap(headers);
            this.params = Collections.unmodifiableMap(params);
        }

        public String path() { return path; }

        /** Header names are matched without regard to case. */
        public Map<String, String> headers() { return headers; }

        public Map<String, String> params() { return params; }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static final class User {
        final String uid;
        String phone;
        String wxUnionId;
        String nickName;
        String avatar;
        String token;
        long coin;
        final Map<String, Integer> claimsToday = new HashMap<>();
        LocalDate claimsDay = LocalDate.now();
        final List<String> claimedApps = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    private static final class SmsCode {
        final String code;
        final long issuedAt;
        int wrongTries;

        SmsCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByWechat = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private int nextUid = 100001;

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private Backend(int port) throws IOException {
        this.dataDir = findDataDir();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "qm-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to this phone (the phone's inbox), or null. */
    public String smsCodeFor(String phone) {
        synchronized (lock) {
            SmsCode sms = smsCodes.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** The text of the image captcha issued under this cookie value, or null. */
    public String captchaFor(String cookie) {
        synchronized (lock) {
            return captchas.get(cookieValue(cookie));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = start(port);
        System.out.println("Backend stand-in at " + backend.baseUrl() + " (data: " + backend.dataDir + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = headers.get("Content-Type");
            if (body.length > 0 && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            calls.add(new Call(path, method, headers, params));
            route(ex, trimSlashes(URLDecoder.decode(path, "UTF-8")), method, headers, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, String method, Map<String, String> headers,
                       Map<String, String> params) throws IOException {
        switch (path) {
            case "api/v1/adv/index":
                json(ex, adIndex(params));
                return;
            case "api/v1/user/sms-code":
                json(ex, smsCode(params, headers.get("Cookie")));
                return;
            case "api/v1/user/captcha":
                captchaImage(ex);
                return;
            case "api/v1/user/phone-login":
                login(ex, phoneLogin(params));
                return;
            case "api/v1/user/wechat-login":
                login(ex, wechatLogin(params));
                return;
            case "api/v1/user/user-info":
                json(ex, userInfo(headers));
                return;
            case "api/v1/game/index":
                json(ex, ok(withBase(load("games.json"))));
                return;
            case "api/v1/coin/add-coin":
                json(ex, addCoin(headers, params));
                return;
            case "api/v1/setting/index":
                json(ex, ok(withBase(load("settings.json").get("config"))));
                return;
            case "api/v1/application/index":
                json(ex, appList());
                return;
            case "api/v1/application/receive-app-dload-coin":
                json(ex, receiveAppCoin(headers, params));
                return;
            case "index.php":
                json(ex, updateCheck(params));
                return;
            default:
                break;
        }
        if (path.startsWith("download/")) {
            download(ex, path.substring("download/".length()));
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            // The game list's banner picture is as wide as a phone screen and a third as high.
            boolean banner = str(load("games.json").getAsJsonObject("banner"), "img").equals("{base}" + path);
            // Every icon, avatar and banner served here is a single flat colour taken from the
            // path's hash, not the pictures that the real image hosts serve.
            send(ex, 200, "image/png", banner ? Png.solid(1080, 360, colorOf(path)) : Png.solid(48, 48, colorOf(path)));
        } else if (path.startsWith("games/") || path.startsWith("appweb/")) {
            page(ex, path);
        } else {
            JsonObject notFound = entity(CODE_NOT_FOUND, "接口不存在: " + path, null);
            send(ex, 404, "application/json; charset=utf-8", gson.toJson(notFound).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- ads, games, settings, apps

    private JsonObject adIndex(Map<String, String> params) {
        String position = params.get("position");
        JsonObject ads = load("ads.json");
        JsonArray list = new JsonArray();
        for (JsonElement e : ads.getAsJsonArray("list")) {
            JsonObject ad = e.getAsJsonObject();
            if (position != null && position.equals(str(ad, "ad_position"))) {
                list.add(ad);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("call_back", str(ads, "call_back"));
        data.add("list", list);
        return ok(data);
    }

    private JsonObject appList() {
        JsonObject apps = withBase(load("apps.json")).getAsJsonObject();
        for (JsonElement e : apps.getAsJsonArray("list")) {
            JsonObject app = e.getAsJsonObject();
            String fileName = str(app, "file_name");
            byte[] apk = apk(str(app, "package_name"), str(app, "name"));
            app.addProperty("download_url", baseUrl + "download/apps/" + fileName + ".apk");
            app.addProperty("size", String.format(Locale.US, "%.3f", apk.length / 1024.0 / 1024.0));
        }
        return ok(apps);
    }

    // ---------------------------------------------------------------- SMS, captcha, login

    private JsonObject smsCode(Map<String, String> params, String cookie) {
        String phone = params.get("phone");
        if (!isPhone(phone)) {
            return entity(CODE_NOTICE, "请输入正确的手机号", null);
        }
        JsonObject settings = load("settings.json");
        JsonObject sms = settings.getAsJsonObject("sms");
        String captchaCode = params.get("captcha_code");
        boolean captchaRequired = "1".equals(str(settings.getAsJsonObject("config"), "image_verification"));
        synchronized (lock) {
            String key = cookieValue(cookie);
            if (captchaRequired || !isEmpty(captchaCode)) {
                String expected = key == null ? null : captchas.remove(key);
                if (isEmpty(captchaCode)) {
                    return entity(CODE_NOTICE, "请输入图形验证码", null);
                }
                if (expected == null || !expected.equalsIgnoreCase(captchaCode.trim())) {
                    return entity(CODE_NOTICE, "图形验证码错误", null);
                }
            }
            long now = System.currentTimeMillis();
            SmsCode last = smsCodes.get(phone);
            long resend = sms.get("resend_seconds").getAsLong() * 1000;
            if (last != null && now - last.issuedAt < resend) {
                return entity(CODE_NOTICE, "验证码发送太频繁，请" + ((resend - (now - last.issuedAt)) / 1000 + 1) + "秒后再试", null);
            }
            String code = digits(sms.get("length").getAsInt());
            smsCodes.put(phone, new SmsCode(code, now));
            // No SMS leaves this server: the code is only printed to standard output and read back
            // through smsCodeFor, while the real backend delivers it to the phone as a text
            // message.
            System.out.println("[backend stand-in] SMS to " + phone + ": " + code);
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("expire", String.valueOf(sms.get("expire_seconds").getAsInt()));
        return entity(CODE_OK, "验证码已发送", data);
    }

    private void captchaImage(HttpExchange ex) throws IOException {
        String text = digits(4);
        String id = hex(16);
        synchronized (lock) {
            captchas.put(id, text);
        }
        ex.getResponseHeaders().add("Set-Cookie", "captcha=" + id + "; Path=/");
        send(ex, 200, "image/png", Png.digits(text));
    }

    private JsonObject phoneLogin(Map<String, String> params) {
        String phone = params.get("phone");
        String code = params.get("sms_code");
        if (!isPhone(phone)) {
            return entity(CODE_NOTICE, "请输入正确的手机号", null);
        }
        if (isEmpty(code)) {
            return entity(CODE_NOTICE, "请输入验证码", null);
        }
        JsonObject smsRules = load("settings.json").getAsJsonObject("sms");
        long expire = smsRules.get("expire_seconds").getAsLong() * 1000;
        synchronized (lock) {
            SmsCode sms = smsCodes.get(phone);
            if (sms == null) {
                return entity(CODE_NOTICE, "请先获取验证码", null);
            }
            if (!sms.code.equals(code.trim())) {
                if (++sms.wrongTries >= smsRules.get("max_tries").getAsInt()) {
                    smsCodes.remove(phone);
                    return entity(CODE_NOTICE, "验证码错误次数过多，请重新获取", null);
                }
                return entity(CODE_NOTICE, "验证码错误", null);
            }
            if (System.currentTimeMillis() - sms.issuedAt > expire) {
                smsCodes.remove(phone);
                return entity(CODE_NOTICE, "验证码已过期，请重新获取", null);
            }
            smsCodes.remove(phone);
            User user = usersByPhone.get(phone);
            if (user == null) {
                user = newUser();
                user.phone = phone;
                user.nickName = "用户" + phone.substring(phone.length() - 4);
                usersByPhone.put(phone, user);
            }
            return loggedIn(user);
        }
    }

    private JsonObject wechatLogin(Map<String, String> params) {
        String openId = params.get("open_id");
        String accessToken = params.get("access_token");
        if (isEmpty(openId) || isEmpty(accessToken)) {
            return entity(CODE_NOTICE, "微信授权失败，请重新登录", null);
        }
        String unionId = isEmpty(params.get("union_id")) ? openId : params.get("union_id");
        synchronized (lock) {
            User user = usersByWechat.get(unionId);
            if (user == null) {
                user = newUser();
                user.wxUnionId = unionId;
                usersByWechat.put(unionId, user);
            }
            if (!isEmpty(params.get("nick_name"))) user.nickName = params.get("nick_name");
            if (!isEmpty(params.get("avatar"))) user.avatar = params.get("avatar");
            if (user.nickName == null) user.nickName = "微信用户" + user.uid;
            return loggedIn(user);
        }
    }

    private User newUser() {
        User user = new User(String.valueOf(nextUid++));
        user.coin = load("settings.json").get("new_user_coin").getAsLong();
        user.avatar = baseUrl + "img/avatar_" + user.uid + ".png";
        return user;
    }

    /** A login hands out a fresh token; the user's earlier token stops working. */
    private JsonObject loggedIn(User user) {
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = hex(32);
        usersByToken.put(user.token, user);
        return entity(CODE_OK, "登录成功", userJson(user));
    }

    private void login(HttpExchange ex, JsonObject result) throws IOException {
        JsonElement data = result.get("data");
        if (CODE_OK.equals(str(result, "code")) && data != null && data.isJsonObject()) {
            ex.getResponseHeaders().add("Token", str(data.getAsJsonObject(), "token"));
        }
        json(ex, result);
    }

    private JsonObject userInfo(Map<String, String> headers) {
        synchronized (lock) {
            User user = userOf(headers);
            if (user == null) {
                return entity(CODE_LOGOUT, "登录已失效，请重新登录", null);
            }
            return ok(userJson(user));
        }
    }

    private JsonObject userJson(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", user.uid);
        u.addProperty("wx_unionid", user.wxUnionId == null ? "" : user.wxUnionId);
        u.addProperty("nickName", user.nickName);
        u.addProperty("avatar", user.avatar);
        u.addProperty("token", user.token);
        u.addProperty("phone", user.phone == null ? "" : user.phone);
        u.addProperty("left_coin", String.valueOf(user.coin));
        u.addProperty("left_money", money(user.coin));
        return u;
    }

    /** The token comes as "Authorization: Bearer TOKEN" (the app puts a space before Bearer). */
    private User userOf(Map<String, String> headers) {
        String auth = headers.get("Authorization");
        if (auth == null) {
            return null;
        }
        String token = auth.trim();
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) {
            token = token.substring(6).trim();
        }
        return usersByToken.get(token);
    }

    // ---------------------------------------------------------------- coins

    private JsonObject addCoin(Map<String, String> headers, Map<String, String> params) {
        String type = params.get("coin_type");
        JsonObject coin = load("settings.json").getAsJsonObject("coin");
        JsonObject rule = type == null || !coin.getAsJsonObject("types").has(type) ? null
                : coin.getAsJsonObject("types").getAsJsonObject(type);
        synchronized (lock) {
            User user = userOf(headers);
            if (user == null) {
                return entity(CODE_LOGOUT, "请先登录", null);
            }
            if (rule == null) {
                return entity(CODE_NOTICE, "未知的金币类型", coinJson(user, 0, "未知的金币类型"));
            }
            if (!LocalDate.now().equals(user.claimsDay)) {
                user.claimsDay = LocalDate.now();
                user.claimsToday.clear();
            }
            int done = user.claimsToday.containsKey(type) ? user.claimsToday.get(type) : 0;
            if (done >= rule.get("daily_limit").getAsInt()) {
                String info = str(rule, "name") + "今日已领取";
                if ("zero".equals(str(rule, "when_done"))) {
                    return entity(CODE_OK, info, coinJson(user, 0, info));
                }
                return entity(CODE_NOTICE, info, coinJson(user, 0, info));
            }
            long add = rule.get("coin").getAsLong();
            user.claimsToday.put(type, done + 1);
            user.coin += add;
            return entity(CODE_OK, str(rule, "name") + "成功", coinJson(user, add, ""));
        }
    }

    private JsonObject receiveAppCoin(Map<String, String> headers, Map<String, String> params) {
        String appId = params.get("app_dload_id");
        JsonObject app = null;
        for (JsonElement e : load("apps.json").getAsJsonArray("list")) {
            if (str(e.getAsJsonObject(), "id").equals(appId)) {
                app = e.getAsJsonObject();
            }
        }
        synchronized (lock) {
            User user = userOf(headers);
            if (user == null) {
                return entity(CODE_LOGOUT, "请先登录", null);
            }
            if (app == null) {
                return entity(CODE_NOTICE, "任务不存在", null);
            }
            if (user.claimedApps.contains(appId)) {
                return entity(CODE_NOTICE, "该应用的奖励已领取过", coinJson(user, 0, "该应用的奖励已领取过"));
            }
            long add = Long.parseLong(str(app, "reward_coin"));
            user.claimedApps.add(appId);
            user.coin += add;
            return entity(CODE_OK, "领取成功", coinJson(user, add, ""));
        }
    }

    private JsonObject coinJson(User user, long add, String errorInfo) {
        JsonObject c = new JsonObject();
        c.addProperty("add_coin", String.valueOf(add));
        c.addProperty("left_coin", String.valueOf(user.coin));
        c.addProperty("left_money", money(user.coin));
        c.addProperty("error_info", errorInfo);
        return c;
    }

    private String money(long coin) {
        long rate = Long.parseLong(str(load("settings.json").getAsJsonObject("config"), "coin_rate"));
        return String.format(Locale.US, "%.2f", coin / (double) rate);
    }

    // ---------------------------------------------------------------- update and downloads

    /** UpdateResponse, unwrapped: "update" with the download when the data file's version is newer. */
    private JsonObject updateCheck(Map<String, String> params) {
        JsonObject update = load("update.json");
        JsonObject r = new JsonObject();
        long latest = Long.parseLong(str(update, "version"));
        long current;
        try {
            current = Long.parseLong(params.get("version"));
        } catch (NumberFormatException | NullPointerException e) {
            current = 0;
        }
        r.addProperty("version", str(update, "version"));
        r.addProperty("user_version", str(update, "user_version"));
        if (latest > current) {
            byte[] apk = apk(str(update, "package_name"), "qmgame " + str(update, "user_version"));
            r.addProperty("updatetype", "update");
            r.addProperty("need_update", str(update, "need_update"));
            r.addProperty("updatelog", str(update, "updatelog"));
            r.addProperty("filename", str(update, "filename"));
            r.addProperty("downurl", baseUrl + "download/update/" + str(update, "filename"));
            r.addProperty("md5", md5(apk));
            r.addProperty("size", String.valueOf(apk.length));
        } else {
            r.addProperty("updatetype", "none");
        }
        return r;
    }

    private void download(HttpExchange ex, String name) throws IOException {
        byte[] apk = null;
        if (name.startsWith("apps/") && name.endsWith(".apk")) {
            String fileName = name.substring("apps/".length(), name.length() - ".apk".length());
            for (JsonElement e : load("apps.json").getAsJsonArray("list")) {
                JsonObject app = e.getAsJsonObject();
                if (str(app, "file_name").equals(fileName)) {
                    apk = apk(str(app, "package_name"), str(app, "name"));
                }
            }
        } else if (name.startsWith("update/")) {
            JsonObject update = load("update.json");
            if (name.substring("update/".length()).equals(str(update, "filename"))) {
                apk = apk(str(update, "package_name"), "qmgame " + str(update, "user_version"));
            }
        }
        if (apk == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", apk);
    }

    /** A small zip laid out like an APK, the same bytes for the same package each time. */
    private static byte[] apk(String packageName, String label) {
        // The package built here is unsigned and holds a plain-text manifest and a dex entry with
        // only a short header and the package name, so Android's installer rejects it, unlike the
        // installable APKs on the real download hosts.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            String manifest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + packageName + "\">\n  <application android:label=\"" + label + "\"/>\n</manifest>\n";
            putEntry(zip, "AndroidManifest.xml", manifest.getBytes(StandardCharsets.UTF_8));
            putEntry(zip, "classes.dex", ("dex\n035\0" + packageName).getBytes(StandardCharsets.UTF_8));
            putEntry(zip, "META-INF/MANIFEST.MF", ("Manifest-Version: 1.0\nCreated-By: backend stand-in\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putEntry(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1546300800000L);
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }

    private void page(HttpExchange ex, String path) throws IOException {
        String title = path;
        if (path.startsWith("games/")) {
            String id = path.split("/")[1];
            for (JsonElement e : load("games.json").getAsJsonObject("game").getAsJsonArray("list")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    title = str(e.getAsJsonObject(), "title");
                }
            }
        }
        // A game page here is one heading with the game's title and the path, with no game in it,
        // unlike the pages the real hosts serve.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + path + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ok(JsonElement data) {
        return entity(CODE_OK, "成功", data);
    }

    private static JsonObject entity(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private void json(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
    }

    /** Data files are read on each request, so edits to them take effect at once; a file that says null gives null. */
    private JsonObject load(String name) {
        File file = new File(dataDir, name);
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonElement data = gson.fromJson(text, JsonElement.class);
            return data.isJsonNull() ? null : data.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + file, e);
        }
    }

    /** Puts this server's address where the data files say {base}. */
    private JsonElement withBase(JsonElement e) {
        if (e == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(e).replace("{base}", baseUrl), JsonElement.class);
    }

    private static File findDataDir() {
        String prop = System.getProperty("qm.backend.data");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            File data = new File(d, "stubs/data");
            if (new File(data, "settings.json").isFile()) {
                return data;
            }
        }
        return new File(dir, "stubs/data");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private static String cookieValue(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("captcha=")) {
                return p.substring("captcha=".length());
            }
        }
        return cookie.trim().isEmpty() ? null : cookie.trim();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int colorOf(String name) {
        int h = name.hashCode();
        return 0x404040 | (h & 0xbfbfbf);
    }

    private static String trimSlashes(String path) {
        int s = 0;
        int e = path.length();
        while (s < e && path.charAt(s) == '/') s++;
        while (e > s && path.charAt(e - 1) == '/') e--;
        return path.substring(s, e);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        try {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Tiny PNG writer: solid icons and the digit captcha (a 3x5 pixel font, scaled). */
    static final class Png {
        private static final String[] FONT = {
                "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

        static byte[] solid(int w, int h, int rgb) {
            int[] px = new int[w * h];
            java.util.Arrays.fill(px, rgb);
            return encode(w, h, px);
        }

        static byte[] digits(String text) {
            int scale = 6;
            int w = (text.length() * 4 + 1) * scale;
            int h = 7 * scale;
            int[] px = new int[w * h];
            java.util.Arrays.fill(px, 0xf0f0f0);
            for (int c = 0; c < text.length(); c++) {
                String glyph = FONT[text.charAt(c) - '0'];
                for (int gy = 0; gy < 5; gy++) {
                    for (int gx = 0; gx < 3; gx++) {
                        if (glyph.charAt(gy * 3 + gx) != '1') continue;
                        for (int y = 0; y < scale; y++) {
                            for (int x = 0; x < scale; x++) {
                                int px0 = (1 + c * 4 + gx) * scale + x;
                                int py0 = (1 + gy) * scale + y;
                                px[py0 * w + px0] = 0x203060;
                            }
                        }
                    }
                }
            }
            return encode(w, h, px);
        }

        static byte[] encode(int w, int h, int[] px) {
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                for (int y = 0; y < h; y++) {
                    raw.write(0);
                    for (int x = 0; x < w; x++) {
                        int p = px[y * w + x];
                        raw.write(p >> 16 & 0xff);
                        raw.write(p >> 8 & 0xff);
                        raw.write(p & 0xff);
                    }
                }
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                DeflaterOutputStream dz = new DeflaterOutputStream(z, new Deflater(Deflater.BEST_COMPRESSION));
                dz.write(raw.toByteArray());
                dz.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
                writeInt(ihdr, w);
                writeInt(ihdr, h);
                ihdr.write(new byte[]{8, 2, 0, 0, 0});
                chunk(out, "IHDR", ihdr.toByteArray());
                chunk(out, "IDAT", z.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
            writeInt(out, data.length);
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            out.write(t);
            out.write(data);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            writeInt(out, (int) crc.getValue());
        }

        private static void writeInt(ByteArrayOutputStream out, int v) {
            out.write(v >>> 24);
            out.write(v >>> 16 & 0xff);
            out.write(v >>> 8 & 0xff);
            out.write(v & 0xff);
        }
    }
}
