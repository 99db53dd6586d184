// Stand-in for the TV vendor's game-rights servers that PayApi calls (not public): the pay server
// (permission check, poll policy, pay status), the layout server (scene parameters, rich text), the
// VIP servers (real-name info, left play time, game behaviour reports) and the short-URL service
// that makes the pay and real-name QR links. One JDK HttpServer on 127.0.0.1 serves them all:
//   java -cp <classes> com.ju.component.rights.gamesdk.network.GameRightsServer <port> [package=appKey ...]
// and the SDK is pointed at it with -Dju.gamesdk.pay.server, -Dju.gamesdk.layout.server,
// -Dju.gamesdk.vip.server, -Dju.gamesdk.vipgateway.server and -Dju.gamesdk.qrconvert.server, each
// http://127.0.0.1:<port>.
// The permission check grants only a registered package whose request is signed with its app key.
// Every order stays unpaid: only a test's own call to markPaid (or markScanned) changes it. A
// customer has no real-name record until certify is called. Left play time is the daily allowance
// less the play time of today's behaviour reports (bt 1 a login, bt 2 a logout, ot in ms).
package com.ju.component.rights.gamesdk.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRightsServer {

    /** Order states as the pay-status reply names them. */
    public static final int WAITING = 1, PAID = 2, SCANNED = 4;

    // Settings of the vendor's back office.
    public volatile int pollInterval = 3, pollDelay = 1, pollMaxTimes = 50;
    public volatile int limitStartHour = 22, limitEndHour = 8, uploadLogInterval = 60, preventSwitch = 1;
    public volatile long dailyPlaySeconds = 90 * 60;
    public volatile String realNameType = "1";

    private final Map<String, String> appKeys = new ConcurrentHashMap<>();
    private final Map<String, Integer> orders = new ConcurrentHashMap<>();
    private final Map<String, String> links = new ConcurrentHashMap<>();
    private final Map<String, int[]> realNames = new ConcurrentHashMap<>();
    private final Map<String, String> certNos = new ConcurrentHashMap<>();
    /** Behaviour reports as posted, in order. */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextLink = new AtomicInteger(1);
    private HttpServer server;

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GameRightsServer s = new GameRightsServer();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            s.registerApp(pair[0], pair[1]);
        }
        System.out.println(s.start(Integer.parseInt(args[0])));
    }

    public void registerApp(String packageName, String appKey) {
        appKeys.put(packageName, appKey);
    }

    public void markPaid(String outTradeNo) {
        setStatus(outTradeNo, PAID);
    }

    public void markScanned(String outTradeNo) {
        setStatus(outTradeNo, SCANNED);
    }

    public void certify(String customerId, String certNo, int age) {
        certNos.put(customerId, certNo);
        realNames.put(customerId, new int[]{age});
    }

    public int orderStatus(String outTradeNo) {
        Integer status = orders.get(outTradeNo);
        return status == null ? 0 : status;
    }

    private void setStatus(String outTradeNo, int status) {
        if (orders.replace(outTradeNo, status) == null) {
            throw new IllegalArgumentException("no order " + outTradeNo);
        }
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(parse(body));
        }
        switch (path) {
            case "/pay/pay_permission_check":
                send(ex, 200, "text/xml", permission(q));
                break;
            case "/payorder/query/getPollPolicy":
                json(ex, new JSONObject().put("response", new JSONObject().put("resultCode", "0")
                        .put("interval", pollInterval).put("delay", pollDelay).put("maxTimes", pollMaxTimes)));
                break;
            case "/payorder/query/queryPayStatus":
            case "/payorder/query/queryEntrustPaid":
                json(ex, new JSONObject().put("response", payStatus(q.get("outTradeNo"))));
                break;
            case "/api/v1.1.0/layoutApi/secondParams":
                json(ex, sceneParams(q.get("sceneCode")));
                break;
            case "/api/v1.1.0/layoutApi/getRichText":
                JSONArray texts = new JSONArray();
                if ("PREVENT_GAME_ADDITION".equals(q.get("sceneCode"))) {
                    texts.put(new JSONObject().put("sceneCode", "PREVENT_GAME_ADDITION").put("content",
                            "<p>未满18周岁的用户每日" + limitStartHour + ":00-" + limitEndHour
                                    + ":00不可游戏，每日游戏时长不超过" + dailyPlaySeconds / 60 + "分钟。</p>"));
                }
                json(ex, new JSONObject().put("resultCode", 0).put("richContents", texts));
                break;
            case "/vip/1.0/profile/real/info":
                JSONArray list = new JSONArray();
                String customerId = q.get("customerId");
                if (customerId != null && certNos.containsKey(customerId)) {
                    list.put(new JSONObject().put("certNo", certNos.get(customerId))
                            .put("age", realNames.get(customerId)[0]));
                }
                json(ex, new JSONObject().put("resultCode", 0).put("realList", list));
                break;
            case "/vip/1.0/profile/game/behavior/loginout":
                json(ex, report(body, ex.getRequestHeaders().getFirst("X-Sign-For")));
                break;
            case "/api/v1.0/vipUserApi/userStatisticInfo":
                long rest = Math.max(0, dailyPlaySeconds - playedToday(q.get("customerId")));
                String tips = rest == 0 ? "亲爱的游戏用户，您今日的游戏时长已达上限了，注意休息哟~"
                        : "今日剩余游戏时长" + (rest / 60) + "分钟";
                json(ex, new JSONObject().put("resultCode", 0).put("data", new JSONArray().put(
                        new JSONObject().put("result", 0).put("extInfo",
                                new JSONObject().put("rest", rest).put("tips", tips)))));
                break;
            case "/qrConvert/genShortUrl":
                if (type != null && type.startsWith("application/json")) {
                    q.putAll(toMap(new JSONObject(body)));
                }
                json(ex, shortUrl(q));
                break;
            default:
                if (path.startsWith("/q/") && links.containsKey(path.substring(3))) {
                    send(ex, 200, "text/plain; charset=utf-8", links.get(path.substring(3)));
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
        }
    }

    private String permission(Map<String, String> q) {
        String sign = q.remove("sign");
        String packageName = q.get("packageName");
        String appKey = packageName == null ? null : appKeys.get(packageName);
        boolean granted = appKey != null && sign != null
                && sign.equals(md5(queryString(q) + md5(packageName + appKey)));
        if (granted) {
            return "<response><resultCode>0</resultCode><resultMsg>success</resultMsg></response>";
        }
        return "<response><resultCode>1</resultCode><resultMsg>failed</resultMsg><errorCode>4031</errorCode>"
                + "<errordesc>package not permitted</errordesc></response>";
    }

    private JSONObject payStatus(String outTradeNo) throws Exception {
        if (outTradeNo == null || !orders.containsKey(outTradeNo)) {
            return new JSONObject().put("resultCode", 1).put("errorCode", "404").put("errordesc", "订单不存在");
        }
        int status = orderStatus(outTradeNo);
        String desc = status == PAID ? "支付成功" : status == SCANNED ? "已扫码" : "等待支付";
        return new JSONObject().put("resultCode", 0).put("orderStatus", status).put("tradeStatusDesc", desc);
    }

    private JSONObject sceneParams(String codes) throws Exception {
        JSONArray pages = new JSONArray();
        for (String code : (codes == null ? "" : codes).split(",")) {
            code = code.trim();
            if ("TV_GAME_PREVENT_COMMON".equals(code)) {
                pages.put(new JSONObject().put("sceneCode", code).put("common", new JSONObject()
                        .put("uploadLogInterval", uploadLogInterval).put("limitStartTime", limitStartHour)
                        .put("limitEndTime", limitEndHour).put("isGamePreventSwitch", preventSwitch)
                        .put("limitTips", "您尚未满18岁，每日" + limitStartHour + ":00-" + limitEndHour
                                + ":00不可使用游戏哟~")));
            } else if ("tvgame_common".equals(code)) {
                pages.put(new JSONObject().put("sceneCode", code)
                        .put("realNameAuth", new JSONObject().put("realNameType", realNameType)));
            }
        }
        return new JSONObject().put("resultCode", 0).put("pageParams", pages);
    }

    private JSONObject report(String body, String sign) throws Exception {
        if (sign == null || !sign.equals(md5(body))) {
            return new JSONObject().put("status", "1").put("count", 0).put("code", "403").put("message", "bad sign");
        }
        reports.add(new JSONObject(body));
        return new JSONObject().put("status", "0").put("count", 1).put("code", "0").put("message", "success");
    }

    /** Seconds of play since midnight: login to logout pairs, an open login counting up to now. */
    private long playedToday(String customerId) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long dayStart = midnight.getTimeInMillis();
        long played = 0;
        long loginAt = -1;
        for (JSONObject r : reports) {
            if (!r.optString("customerId").equals(customerId)) {
                continue;
            }
            long ot = Math.max(r.optLong("ot"), dayStart);
            if (r.optInt("bt") == 1) {
                loginAt = ot;
            } else if (r.optInt("bt") == 2 && loginAt >= 0) {
                played += Math.max(0, ot - loginAt);
                loginAt = -1;
            }
        }
        if (loginAt >= 0) {
            played += Math.max(0, System.currentTimeMillis() - loginAt);
        }
        return played / 1000;
    }

    /** Type 17 (form) and 3 (JSON) make an unpaid order, 16 a real-name page; each gets a short link. */
    private JSONObject shortUrl(Map<String, String> q) throws Exception {
        String type = q.get("type");
        String page;
        if ("17".equals(type) || "3".equals(type)) {
            String tradeNo = "17".equals(type) ? q.get("outTradeNo") : q.get("orderId");
            String fee = q.get("totalFee");
            if (isEmpty(tradeNo) || isEmpty(fee)) {
                return new JSONObject().put("resultCode", 1).put("data", "");
            }
            orders.putIfAbsent(tradeNo, WAITING);
            page = "订单 " + tradeNo + "：" + q.get("productName") + "，" + fee + "元，" + payStatus(tradeNo).optString("tradeStatusDesc");
        } else if ("16".equals(type) && !isEmpty(q.get("customerId"))) {
            page = "用户 " + q.get("customerId") + " 的实名认证";
        } else {
            return new JSONObject().put("resultCode", 1).put("data", "");
        }
        String id = Integer.toString(nextLink.getAndIncrement(), 36);
        links.put(id, page);
        return new JSONObject().put("resultCode", 0).put("data",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/q/" + id);
    }

    /** The sign base of PayApi: sorted keys, empty values left out, "&" before every key but the first. */
    private static String queryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String value = params.get(keys.get(i));
            if (!isEmpty(value)) {
                sb.append(i == 0 ? "" : "&").append(keys.get(i)).append('=').append(value);
            }
        }
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new ConcurrentHashMap<>();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new java.util.HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void json(HttpExchange ex, JSONObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
