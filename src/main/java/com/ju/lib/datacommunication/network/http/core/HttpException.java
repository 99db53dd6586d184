/*
 * Carries a number with the failure message, so callers can tell HTTP statuses apart from the
 * client's own error codes.
 */
package com.ju.lib.datacommunication.network.http.core;

/**
 * Failure of a request; the code is an HTTP status or one of the HiHttpClient.ERROR_* values.
 */
public class HttpException extends Exception {

    private final int mCode;

    public HttpException(int code) {
        // Example: code 404 gives the message Http error: 404.
        this(code, "Http error: " + code);
    }

    public HttpException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public HttpException(int code, String msg, Throwable cause) {
        super(msg, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
