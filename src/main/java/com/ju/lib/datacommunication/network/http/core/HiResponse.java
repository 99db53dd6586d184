/*
 * Holds the status, message, fully read body and timing of one answer, together with the request
 * it answers. Body keeps the bytes, so string and getInputStream each start from the beginning and
 * can be called any number of times.
 */
package com.ju.lib.datacommunication.network.http.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Answer of the server; the body is read whole before the connection is released, so it can be
 * read more than once.
 */
public class HiResponse {

    private final HiRequest mRequest;
    private final int mCode;
    private final String mMessage;
    private final Body mBody;
    private final Trace mTrace;

    public HiResponse(HiRequest request, int code, String message, Body body, Trace trace) {
        mRequest = request;
        mCode = code;
        mMessage = message;
        mBody = body;
        mTrace = trace;
    }

    public boolean isSuccessful() {
        // Only 2xx counts: 200 through 299 succeed, so 304 or a redirect status does not.
        return mCode >= 200 && mCode < 300;
    }

    public Body getBody() {
        return mBody;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public HiRequest getRequest() {
        return mRequest;
    }

    public Trace getTrace() {
        return mTrace;
    }

    public static class Body {
        private final byte[] mData;
        private final Charset mCharset;

        public Body(byte[] data, Charset charset) {
            mData = data;
            // A body with no charset is decoded as UTF-8.
            mCharset = charset == null ? Charset.forName("UTF-8") : charset;
        }

        public String string() {
            return new String(mData, mCharset);
        }

        public InputStream getInputStream() {
            // Each call returns a new stream over the same array, and nothing needs closing.
            return new ByteArrayInputStream(mData);
        }
    }

    /**
     * When the request went out and when its answer (or failure) came back, in milliseconds.
     */
    public static class Trace {
        public final String url;
        public final long sentAt;
        /**
         * Left mutable, unlike the other fields, so it can be set once the answer or failure
         * arrives; toString shows cost as receivedAt minus sentAt, so 1500 minus 1200 shows 300ms.
         */
        public long receivedAt;

        public Trace(String url, long sentAt) {
            this.url = url;
            this.sentAt = sentAt;
        }

        @Override
        public String toString() {
            return "Trace{url=" + url + ", cost=" + (receivedAt - sentAt) + "ms}";
        }
    }
}
