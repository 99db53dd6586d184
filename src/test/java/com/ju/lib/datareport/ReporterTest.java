/*
 * Checks the report path end to end against a JDK HttpServer on a loopback port that records every
 * request and answers each with resultCode 1. First a strategy is stored whose upload address
 * points at that server and which lists one event code. The Reporter for APP then reports two
 * events, fetches the strategy and uploads. The test expects a strategy GET carrying the stored
 * policySeq, then a single PUT that carries only the listed event, and no business events left in
 * the database.
 */
package com.ju.lib.datareport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReporterTest {

    /**
     * Builds an event map. Type 200 with position 002 matches the listed eventCode 200002, while
     * position 009 is not listed.
     */
    private static Map<String, String> event(String type, String pos) {
        Map<String, String> map = new HashMap<>();
        map.put("eventType", type);
        map.put("eventPos", pos);
        return map;
    }

    @Test
    public void storedEventsAreFilteredByTheStrategyAndPosted() throws Exception {
        final List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // Reads the request body to its end, one byte at a time.
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            // Each request is recorded as method, URI and body, in order of arrival.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            // the strategy server has no newer policy than the stored one
            byte[] reply = "<response><resultCode>1</resultCode></response>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        String stored = "<response><resultCode>0</resultCode><policySeq>4</policySeq><serStatus>1</serStatus>"
                + "<serAddress>" + base + "/upload</serAddress><serduration>0</serduration><serfileSize>10</serfileSize>"
                + "<dotExcTagList><item><eventCode>200002</eventCode><eventStatus>1</eventStatus></item></dotExcTagList></response>";
        // Stored under APP with sequence 4, matching the policySeq inside the XML, so the GET
        // below must report 4.
        ReportDatabase.getInstance(context).putStrategyBean(new StrategyBean("APP", stored.getBytes("UTF-8"), 4));

        Reporter reporter = ReportManager.getInstance(context, "device-1", "1.0")
                .setExternalStrategyUrl(base + "/strategy").getReporter("APP");
        reporter.report(event("200", "002"));
        reporter.report(event("200", "009"));

        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s until both requests have arrived and the database holds no events.
        while (System.currentTimeMillis() < end && (requests.size() < 2 || ReportDatabase.getInstance(context).getCountAll() > 0)) {
            Thread.sleep(20);
        }
        server.stop(0);
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /strategy?") && requests.get(0).contains("policySeq=4"));
        String upload = requests.get(1);
        assertTrue(upload, upload.startsWith("PUT /upload") && upload.contains("\"eventPos\":\"002\""));
        assertFalse(upload, upload.contains("\"eventPos\":\"009\""));
        // Exactly two: the filtered-out event sends no further request.
        assertEquals(2, requests.size());
        // Uploaded business events are removed from the store.
        assertEquals(0, ReportDatabase.getInstance(context).getCount("APP", Reporter.TYPE_BUSINESS));
    }
}
