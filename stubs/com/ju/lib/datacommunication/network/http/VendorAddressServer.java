// Stand-in for the vendor's HTTP-DNS (GSLB) server and dynamic-address server, which are not public.
// Run: java -cp <classes> com.ju.lib.datacommunication.network.http.VendorAddressServer <port> [type=host ...]
// and point the app at it with -Dju.gslb.server=http://127.0.0.1:<port>/gslb/dns and
// -Dju.address.server=http://127.0.0.1:<port>/dynamic/address.
//   /gslb/dns?host=h          resolves h with this machine's resolver: its IPv4 addresses, ttl 300 s
//   /dynamic/address?...      the host list of each address type given on the command line, each host
//                             AES-encrypted and hex-encoded as the library decrypts it
package com.ju.lib.datacommunication.network.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorAddressServer {

    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "0000000000000005";

    public static HttpServer start(int port, final Map<String, String[]> addresses) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/gslb/dns", exchange -> {
            try {
                String host = query(exchange).get("host");
                JSONObject reply = new JSONObject().put("retCode", "0");
                JSONObject data = new JSONObject();
                JSONArray ips = new JSONArray();
                // Without a host parameter the reply is still retCode "0", with an empty data
                // object.
                if (host != null) {
                    for (InetAddress address : InetAddress.getAllByName(host)) {
                        if (address instanceof Inet4Address) {
                            ips.put(address.getHostAddress());
                        }
                    }
                    data.put(host, new JSONObject().put("ips", ips).put("ttl", 300));
                }
                send(exchange, 200, reply.put("data", data).toString());
            } catch (Exception e) {
                // A failed lookup also lands here, still with HTTP 200.
                send(exchange, 200, "{\"retCode\":\"1\"}");
            }
        });
        server.createContext("/dynamic/address", exchange -> {
            try {
                // The request's query is never read: every call gets every address type from the
                // command line.
                JSONArray payload = new JSONArray();
                for (Map.Entry<String, String[]> entry : addresses.entrySet()) {
                    JSONArray list = new JSONArray();
                    for (String host : entry.getValue()) {
                        list.put(encrypt(host));
                    }
                    payload.put(new JSONObject().put("addressType", entry.getKey()).put("addressList", list));
                }
                send(exchange, 200, new JSONObject().put("code", 0)
                        .put("timeStamp", System.currentTimeMillis()).put("payload", payload).toString());
            } catch (Exception e) {
                send(exchange, 500, "{\"code\":1}");
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String[]> addresses = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            addresses.put(pair[0], pair[1].split(","));
        }
        start(Integer.parseInt(args[0]), addresses);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static String encrypt(String host) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(AES_IV.getBytes("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(host.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
