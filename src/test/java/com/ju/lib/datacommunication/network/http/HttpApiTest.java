/*
 * Runs the HTTP API against a real local server inside Robolectric. A JDK HttpServer on a free
 * loopback port answers /user with JSON built from the request, /text with a non-JSON body, and
 * other root paths with 404. Requests go through IHttpApi, either by enqueue with a
 * DeserializationCallback or by execute, and codeOf turns a thrown HttpException into its code.
 * The pause config is static on HiHttpClient, so the tests that set it clear it with resumeRequest
 * in finally. One test builds its own client with short timeouts and a backoff rule so it can
 * cancel a request between retries.
 */
package com.ju.lib.datacommunication.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.core.callback.DeserializationCallback;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpApiTest {

    /**
     * The tests expect deserialization to fill these fields from the name and age keys that the
     * /user handler writes.
     */
    public static class User {
        String name;
        int age;
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, so the real port is read back after start to build
        // base. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // For /user?id=7 with header X-Sign-For: abc this builds {"name":"abc","age":7}. The
            // name is the header value and the age is the query with "id=" stripped.
            String body = "/user".equals(path)
                    ? "{\"name\":\"" + exchange.getRequestHeaders().getFirst("X-Sign-For") + "\",\"age\":"
                    + exchange.getRequestURI().getQuery().replace("id=", "") + "}"
                    : "/text".equals(path) ? "not json" : "no such page";
            byte[] bytes = body.getBytes("UTF-8");
            // Only /user and /text get 200, so the "not json" body of /text fails at parsing
            // rather than on its status.
            exchange.sendResponseHeaders(path.equals("/user") || path.equals("/text") ? 200 : 404, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getIsSentWithItsParamsAndHeadersAndDeserialized() throws Exception {
        IHttpApi api = HttpManager.getHttpApi();
        HiRequest request = api.get().url(base + "/user").addQueryParams("id", "7").header("X-Sign-For", "abc").build();
        // A one-element array lets the anonymous callback hand its result back. Failure also
        // counts the latch down, so a failed call passes the await and then trips on the null
        // result.
        final User[] result = new User[1];
        final CountDownLatch done = new CountDownLatch(1);
        api.enqueue(request, new DeserializationCallback<User>(User.class) {
            @Override
            public void onResponse(HiResponse response, User user) {
                result[0] = user;
                done.countDown();
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, int errorCode, Exception e) {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("abc", result[0].name);
        assertEquals(7, result[0].age);
    }

    @Test
    public void errorsCarryTheStatusParseOrIoCode() throws Exception {
        IHttpApi api = HttpManager.getHttpApi();
        // Three failure kinds in order: a 404 comes back as its status code, a 200 with a non-JSON
        // body as ERROR_PARSE, and, once the server is stopped, the refused connection as
        // ERROR_IO.
        assertEquals(404, codeOf(api, api.get().url(base + "/nothing").build()));
        assertEquals(HiHttpClient.ERROR_PARSE, codeOf(api, api.get().url(base + "/text").build()));
        server.stop(0);
        assertEquals(HiHttpClient.ERROR_IO, codeOf(api, api.get().url(base + "/user").build()));
    }

    @Test
    public void aRequestCancelledWhileItWaitsToBeRetriedIsNotSentAgain() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        // The more specific context sends /slow here instead of to the root handler; each test
        // starts a new server, so it lasts only for this test.
        server.createContext("/slow", exchange -> {
            // the first call gets no answer, so its read times out
            if (calls.incrementAndGet() > 1) {
                // Length -1 tells HttpServer to send no body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        HttpStack.HttpStackConfig config = new HttpStack.HttpStackConfig();
        config.setConnectTimeOut(1000);
        // The 100 ms read timeout ends the unanswered first call quickly. The backoff rule returns
        // 1000 for attempt 1 and -1 for any other attempt.
        config.setReadTimeOut(100);
        config.setBackoffRetry(attempt -> attempt == 1 ? 1000 : -1);
        final IHttpApi api = new HttpApiImpl(new HiHttpClient(new HttpStackImpl(config, null)));
        final HiRequest request = api.get().url(base + "/slow").build();
        // The thread waits for the first call to reach the server, then 400 ms more. By then the
        // 100 ms read timeout has fired and the 1000 ms backoff is still running, so the cancel
        // lands while the request waits to be retried.
        new Thread(() -> {
            try {
                while (calls.get() == 0) {
                    Thread.sleep(10);
                }
                Thread.sleep(400);
            } catch (InterruptedException ignored) {
            }
            api.cancel(request);
        }).start();
        // The cancelled request ends with ERROR_IO, and calls staying at 1 shows the retry never
        // reached the server.
        assertEquals(HiHttpClient.ERROR_IO, codeOf(api, request));
        assertEquals(1, calls.get());
    }

    @Test
    public void aPauseEndsOnItsOwnAfterTheConfiguredLimit() throws Exception {
        IHttpApi api = HttpManager.getHttpApi();
        HiHttpClient.setPauseRequestConfig(new HttpConfig.PauseNetworkRequestConfig(
                HttpConfig.PauseNetworkRequestConfig.Mode.Pause, 1000));
        final CountDownLatch done = new CountDownLatch(1);
        try {
            // A second client, sharing the stack of the API's own client, receives the request
            // while the pause is in force.
            HiHttpClient client = new HiHttpClient(api.getHttpClient().getStack());
            client.enqueue(api.get().url(base + "/user").addQueryParams("id", "7").build(),
                    new DeserializationCallback<User>(User.class) {
                        @Override
                        public void onResponse(HiResponse response, User user) {
                            done.countDown();
                        }

                        // Failures are ignored, so they show up only as the five-second await
                        // timing out.
                        @Override
                        public void onFailure(HiRequest request, HiResponse.Trace trace, int errorCode, Exception e) {
                        }
                    });
            // Advances the main looper by one second, matching the 1000 passed above. The test
            // expects that alone to end the pause and release the held request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            HiHttpClient.resumeRequest();
        }
    }

    @Test
    public void aRequestHeldJustAsThePauseEndsIsStillSent() throws Exception {
        IHttpApi api = HttpManager.getHttpApi();
        HiHttpClient.setPauseRequestConfig(new HttpConfig.PauseNetworkRequestConfig(
                HttpConfig.PauseNetworkRequestConfig.Mode.Pause, 1000));
        final CountDownLatch done = new CountDownLatch(1);
        try {
            HiHttpClient client = new HiHttpClient(api.getHttpClient().getStack());
            HiRequest user = api.get().url(base + "/user").addQueryParams("id", "7").build();
            // the pause ends, and the queue is drained, after the enqueue saw it but before the request is held
            HiRequest request = new HiRequest(user.getMethod(), user.getUrl(), user.getHeaders(), user.getBody(),
                    user.getSignature(), user.getTag(), user.getTagCode()) {
                // Guards the resume so only the first hashCode call ends the pause; later calls
                // just return the normal hash.
                private boolean resumed;

                @Override
                public int hashCode() {
                    if (!resumed) {
                        resumed = true;
                        HiHttpClient.resumeRequest();
                    }
                    return super.hashCode();
                }
            };
            client.enqueue(request, new DeserializationCallback<User>(User.class) {
                @Override
                public void onResponse(HiResponse response, User user) {
                    done.countDown();
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, int errorCode, Exception e) {
                }
            });
            // The looper is not advanced before this await, so the request must go out because of
            // the resume inside hashCode.
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            HiHttpClient.resumeRequest();
            // Idles the main looper for a second after resuming, so any delayed task queued within
            // that span runs inside this test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Runs the request synchronously. Returns 0 when it succeeds, otherwise the code of the thrown
     * HttpException.
     */
    private static int codeOf(IHttpApi api, HiRequest request) {
        try {
            api.execute(request, User.class);
            return 0;
        } catch (HttpException e) {
            return e.getCode();
        }
    }
}
