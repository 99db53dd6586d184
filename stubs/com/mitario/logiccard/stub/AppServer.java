package com.mitario.logiccard.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's server: the API under BASE_URL + "yuedaocms/app/" that net/ApiService.kt calls
 * (visitor ids, login with a token, levels and their steps and questions, progress, gold, medals,
 * study reports, the video list, the WeChat-subscription QR login, VIP prices, orders and payment,
 * the app version, the capability assessment), the pictures, clips and the update's download under
 * BASE_URL + "HD/", and the usage guide's long picture (any *.jpg outside /HD/).
 * <p>
 * Content comes from seed.json beside this file; users, tokens, progress, gold, medals, QR codes,
 * orders and rights live in memory for one run. Every reply is {code, success, msg, data} with HTTP
 * 200: code 200 carries data, 401 means a missing or unknown token, 400 "订单未支付" an unpaid order,
 * any other code an error with its message. Pictures are plain solid PNGs made on request (the VIP plans'
 * cards are files in PICTURES); every *.mp4 is the app's own 1-second placeholder clip (CLIP), every *.mp3
 * or *.wav its placeholder tone (AUDIO); an *.apk is a body of bytes made from its path.
 * <p>
 * Three things only the outside world does here, so only calls of this class do them: a phone scanning
 * the QR code and subscribing ({@link #markScanned}), a payment being made ({@link #markPaid}) and a
 * new version of the app being published ({@link #publishVersion}). They are also reachable as POST
 * /admin/scan?userCode=..[&amp;memberId=..], POST /admin/pay?orderCode=.. and POST
 * /admin/release?version=..&amp;versionCode=.. for a run started from the command line.
 * <p>
 * Start: {@code java -cp <classes>:<gson.jar> com.mitario.logiccard.stub.AppServer PORT [seed.json]}, or
 * in-process {@code AppServer.start(0)} (0 picks a free port) and point the app at {@link #baseUrl()}.
 */
public final class AppServer {

    /** The seed's path from the project directory (where Maven and the README commands run). */
    public static final String SEED = "stubs/com/mitario/logiccard/stub/seed.json";
    /** The clip served for every video, from the project directory: the app's splash placeholder. */
    public static final String CLIP = "src/main/assets/video_splash.mp4";
    /** The clip served for every audio file: the app's placeholder narration, a WAV that players know by its content. */
    public static final String AUDIO = "src/main/assets/audio/audio_guide1.wav";
    /** The folder of the pictures served as they are (the VIP plans' cards the seed names), beside the seed. */
    public static final String PICTURES = "stubs/com/mitario/logiccard/stub/";

    private static final String NOT_PAID = "订单未支付";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    // content, from the seed
    private final JsonObject seed;
    private final Map<String, String> products = new HashMap<>();
    private final Map<Integer, List<JsonObject>> levelRows = new HashMap<>();
    private final Map<String, JsonObject> elements = new HashMap<>();
    private final Map<String, JsonObject> questions = new HashMap<>();
    private final Map<String, JsonObject> curricula = new LinkedHashMap<>();
    private final Map<String, JsonObject> pages = new HashMap<>();
    private final Map<String, JsonObject> assessment = new LinkedHashMap<>();
    private final Map<String, JsonObject> prices = new LinkedHashMap<>();

    // state of this run
    private final Set<String> visitorIds = new HashSet<>();
    private final Map<String, String> members = new HashMap<>(); // memberId -> openId
    private final Map<String, String> wxMembers = new HashMap<>(); // visitorId -> memberId of its WeChat login
    private final Map<String, User> users = new HashMap<>(); // uniqueId -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, QrCode> qrCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    /**
     * One counter hands out user ids, member ids and the order codes' suffixes, so none of them
     * repeats within a run; it only changes under the server's lock.
     */
    private long nextId = 1_000_001;

    private static final class User {
        String id, uniqueId, memberId, nickname = "", headPortrait = "", birthday = "", token;
        int loginType, sex;
        long createTime;
        int gold;
        final Set<String> scoredQuestions = new HashSet<>();
        final Map<String, Integer> elementGold = new HashMap<>();
        final Map<String, Progress> progress = new HashMap<>();
        final Set<String> medals = new HashSet<>();
        final Set<String> doneCurricula = new HashSet<>(); // curriculumId + "#" + groupType
        final Map<String, Long> lookTime = new HashMap<>();
        long rightsStart, rightsEnd; // 0: never had rights
        boolean trialUsed;
    }

    private static final class Progress {
        int doneStepStage, doneMaxStepStage;
        /**
         * Indexed by step stage 1 to 3, so index 0 stays unused.
         */
        final int[] success = new int[4], error = new int[4], duration = new int[4];
        final boolean[] done = new boolean[4];
    }

    private static final class QrCode {
        String userCode, ticket, memberId;
    }

    private static final class Order {
        String orderCode, priceId, paidPrice, payCode;
        User user;
        boolean paid;
    }

    /** A reply other than code 200. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public AppServer(int port, Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        index();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with the seed from the project directory. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port, Paths.get(SEED));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server, e.g. http://127.0.0.1:8080/ (ends with a slash). */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The phone's part of the QR login: the code is scanned and the WeChat account subscribed. A new
     * member is made unless memberId names one; returns the member id that login will take.
     */
    public synchronized String markScanned(String userCode, String memberId) {
        QrCode qr = qrCodes.get(userCode);
        if (qr == null) throw new IllegalArgumentException("no QR code " + userCode);
        if (memberId == null || memberId.isEmpty()) {
            memberId = String.valueOf(nextId++);
            members.put(memberId, "o" + hex(8));
        } else if (!members.containsKey(memberId)) {
            throw new IllegalArgumentException("no member " + memberId);
        }
        qr.memberId = memberId;
        return memberId;
    }

    public String markScanned(String userCode) {
        return markScanned(userCode, null);
    }

    /** A new version of the app published: the version check offers it, with its download under /HD/apk/. */
    public synchronized void publishVersion(String version, int versionCode) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("versionCode", versionCode);
        v.addProperty("apkSrc", "apk/logiccard-" + version + ".apk");
    }

    /** The codes of the orders placed so far, in no order (a test picks the one to pay). */
    public synchronized List<String> orderCodes() {
        return new ArrayList<>(orders.keySet());
    }

    /** The payment: marks the order paid and extends its user's rights by the product's time. */
    public synchronized void markPaid(String orderCode) {
        Order order = orders.get(orderCode);
        if (order == null) throw new IllegalArgumentException("no order " + orderCode);
        if (order.paid) return;
        order.paid = true;
        JsonObject p = prices.get(order.priceId);
        User u = order.user;
        long now = System.currentTimeMillis();
        // Rights run on from whichever is later, now or the current end, so buying before expiry
        // stacks: rights ending in 10 days plus a plan of one month with 7 given days end 10 days,
        // one month and 7 days from now.
        long from = Math.max(now, u.rightsEnd);
        long end = add(add(from, p.get("timeUnit").getAsInt(), p.get("lengthOfTime").getAsInt()),
                p.get("giveTimeUnit").getAsInt(), p.get("giveTime").getAsInt());
        // The start moves only when the rights had already lapsed, so a renewal keeps the original
        // start.
        if (u.rightsEnd < now) u.rightsStart = now;
        u.rightsEnd = end;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer server = new AppServer(port, Paths.get(args.length > 1 ? args[1] : SEED));
        server.http.start();
        System.out.println("App server stand-in listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- seed

    private void index() {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(str(p, "productId"), str(p, "encryptionStr"));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("questions").entrySet()) {
            questions.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement l : seed.getAsJsonArray("levels")) {
            JsonObject level = l.getAsJsonObject();
            int parentLevel = level.get("parentLevel").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement s : level.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                rows.add(section);
                for (JsonElement el : section.getAsJsonArray("elements")) {
                    JsonObject element = el.getAsJsonObject();
                    element.addProperty("parentLevel", parentLevel);
                    rows.add(element);
                    elements.put(str(element, "id"), element);
                }
            }
            levelRows.put(parentLevel, rows);
        }
        for (JsonElement c : seed.getAsJsonArray("curricula")) {
            curricula.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        }
        for (JsonElement h : seed.getAsJsonArray("homePages")) {
            JsonObject home = h.getAsJsonObject();
            pages.put(str(home, "id"), home);
            for (JsonElement p : home.getAsJsonArray("pages")) {
                pages.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
            }
        }
        for (JsonElement a : seed.getAsJsonArray("assessment")) {
            assessment.put(str(a.getAsJsonObject(), "curriculumId"), a.getAsJsonObject());
        }
        for (JsonElement p : seed.getAsJsonObject("priceList").getAsJsonArray("products")) {
            prices.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            // Checked before the API and before the lock, so media needs no token and never waits
            // on a handler.
            if (path.startsWith("/HD/")) {
                picture(ex, path.substring(4));
                return;
            }
            // Comes after the /HD/ check, so /HD/x.jpg goes to picture(), which answers 404 for
            // anything but the handled suffixes.
            if (path.endsWith(".jpg")) { // the usage guide's long picture: four screens of bands
                send(ex, 200, "image/png", png(320, 1920, 0x3F7FBF, 0xBF7F3F, 0x3FBF7F, 0xBF3F7F));
                return;
            }
            Object data;
            int code = 200;
            String msg = "成功";
            try {
                // Same monitor as the synchronized public methods, so an admin call and an app
                // request never interleave.
                synchronized (this) {
                    data = route(method, path, query, body, ex.getRequestHeaders().getFirst("token"));
                }
            } catch (Refusal r) {
                code = r.code;
                msg = r.getMessage();
                data = null;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", code);
            reply.put("success", code == 200);
            reply.put("msg", msg);
            reply.put("data", data);
            // Only a 404 refusal changes the HTTP status; every other refusal code travels in the
            // body with HTTP 200.
            send(ex, code == 404 ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            String reply = gson.toJson(Map.of("code", 500, "success", false, "msg", String.valueOf(e)));
            send(ex, 500, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, List<String>> q, byte[] body, String token) {
        if (path.startsWith("/admin/") && method.equals("POST")) {
            try {
                return switch (path) {
                    case "/admin/scan" -> markScanned(one(q, "userCode"), opt(q, "memberId"));
                    case "/admin/pay" -> {
                        markPaid(one(q, "orderCode"));
                        yield true;
                    }
                    case "/admin/release" -> {
                        publishVersion(one(q, "version"), Integer.parseInt(one(q, "versionCode")));
                        yield true;
                    }
                    default -> throw new Refusal(404, "接口不存在");
                };
            } catch (IllegalArgumentException e) {
                throw new Refusal(400, e.getMessage());
            }
        }
        String prefix = "/yuedaocms/app/";
        if (!path.startsWith(prefix)) throw new Refusal(404, "接口不存在");
        String api = path.substring(prefix.length());
        String key = method + " " + api;
        // the calls made before there is a token
        if (key.equals("GET getVisitorId")) return visitorId();
        if (key.equals("POST login")) return login(json(body));
        if (key.equals("POST wxLogin")) return wxLogin(opt(q, "visitorId"), opt(q, "nickname"), opt(q, "headimgurl"));

        // The token comes from the "token" request header; missing or unknown gives 401.
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Refusal(401, "登录已失效，请重新登录");

        // Matched by prefix before the switch because the id is part of the path.
        if (key.startsWith("GET curriculum/info/")) return curriculumInfo(api.substring("curriculum/info/".length()));
        if (key.startsWith("GET version/info/")) return version(api.substring("version/info/".length()));
        switch (key) {
            case "GET getUserInfo": return userInfo(u);
            case "PUT updateUserInfo": return updateUserInfo(u, json(body));
            case "POST logout": return logout(u);
            case "POST deleteAccount": return deleteAccount(u);
            case "GET getQrCode": return qrCode(one(q, "wxApps"));
            case "GET subscribeInfo": return subscribeInfo(one(q, "userCode"));

            case "GET maths/listLevel": return listLevel(u, num(q, "parentLevel"), num(q, "curPage"), num(q, "pageSize"));
            case "GET maths/listStepByLeveId": return listSteps(one(q, "levelId"), num(q, "curPage"), num(q, "pageSize"));
            case "POST maths/submitDoneLevel": return submitDoneLevel(u, json(body));
            case "POST maths/addUserScore": return addUserScore(u, json(body));
            case "GET maths/academicReport": return academicReport(u, num(q, "parentLevel"), num(q, "curPage"), num(q, "pageSize"));
            case "GET maths/getLevelSummary": return levelSummary(u, one(q, "levelId"));
            case "GET maths/getUserProductScore": return u.gold;
            case "GET card/getCardUserData": return cardUserData(u);
            case "GET card/getMedalList": return medalList(u, num(q, "groupType"), num(q, "curPage"), num(q, "pageSize"));
            case "POST card/exchangeMedals": return exchangeMedal(u, one(q, "medalId"), num(q, "groupType"));

            case "GET home/page": return homePage(one(q, "pageId"));
            case "GET home/pages": return homePages(u, all(q, "pageIds"), num(q, "isQueryCurriculumDone"), num(q, "groupType"));
            case "GET video/resourceInfoAndPlayInfo": return lyricList(one(q, "curriculumId"));
            case "POST weeklyplan/submitDoneCurriculum": return submitDoneCurriculum(u, json(body));
            case "POST card/userCompletedCurriculum": return userCompletedCurriculum(u, json(body));
            case "GET card/resourceInfo": return resourceInfo(u, one(q, "curriculumId"));
            case "GET card/getPictureBookInfo": return pictureBookInfo(u, one(q, "curriculumId"));
            case "POST card/userSubmitAndAdd": return userSubmitAndAdd(u, json(body));
            case "POST video/getVideoInfoAndPlayInfo": return videoInfoAndPlayInfo(json(body));
            case "POST usercurriculumlooktime/addLookTime": return addLookTime(u, json(body));
            case "GET curriculum/listBindingQuestionAndAddrBatch": return assessmentBatch(all(q, "curriculumIds"));
            case "GET curriculum/listBindingQuestionAndAddr": return assessmentPage(one(q, "curriculumId"), num(q, "curPage"), num(q, "pageSize"));

            case "GET member/priceList": return priceList(u);
            case "GET member/getUserLastRights": return rights(u);
            case "GET member/receive": return receiveTrial(u);
            case "POST order/confirm": return confirm(u, one(q, "productPriceListId"));
            case "POST pay/prepay": return prepay(u, one(q, "channel"), one(q, "orderCode"), opt(q, "appId"));
            case "POST pay/orderPayQueryPolling": return payQuery(u, one(q, "orderCode"));
            default: throw new Refusal(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- account

    private String visitorId() {
        String id = "v" + hex(12);
        visitorIds.add(id);
        return id;
    }

    private Object login(JsonObject b) {
        String productId = str(b, "productId");
        String secret = products.get(productId);
        if (secret == null) throw new Refusal(400, "产品不存在");
        String uniqueId = str(b, "uniqueId");
        String time = str(b, "requestTime");
        // The signature is the hex SHA-256 of productId, the product's secret, uniqueId and
        // requestTime joined with nothing between, compared without regard to case.
        if (uniqueId.isEmpty() || !sha256(productId + secret + uniqueId + time).equalsIgnoreCase(str(b, "encryptionStr"))) {
            throw new Refusal(400, "签名错误");
        }
        String memberId = str(b, "memberId");
        // A member login needs uniqueId equal to memberId and that member still present; a visitor
        // login needs a uniqueId that getVisitorId issued in this run.
        if (!memberId.isEmpty()) {
            if (!memberId.equals(uniqueId) || !members.containsKey(memberId)) throw new Refusal(400, "用户不存在");
        } else if (!visitorIds.contains(uniqueId)) {
            throw new Refusal(400, "用户不存在");
        }
        User u = users.get(uniqueId);
        // An existing user is reused, so gold, progress and medals survive a new login.
        if (u == null) u = newUser(uniqueId, memberId);
        return session(u);
    }

    /** A user (a visitor when memberId is empty, else that member) kept under its uniqueId. */
    private User newUser(String uniqueId, String memberId) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.uniqueId = uniqueId;
        u.memberId = memberId;
        u.loginType = memberId.isEmpty() ? 2 : 1;
        u.createTime = System.currentTimeMillis();
        u.nickname = memberId.isEmpty() ? "游客" : "小朋友" + memberId.substring(memberId.length() - 4);
        users.put(uniqueId, u);
        return u;
    }

    /** One device at a time: a new login ends the user's earlier token. */
    private Map<String, Object> session(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = hex(16);
        tokens.put(u.token, u);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userInfo", userInfo(u));
        bean.put("token", u.token);
        return bean;
    }

    /**
     * WeChat's login: the visitor logs in as the WeChat user whose name and head the app got from WeChat, a member made
     * on the visitor's first WeChat login (again after the member is deleted) and found on the next, with a new token.
     */
    private Object wxLogin(String visitorId, String nickname, String headimgurl) {
        if (visitorId == null || !visitorIds.contains(visitorId)) throw new Refusal(400, "用户不存在");
        String memberId = wxMembers.get(visitorId);
        User u = memberId == null ? null : users.get(memberId);
        if (u == null) {
            memberId = String.valueOf(nextId++);
            members.put(memberId, "o" + hex(8));
            wxMembers.put(visitorId, memberId);
            u = newUser(memberId, memberId);
        }
        u.nickname = nickname == null ? "" : nickname;
        u.headPortrait = headimgurl == null ? "" : headimgurl;
        return session(u);
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("uniqueId", u.uniqueId);
        m.put("memberId", u.memberId);
        m.put("niceDate", format(u.createTime, "yyyy-MM-dd"));
        m.put("nickname", u.nickname);
        m.put("headPortrait", u.headPortrait);
        m.put("sex", u.sex);
        m.put("birthday", u.birthday);
        m.put("loginType", u.loginType);
        m.put("createTime", format(u.createTime, "yyyy-MM-dd HH:mm:ss"));
        return m;
    }

    private Object updateUserInfo(User u, JsonObject b) {
        if (b.has("nickname")) u.nickname = str(b, "nickname");
        if (b.has("headPortrait")) u.headPortrait = str(b, "headPortrait");
        if (b.has("birthday")) u.birthday = str(b, "birthday");
        return userInfo(u);
    }

    private Object logout(User u) {
        tokens.remove(u.token);
        u.token = null;
        return true;
    }

    // the session ends with the app's logout that follows
    private Object deleteAccount(User u) {
        users.remove(u.uniqueId);
        if (!u.memberId.isEmpty()) members.remove(u.memberId);
        return true;
    }

    private Object qrCode(String wxApps) {
        QrCode qr = new QrCode();
        qr.userCode = hex(8);
        qr.ticket = hex(16);
        qrCodes.put(qr.userCode, qr);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ticket", qr.ticket);
        m.put("url", baseUrl + "qr/" + wxApps + "/" + qr.ticket);
        m.put("qrCodeUrl", baseUrl + "HD/qr/" + qr.userCode + ".png");
        m.put("userCode", qr.userCode);
        return m;
    }

    private Object subscribeInfo(String userCode) {
        QrCode qr = qrCodes.get(userCode);
        if (qr == null) throw new Refusal(400, "二维码已失效");
        Map<String, Object> m = new LinkedHashMap<>();
        // Reported as subscribed only after markScanned set a member and while that member has not
        // been deleted.
        boolean scanned = qr.memberId != null && members.containsKey(qr.memberId);
        m.put("subscribe", scanned);
        m.put("openId", scanned ? members.get(qr.memberId) : "");
        m.put("memberId", scanned ? qr.memberId : "");
        return m;
    }

    // ---------------------------------------------------------------- levels, steps, progress

    private Progress progress(User u, String elementId) {
        return u.progress.computeIfAbsent(elementId, k -> new Progress());
    }

    private boolean isElement(JsonObject row) {
        return row.has("practice");
    }

    private Map<String, Object> levelRow(User u, JsonObject row) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = str(row, "id");
        boolean element = isElement(row);
        // Section rows carry no "practice" array, so they always report chargingType 2 and no
        // progress.
        int charging = element ? row.get("chargingType").getAsInt() : 2;
        m.put("id", id);
        m.put("type", element ? 2 : 1);
        m.put("name", str(row, "name"));
        m.put("imageJson", image("card/" + id + ".png"));
        m.put("chargingType", charging);
        m.put("chargingTypeStr", charging == 3 ? "会员" : "免费");
        Progress p = element ? u.progress.get(id) : null;
        // 1 once stage 3 has ever been submitted, else 2.
        m.put("isUserDone", p != null && p.doneMaxStepStage >= 3 ? 1 : 2);
        m.put("doneStepStage", p == null ? 0 : p.doneStepStage);
        m.put("doneMaxStepStage", p == null ? 0 : p.doneMaxStepStage);
        return m;
    }

    private Object listLevel(User u, int parentLevel, int curPage, int pageSize) {
        List<Object> list = new ArrayList<>();
        for (JsonObject row : rowsOf(parentLevel)) list.add(levelRow(u, row));
        return page(list, curPage, pageSize);
    }

    private Object academicReport(User u, int parentLevel, int curPage, int pageSize) {
        List<Object> list = new ArrayList<>();
        for (JsonObject row : rowsOf(parentLevel)) {
            Map<String, Object> m = levelRow(u, row);
            List<Object> vos = new ArrayList<>();
            String accuracy = null;
            if (isElement(row)) {
                Progress p = progress(u, str(row, "id"));
                for (int stage = 1; stage <= 3; stage++) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("stepStage", stage);
                    vo.put("isDone", p.done[stage] ? 1 : 2);
                    vo.put("successNum", p.success[stage]);
                    vo.put("errorNum", p.error[stage]);
                    vos.add(vo);
                }
                // Only practice and test count: 3 right and 1 wrong in stage 2 plus 4 right and 2
                // wrong in stage 3 give 7 of 10, an accuracy of 0.7.
                int answered = p.success[2] + p.error[2] + p.success[3] + p.error[3];
                if (answered > 0) accuracy = String.valueOf(ratio(p.success[2] + p.success[3], answered));
            }
            m.put("allAccuracy", accuracy);
            m.put("academicReportVos", vos);
            list.add(m);
        }
        return page(list, curPage, pageSize);
    }

    private List<JsonObject> rowsOf(int parentLevel) {
        List<JsonObject> rows = levelRows.get(parentLevel);
        if (rows == null) throw new Refusal(400, "等级不存在");
        return rows;
    }

    private JsonObject element(String id) {
        JsonObject e = elements.get(id);
        if (e == null) throw new Refusal(400, "关卡不存在");
        return e;
    }

    private Object listSteps(String elementId, int curPage, int pageSize) {
        List<Object> list = new ArrayList<>(steps(element(elementId)));
        Map<String, Object> page = page(list, curPage, pageSize);
        // A page size of 0 or less returns every step in one page; otherwise ceiling division, so
        // 7 steps at 3 a page give 3 pages.
        int size = pageSize > 0 ? pageSize : Math.max(1, list.size());
        page.put("totalPage", (list.size() + size - 1) / size);
        return page;
    }

    private List<Map<String, Object>> steps(JsonObject e) {
        String id = str(e, "id");
        String name = str(e, "name");
        List<Map<String, Object>> steps = new ArrayList<>();
        Map<String, Object> learn = step(id + "-1", name, 1, 1, image("card/" + id + ".png"));
        learn.put("videoAndPlayAddrVo", video(id + "-learn", name, "学一学：" + name, "media/" + id + "-learn.mp4", "card/" + id + ".png"));
        learn.put("questionBankEntity", null);
        steps.add(learn);
        // Ids follow "element-1" for the learn step, then "element-2-n" for practice and
        // "element-3-n" for test with n from 1; questionOf() parses exactly this pattern.
        int stage = 2;
        for (String bank : new String[]{"practice", "test"}) {
            int n = 1;
            for (JsonElement t : e.getAsJsonArray(bank)) {
                String qid = id + "-" + stage + "-" + n++;
                Map<String, Object> s = step(qid, name, stage, 2, image("card/" + qid + ".png"));
                s.put("videoAndPlayAddrVo", null);
                s.put("questionBankEntity", question(qid, questions.get(t.getAsString())));
                steps.add(s);
            }
            stage++;
        }
        return steps;
    }

    private Map<String, Object> step(String id, String name, int stage, int type, String imageJson) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("stepStage", stage);
        m.put("stepType", type);
        m.put("imageJson", imageJson);
        m.put("interludeEntity", interlude(id, stage));
        return m;
    }

    private Map<String, Object> interlude(String stepId, int stage) {
        String[] names = {"", "学一学", "练一练", "测一测"};
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", stepId + "-interlude");
        m.put("downloadUrl", null);
        m.put("remark", names[stage]);
        m.put("imageJson", image("interlude/" + stage + ".png"));
        m.put("videoAndPlayAddrVo", video("interlude-" + stage, names[stage], names[stage], "media/interlude-" + stage + ".mp4", "interlude/" + stage + ".png"));
        return m;
    }

    private Map<String, Object> question(String qid, JsonObject t) {
        int type = t.get("type").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", qid);
        m.put("type", type);
        m.put("typeStr", new String[]{"", "单选题", "多选题", "顺序题", "连线题"}[type]);
        m.put("optionJson", gson.toJson(t.get("options")));
        JsonElement answer = t.get("answer");
        m.put("answer", answer.isJsonArray() ? gson.toJson(answer) : answer.getAsString());
        m.put("answerJSONArray", answer.isJsonArray() ? answer : new JsonArray());
        m.put("addrVo", video(qid + "-audio", str(t, "problem"), str(t, "problem"), "media/" + qid + ".mp3", "card/" + qid + ".png"));
        m.put("galleryImage", null);
        m.put("helpStr", str(t, "helpStr"));
        m.put("helpAddrVo", video(qid + "-help", "帮助", str(t, "helpStr"), "media/" + qid + "-help.mp3", "card/" + qid + ".png"));
        String music = str(seed, "answerMusic"); // the answer-time music, one clip for every question
        m.put("bgHelpVideoId", "answer-music");
        m.put("bgHelpAddrVo", video("answer-music", "答题音乐", "答题音乐", music, "card/" + qid + ".png"));
        m.put("characterType", t.get("characterType").getAsInt());
        return m;
    }

    /** VideoAndPlayAddrVo: videoInfo + playInfoMap.HD (playInfoList.playInfo[].playURL, videoBase.coverURL). */
    private Map<String, Object> video(String id, String name, String description, String media, String cover) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("videoName", name);
        info.put("videoDescription", description);
        info.put("isEpisodes", false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("videoInfo", info);
        m.put("playInfoMap", Map.of("HD", hd(media, cover)));
        return m;
    }

    private Map<String, Object> hd(String media, String cover) {
        Map<String, Object> hd = new LinkedHashMap<>();
        // the same address twice: the card game and the assessment read playUrlByTencent first
        hd.put("playInfoList", Map.of("playInfo", List.of(Map.of("playURL", baseUrl + "HD/" + media))));
        hd.put("videoBase", Map.of("coverURL", baseUrl + "HD/" + cover));
        hd.put("playUrlByTencent", baseUrl + "HD/" + media);
        return hd;
    }

    /** Questions of an element and stage as the app numbers them in listStepByLeveId. */
    private JsonObject questionOf(JsonObject e, String qid) {
        String prefix = str(e, "id") + "-";
        if (!qid.startsWith(prefix)) return null;
        String[] parts = qid.substring(prefix.length()).split("-");
        if (parts.length != 2) return null;
        // Any stage other than 2 or 3 looks up a key the element lacks, giving a null bank and so
        // no question.
        JsonArray bank = e.getAsJsonArray(parts[0].equals("2") ? "practice" : parts[0].equals("3") ? "test" : "none");
        try {
            int n = Integer.parseInt(parts[1]);
            return bank == null || n < 1 || n > bank.size() ? null : questions.get(bank.get(n - 1).getAsString());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private Object submitDoneLevel(User u, JsonObject b) {
        JsonObject e = element(str(b, "levelId"));
        int stage = intOf(b, "doneStepStage");
        if (stage < 1 || stage > 3) throw new Refusal(400, "步骤不存在");
        Progress p = progress(u, str(e, "id"));
        p.doneStepStage = stage;
        p.doneMaxStepStage = Math.max(p.doneMaxStepStage, stage);
        p.done[stage] = true;
        p.success[stage] = intOf(b, "successNum");
        p.error[stage] = intOf(b, "errorNum");
        p.duration[stage] = intOf(b, "answeringDuration");
        return true;
    }

    private Object addUserScore(User u, JsonObject b) {
        JsonObject e = element(str(b, "levelId"));
        String qid = str(b, "questionId");
        if (questionOf(e, qid) == null) throw new Refusal(400, "题目不存在");
        // scoredQuestions is shared with userSubmitAndAdd, so a question id pays gold only once
        // across both calls.
        boolean first = u.scoredQuestions.add(qid);
        if (first) {
            int gold = seed.get("goldPerQuestion").getAsInt();
            u.gold += gold;
            u.elementGold.merge(str(e, "id"), gold, Integer::sum);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isAddScore", first ? 1 : 0);
        m.put("currentScore", u.gold);
        return m;
    }

    private Object levelSummary(User u, String elementId) {
        JsonObject e = element(elementId);
        Progress p = progress(u, elementId);
        Map<String, Object> m = new LinkedHashMap<>();
        int[] totals = {0, 0, e.getAsJsonArray("practice").size(), e.getAsJsonArray("test").size()};
        for (int stage = 2; stage <= 3; stage++) {
            m.put("totalQuestionsNum" + stage, totals[stage]);
            m.put("successQuestionsNum" + stage, p.success[stage]);
            m.put("accuracy" + stage, ratio(p.success[stage], p.success[stage] + p.error[stage]));
            m.put("answeringDuration" + stage, p.duration[stage]);
        }
        int answered = p.success[2] + p.error[2] + p.success[3] + p.error[3];
        m.put("allScore", u.elementGold.getOrDefault(elementId, 0));
        m.put("allAccuracy", ratio(p.success[2] + p.success[3], answered));
        // Total seconds of both answering stages divided by the questions answered in them.
        m.put("avgDuration", answered == 0 ? 0.0 : (p.duration[2] + p.duration[3]) / (double) answered);
        Map<String, Object> stepEntity = new LinkedHashMap<>();
        // A user with no submitted stage gets the learn step.
        int stage = Math.max(1, p.doneStepStage);
        Map<String, Object> s = steps(e).stream().filter(x -> (int) x.get("stepStage") == stage).findFirst().orElseThrow();
        stepEntity.put("id", s.get("id"));
        stepEntity.put("name", s.get("name"));
        stepEntity.put("stepStage", stage);
        stepEntity.put("interludeEntity", s.get("interludeEntity"));
        m.put("mathsStepEntity", stepEntity);
        return m;
    }

    private Object cardUserData(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userScore", u.gold);
        // Counts calendar days from midnight to midnight, so the day of creation is day 1.
        m.put("userRegDay", (int) ((startOfDay(System.currentTimeMillis()) - startOfDay(u.createTime)) / DAY) + 1);
        m.put("userMedalNum", u.medals.size());
        return m;
    }

    private Object medalList(User u, int groupType, int curPage, int pageSize) {
        List<Object> list = new ArrayList<>();
        for (JsonElement el : seed.getAsJsonArray("medals")) {
            JsonObject medal = el.getAsJsonObject();
            if (medal.get("groupType").getAsInt() != groupType) continue;
            String id = str(medal, "id");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", str(medal, "name"));
            m.put("exchangePoints", medal.get("exchangePoints").getAsInt());
            m.put("imageJson", gson.toJson(Map.of("img-1", "medal/" + id + "-locked.png", "img-2", "medal/" + id + ".png")));
            m.put("userHas", u.medals.contains(id) ? 1 : 0);
            list.add(m);
        }
        Map<String, Object> page = page(list, curPage, pageSize);
        int size = pageSize > 0 ? pageSize : Math.max(1, list.size());
        page.put("pageSize", pageSize);
        page.put("totalPage", (list.size() + size - 1) / size);
        return page;
    }

    private Object exchangeMedal(User u, String medalId, int groupType) {
        JsonObject medal = null;
        for (JsonElement el : seed.getAsJsonArray("medals")) {
            JsonObject m = el.getAsJsonObject();
            if (str(m, "id").equals(medalId) && m.get("groupType").getAsInt() == groupType) medal = m;
        }
        if (medal == null) throw new Refusal(400, "勋章不存在");
        if (u.medals.contains(medalId)) throw new Refusal(400, "已拥有该勋章");
        int points = medal.get("exchangePoints").getAsInt();
        if (u.gold < points) throw new Refusal(400, "金币不足");
        u.gold -= points;
        u.medals.add(medalId);
        return u.gold;
    }

    // ---------------------------------------------------------------- video list and curricula

    private JsonObject curriculum(String id) {
        JsonObject c = curricula.get(id);
        if (c == null) throw new Refusal(400, "课程不存在");
        return c;
    }

    private Object homePage(String pageId) {
        JsonObject home = pages.get(pageId);
        if (home == null || !home.has("pages")) throw new Refusal(400, "页面不存在");
        List<Object> tiles = new ArrayList<>();
        int sort = 1;
        for (JsonElement el : home.getAsJsonArray("pages")) {
            JsonObject sub = el.getAsJsonObject();
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", pageId + "-" + sort);
            t.put("pageId", pageId);
            t.put("elementId", str(sub, "id"));
            t.put("elementName", str(sub, "alias"));
            t.put("elementType", "page");
            t.put("elementTypeId", 2);
            t.put("elementValue", str(sub, "id"));
            t.put("imageJson", image("page/" + str(sub, "id") + ".png"));
            t.put("sort", sort++);
            tiles.add(t);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", pageId);
        m.put("channelName", str(home, "name"));
        m.put("pageAlias", str(home, "name"));
        m.put("pageCode", pageId);
        m.put("pageType", "curriculum");
        m.put("pageTypeId", 1);
        m.put("productName", "逻辑星球");
        m.put("imageJson", image("page/" + pageId + ".png"));
        m.put("isShowTheTitle", 1);
        m.put("isShowTheTitleStr", "是");
        m.put("tiledList", tiles);
        m.put("expandList", List.of());
        return m;
    }

    private Object homePages(User u, List<String> pageIds, int queryDone, int groupType) {
        List<Object> list = new ArrayList<>();
        for (String id : pageIds) {
            JsonObject sub = pages.get(id);
            if (sub == null || !sub.has("curricula")) throw new Refusal(400, "页面不存在");
            List<Object> tiles = new ArrayList<>();
            for (JsonElement c : sub.getAsJsonArray("curricula")) {
                JsonObject cur = curriculum(c.getAsString());
                String cid = str(cur, "id");
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", cid);
                vo.put("curriculumDesc", str(cur, "desc"));
                vo.put("chargingType", cur.get("chargingType").getAsInt());
                vo.put("episodesNum", 1);
                vo.put("imageJson", image("curriculum/" + cid + ".png"));
                vo.put("isDone", queryDone == 1 ? (u.doneCurricula.contains(cid + "#" + groupType) ? 1 : 2) : null);
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("pageId", id);
                t.put("elementName", str(cur, "name"));
                t.put("elementTypeId", 1);
                t.put("elementValue", cid);
                t.put("imageJson", image("curriculum/" + cid + ".png"));
                t.put("curriculumPageVo", vo);
                tiles.add(t);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageJson", image("page/" + id + ".png"));
            m.put("pageAlias", str(sub, "alias"));
            m.put("isShowTheTitle", 1);
            m.put("tiledList", tiles);
            m.put("layerType", 5);
            list.add(m);
        }
        return list;
    }

    /** The curriculum's video as telvoro LyricBean. */
    private Object lyricList(String curriculumId) {
        JsonObject c = curriculum(curriculumId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", curriculumId + "-video");
        m.put("videoName", str(c, "name"));
        m.put("videoDescription", str(c, "desc"));
        m.put("enDescription", null);
        m.put("horizontalPicture", baseUrl + "HD/curriculum/" + curriculumId + ".png");
        m.put("isEpisodes", false);
        m.put("playInfoVo", Map.of("playInfoList", Map.of("playInfo", List.of(Map.of("playURL", mediaUrl(curriculumId))))));
        return List.of(m);
    }

    private String mediaUrl(String curriculumId) {
        return baseUrl + "HD/media/" + curriculumId + ".mp4";
    }

    private Object submitDoneCurriculum(User u, JsonObject b) {
        String id = str(curriculum(str(b, "curriculumId")), "id");
        u.doneCurricula.add(id + "#" + intOf(b, "groupType"));
        return true;
    }

    private Object userCompletedCurriculum(User u, JsonObject b) {
        String id = str(curriculum(str(b, "curriculumId")), "id");
        int groupType = b.has("groupType") ? intOf(b, "groupType") : 1;
        // The first completion per curriculum and group returns "完成", any repeat "已完成".
        return u.doneCurricula.add(id + "#" + groupType) ? "完成" : "已完成";
    }

    private Object curriculumInfo(String id) {
        Map<String, Object> m = new LinkedHashMap<>();
        JsonObject a = assessment.get(id);
        m.put("id", id);
        m.put("name", a != null ? str(a, "name") : str(curriculum(id), "name"));
        m.put("imageJson", image("curriculum/" + id + ".png"));
        return m;
    }

    private Object resourceInfo(User u, String curriculumId) {
        JsonObject c = curriculum(curriculumId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", curriculumId + "-video");
        m.put("videoName", str(c, "name"));
        m.put("infoType", 1);
        m.put("videoTypeId", 1);
        m.put("videoTypeStr", "动画");
        m.put("videoLength", "");
        m.put("videoDescription", str(c, "desc"));
        m.put("horizontalPicture", "curriculum/" + curriculumId + ".png");
        m.put("otherImageJson", image("curriculum/" + curriculumId + ".png"));
        m.put("cardUserSubmit", u.doneCurricula.stream().anyMatch(d -> d.startsWith(curriculumId + "#")) ? 1 : 0);
        m.put("isPlay", false);
        return List.of(m);
    }

    /** A picture book of the curriculum: one page per assessment question bound to it, or none. */
    private Object pictureBookInfo(User u, String curriculumId) {
        List<Object> list = new ArrayList<>();
        JsonObject a = assessment.get(curriculumId);
        // Here curriculum() only refuses an unknown id; a known curriculum without an assessment
        // gives an empty page.
        if (a == null) curriculum(curriculumId);
        else for (JsonElement q : a.getAsJsonArray("questions")) {
            String qid = str(q.getAsJsonObject(), "id");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", qid);
            m.put("curriculumId", curriculumId);
            m.put("questionIds", List.of(qid));
            m.put("questionBankEntities", List.of());
            m.put("galleryName", str(q.getAsJsonObject(), "title"));
            m.put("galleryImage", "assess/" + qid + ".png");
            m.put("chineseAudio", baseUrl + "HD/media/" + qid + ".mp3");
            m.put("englishAudio", baseUrl + "HD/media/" + qid + "-en.mp3");
            m.put("cardUserSubmit", u.scoredQuestions.contains(qid) ? 1 : 0);
            m.put("isAnswer", u.scoredQuestions.contains(qid));
            list.add(m);
        }
        Map<String, Object> page = page(list, 1, -1);
        page.put("pageSize", list.size());
        page.put("totalPage", 1);
        page.put("currPage", 1);
        return page;
    }

    /** Gold once per question: the first submission of a question counts. */
    private Object userSubmitAndAdd(User u, JsonObject b) {
        String qid = str(b, "questionId");
        if (qid.isEmpty()) throw new Refusal(400, "题目不存在");
        boolean first = u.scoredQuestions.add(qid);
        if (first) u.gold += seed.get("goldPerQuestion").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userScore", u.gold);
        m.put("firstSubmit", first);
        return m;
    }

    private Object videoInfoAndPlayInfo(JsonObject b) {
        String videoId = str(b, "videoId");
        // Strips the six-character "-video" suffix that lyricList and resourceInfo add, recovering
        // the curriculum id.
        String cid = videoId.endsWith("-video") ? videoId.substring(0, videoId.length() - 6) : videoId;
        JsonObject c = curriculum(cid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", videoId);
        info.put("videoName", str(c, "name"));
        info.put("infoType", 1);
        info.put("videoCode", cid);
        info.put("videoTypeId", 1);
        info.put("videoTypeStr", "动画");
        info.put("videoLength", "");
        info.put("videoDescription", str(c, "desc"));
        info.put("horizontalPicture", "curriculum/" + cid + ".png");
        info.put("questionIds", List.of());
        info.put("questionBankEntities", List.of());
        Map<String, Object> hd = new LinkedHashMap<>();
        hd.put("playInfoList", Map.of("playInfo", List.of(Map.of("playURL", mediaUrl(cid), "definition", "HD", "format", "mp4"))));
        hd.put("videoBase", Map.of("coverURL", baseUrl + "HD/curriculum/" + cid + ".png", "title", str(c, "name"), "videoId", videoId));
        hd.put("requestId", hex(8));
        hd.put("uuid", hex(8));
        hd.put("expires", "");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("HD", hd);
        m.put("info", info);
        return m;
    }

    private Object addLookTime(User u, JsonObject b) {
        String id = str(curriculum(str(b, "curriculumId")), "id");
        return u.lookTime.merge(id, (long) intOf(b, "lookTime"), Long::sum);
    }

    // ---------------------------------------------------------------- capability assessment

    private Map<String, Object> assessmentQuestion(JsonObject q) {
        int optionType = q.get("optionType").getAsInt();
        String options = gson.toJson(q.get("options"));
        String id = str(q, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("problem", str(q, "problem"));
        m.put("type", 1);
        m.put("title", str(q, "title"));
        m.put("optionJson", optionType == 1 ? options : "");
        m.put("optionImageJson", optionType == 1 ? "" : options);
        m.put("optionType", optionType);
        m.put("answer", str(q, "answer"));
        m.put("addrVo", Map.of("playInfoMap", Map.of("HD", hd("media/" + id + ".mp3", "assess/" + id + ".png"))));
        return m;
    }

    private List<Object> assessmentQuestions(String curriculumId) {
        JsonObject a = assessment.get(curriculumId);
        if (a == null) throw new Refusal(400, "课程不存在");
        List<Object> list = new ArrayList<>();
        for (JsonElement q : a.getAsJsonArray("questions")) list.add(assessmentQuestion(q.getAsJsonObject()));
        return list;
    }

    private Object assessmentBatch(List<String> curriculumIds) {
        List<Object> list = new ArrayList<>();
        for (String id : curriculumIds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("curriculumId", id);
            m.put("questionBankEntities", assessmentQuestions(id));
            list.add(m);
        }
        return list;
    }

    private Object assessmentPage(String curriculumId, int curPage, int pageSize) {
        Map<String, Object> page = page(assessmentQuestions(curriculumId), curPage, pageSize);
        page.put("curriculumId", curriculumId);
        return page;
    }

    // ---------------------------------------------------------------- VIP

    private Object priceList(User u) {
        JsonObject pl = seed.getAsJsonObject("priceList");
        List<Object> list = new ArrayList<>();
        double month = 0, season = 0, year = 0, monthO = 0, seasonO = 0, yearO = 0;
        for (JsonObject p : prices.values()) {
            String id = str(p, "id");
            String[] units = {"", "天", "月", "年"};
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("priceId", id);
            m.put("iosId", "");
            m.put("priceListName", str(p, "priceListName"));
            m.put("priceListDesc", str(p, "priceListDesc"));
            m.put("currentPrice", p.get("currentPrice").getAsDouble());
            m.put("originalPrice", p.get("originalPrice").getAsDouble());
            m.put("lengthOfTime", p.get("lengthOfTime").getAsInt());
            m.put("timeUnit", p.get("timeUnit").getAsInt());
            m.put("timeUnitStr", units[p.get("timeUnit").getAsInt()]);
            m.put("giveTime", p.get("giveTime").getAsInt());
            m.put("giveTimeUnit", p.get("giveTimeUnit").getAsInt());
            m.put("giveTimeUnitStr", units[p.get("giveTimeUnit").getAsInt()]);
            m.put("imageJson", gson.toJson(Map.of("mainImage", str(p, "mainImage"), "leftImage", str(p, "leftImage"))));
            m.put("sort", p.get("sort").getAsInt());
            m.put("deleteTag", 0);
            m.put("createTime", "2024-09-01 10:00:00");
            m.put("updateTime", "2024-09-01 10:00:00");
            m.put("updateId", "");
            list.add(m);
            double cur = p.get("currentPrice").getAsDouble(), orig = p.get("originalPrice").getAsDouble();
            switch (str(p, "priceListName")) {
                case "包月" -> { month = cur; monthO = orig; }
                case "包季" -> { season = cur; seasonO = orig; }
                case "包年" -> { year = cur; yearO = orig; }
                default -> { }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(pl, "id"));
        m.put("channelId", str(pl, "channelId"));
        m.put("productId", products.keySet().iterator().next());
        m.put("deviceType", str(pl, "deviceType"));
        m.put("deviceTypeStr", str(pl, "deviceTypeStr"));
        m.put("monthlyPrice", month);
        m.put("monthlyPriceOriginal", monthO);
        m.put("continuousMonthlyPrice", month);
        m.put("continuousMonthlyPriceOriginal", monthO);
        m.put("packagePrice", season);
        m.put("packagePriceOriginal", seasonO);
        m.put("annualPackagePrice", year);
        m.put("annualPackagePriceOriginal", yearO);
        m.put("give", 0);
        m.put("giveStr", "否");
        m.put("imageJson", image("vip/banner.png"));
        m.put("productPriceList", list);
        m.put("userRightsEndTime", u.rightsEnd == 0 ? "" : format(u.rightsEnd, "yyyy-MM-dd HH:mm:ss"));
        m.put("deleteTag", 0);
        m.put("createTime", "2024-09-01 10:00:00");
        m.put("updateTime", "2024-09-01 10:00:00");
        m.put("updateId", "");
        return m;
    }

    /** PowerEntity, or null when the user never had rights. */
    private Object rights(User u) {
        if (u.rightsEnd == 0) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberCategoryId", seed.get("memberCategoryId").getAsInt());
        m.put("startTime", format(u.rightsStart, "yyyy-MM-dd HH:mm:ss"));
        m.put("endTime", format(u.rightsEnd, "yyyy-MM-dd HH:mm:ss"));
        m.put("distanceCurrent", u.rightsEnd - System.currentTimeMillis());
        return m;
    }

    /** The trial: once per user, only while the user has no running rights. */
    private Object receiveTrial(User u) {
        long now = System.currentTimeMillis();
        if (u.trialUsed) throw new Refusal(400, "已领取过试用");
        if (u.rightsEnd > now) throw new Refusal(400, "已是会员");
        u.trialUsed = true;
        u.rightsStart = now;
        // The int day count times the long DAY is computed in long.
        u.rightsEnd = now + seed.get("trialDays").getAsInt() * DAY;
        return rights(u);
    }

    private Object confirm(User u, String priceId) {
        JsonObject p = prices.get(priceId);
        if (p == null) throw new Refusal(400, "商品不存在");
        Order o = new Order();
        // "LC", the current time to the second, then the next id.
        o.orderCode = "LC" + format(System.currentTimeMillis(), "yyyyMMddHHmmss") + (nextId++);
        o.priceId = priceId;
        o.paidPrice = String.format("%.2f", p.get("currentPrice").getAsDouble());
        o.user = u;
        orders.put(o.orderCode, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderCode", o.orderCode);
        m.put("paidPrice", o.paidPrice);
        return m;
    }

    private Order order(User u, String orderCode) {
        Order o = orders.get(orderCode);
        if (o == null || o.user != u) throw new Refusal(400, "订单不存在");
        return o;
    }

    private Object prepay(User u, String channel, String orderCode, String appId) {
        Order o = order(u, orderCode);
        if (o.paid) throw new Refusal(400, "订单已支付");
        // The pay code is kept, so repeated prepay calls for one order give the same prepay id.
        if (o.payCode == null) o.payCode = hex(12);
        if (channel.equals("WXPAY_NATIVE_YY")) return Map.of("codeUrl", "weixin://wxpay/bizpayurl?pr=" + o.payCode);
        if (!channel.equals("WXPAY_APP_YY")) throw new Refusal(400, "不支持的支付方式");
        if (appId == null || appId.isEmpty()) throw new Refusal(400, "缺少appId");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", appId);
        m.put("partnerid", "1900000109");
        m.put("prepayid", "wx" + o.payCode);
        m.put("noncestr", hex(8));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("package", "Sign=WXPay");
        m.put("signType", "SHA256");
        m.put("sign", sha256(appId + m.get("prepayid") + m.get("noncestr") + m.get("timestamp")));
        return m;
    }

    private Object payQuery(User u, String orderCode) {
        Order o = order(u, orderCode);
        if (!o.paid) throw new Refusal(400, NOT_PAID);
        return Map.of("data", "SUCCESS");
    }

    private Object version(String typeId) {
        JsonObject v = seed.getAsJsonObject("version");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(v, "id"));
        m.put("channelId", typeId);
        m.put("productId", products.keySet().iterator().next());
        m.put("version", str(v, "version"));
        m.put("versionCode", v.get("versionCode").getAsInt());
        m.put("upgradeText", str(v, "upgradeText"));
        m.put("forcedUpgrade", v.get("forcedUpgrade").getAsInt());
        m.put("apkSrc", baseUrl + "HD/" + str(v, "apkSrc"));
        m.put("updateTime", str(v, "updateTime"));
        m.put("createTime", str(v, "updateTime"));
        m.put("updateId", "");
        m.put("deleteTag", 0);
        m.put("versionBuildData", null);
        m.put("versionBuildDate", str(v, "updateTime"));
        return m;
    }

    // ---------------------------------------------------------------- pictures

    /**
     * A *.png under /HD/ that PICTURES holds is that file (the VIP plans' cards: name and price on blue,
     * orange when focused); any other *.png a plain solid picture, its colour taken from its path; any *.mp4
     * the placeholder clip; any *.mp3 or *.wav the placeholder tone; any *.apk 1 MiB of bytes made from its path.
     */
    private void picture(HttpExchange ex, String path) throws IOException {
        if (path.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", Files.readAllBytes(Paths.get(CLIP)));
            return;
        }
        if (path.endsWith(".mp3") || path.endsWith(".wav")) {
            send(ex, 200, "audio/wav", Files.readAllBytes(Paths.get(AUDIO)));
            return;
        }
        if (path.endsWith(".apk")) {
            byte[] apk = new byte[1 << 20];
            // Seeded by the path's hash, so one path always yields the same bytes and ranged
            // requests of one download line up.
            new Random(path.hashCode()).nextBytes(apk);
            String range = ex.getRequestHeaders().getFirst("Range"); // bytes=from-[to], as a download asks
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] r = range.substring(6).split("-", -1);
                // "bytes=1000-" serves from byte 1000 to the end; a start past the end gives an
                // empty body because the copy's end is never below its start.
                int from = Math.min(apk.length, Integer.parseInt(r[0]));
                int to = r[1].isEmpty() ? apk.length - 1 : Math.min(apk.length - 1, Integer.parseInt(r[1]));
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
                send(ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, from, Math.max(from, to + 1)));
                return;
            }
            send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        if (!path.endsWith(".png")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = Paths.get(PICTURES, path);
        if (Files.isRegularFile(file)) {
            send(ex, 200, "image/png", Files.readAllBytes(file));
            return;
        }
        int h = path.hashCode();
        // Each channel keeps its 0x40 bit set, so no channel falls below 0x40 and the picture is
        // never near black.
        int rgb = 0x404040 | (h & 0xBFBFBF);
        boolean wide = path.startsWith("card/") || path.startsWith("curriculum/") || path.startsWith("interlude/");
        send(ex, 200, "image/png", png(wide ? 160 : 96, wide ? 90 : 96, rgb));
    }

    /** A PNG of w x h in horizontal bands of equal height, one for each colour given. */
    private static byte[] png(int w, int h, int... bands) {
        // Each row is a filter byte of 0 (no filtering) followed by three bytes per pixel in red,
        // green, blue order.
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            // Band by row: with four bands over 1920 rows, rows 0 to 479 take the first colour.
            int rgb = bands[y * bands.length / h];
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Width and height as big-endian 4-byte fields with only the low 16 bits filled, then bit
        // depth 8, colour type 2 (truecolour) and no interlace.
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // The CRC covers the type and data but not the length, as PNG requires.
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> page(List<Object> all, int curPage, int pageSize) {
        int from = 0, to = all.size();
        if (pageSize > 0) {
            // curPage is 1-based and values below 1 act as 1; 10 items at page 3 with size 4 give
            // items 8 and 9, and a page past the end is empty.
            from = Math.min(all.size(), Math.max(0, curPage - 1) * pageSize);
            to = Math.min(all.size(), from + pageSize);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", all.size());
        m.put("list", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    private String image(String path) {
        return gson.toJson(Map.of("mainImage", path));
    }

    private static double ratio(int part, int whole) {
        // Rounded to four decimals, so 2 of 3 gives 0.6667; a whole of 0 gives 0.0.
        return whole == 0 ? 0.0 : Math.round(part * 10000.0 / whole) / 10000.0;
    }

    private static long add(long time, int unit, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(unit == 3 ? Calendar.YEAR : unit == 2 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, amount);
        return c.getTimeInMillis();
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        // Each byte prints as two hex digits, so n bytes make 2n characters.
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x));
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // a body that is not a JSON object is refused below
        }
        throw new Refusal(400, "请求参数错误");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        try {
            // Read as a double and truncated, so 2.9 gives 2; a missing or null key gives 0.
            return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : 0;
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数错误：" + key);
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // A repeated key keeps every value in order; one() and opt() take the first.
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static List<String> all(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        if (v == null) throw new Refusal(400, "缺少参数：" + key);
        return v;
    }

    private static String one(Map<String, List<String>> q, String key) {
        return all(q, key).get(0);
    }

    private static String opt(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null ? null : v.get(0);
    }

    private static int num(Map<String, List<String>> q, String key) {
        try {
            return Integer.parseInt(one(q, key));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数错误：" + key);
        }
    }
}
