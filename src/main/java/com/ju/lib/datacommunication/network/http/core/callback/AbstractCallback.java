/*
 * Turns a stack's raw response or failure into one typed outcome. The subclass's parse turns a
 * successful response into a value; a non-null value goes to onResponse, and every error case goes
 * to onFailure with a code. Both outcomes are posted to the Handler from getHandler, or called on
 * the delivering thread when that returns null, as it does by default.
 */
package com.ju.lib.datacommunication.network.http.core.callback;

import android.os.Handler;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;

public abstract class AbstractCallback<T> implements ICallback {

    /**
     * Error codes by case: an unsuccessful response gives its HTTP code and message, a null parse
     * result gives ERROR_PARSE, an HttpException from parse gives its own code, and any other
     * exception from parse gives ERROR_UNKNOW.
     */
    @Override
    public final void response(final HiResponse response) throws HttpException {
        if (response.isSuccessful()) {
            // Exceptions thrown while parsing are reported; those from the success handler are only logged
            boolean parsing = true;
            try {
                final T t = parse(response);
                parsing = false;
                if (t != null) {
                    success(response, t);
                } else {
                    error(response.getRequest(), response.getTrace(), HiHttpClient.ERROR_PARSE, new HttpException(HiHttpClient.ERROR_PARSE));
                }
            } catch (HttpException e) {
                error(response.getRequest(), response.getTrace(), e.getCode(), e);
            } catch (Exception e) {
                if (parsing) {
                    error(response.getRequest(), response.getTrace(), HiHttpClient.ERROR_UNKNOW, e);
                } else {
                    e.printStackTrace();
                }
            }
        } else {
            error(response.getRequest(), response.getTrace(), response.getCode(), new HttpException(response.getCode(), response.getMessage()));
        }
    }

    /**
     * Transport failures are always reported as ERROR_IO, whatever exception caused them.
     */
    @Override
    public final void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
        error(request, trace, HiHttpClient.ERROR_IO, e);
    }

    /**
     * Package-private, so only subclasses in this package can supply parsing; a null return is
     * reported as a parse error.
     */
    abstract T parse(HiResponse response) throws HttpException;

    private void success(final HiResponse response, final T t) {
        Handler handler = getHandler();
        if (handler == null) {
            onResponse(response, t);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(response, t);
                }
            });
        }
    }

    private void error(final HiRequest request, final HiResponse.Trace trace, final int errorCode, final Exception e) {
        Handler handler = getHandler();
        if (handler == null) {
            onFailure(request, trace, errorCode, e);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(request, trace, errorCode, e);
                }
            });
        }
    }

    /**
     * Override to return a Handler and move both callbacks onto its looper, such as the main one;
     * null runs them inline on the delivering thread.
     */
    public Handler getHandler() {
        return null;
    }

    public abstract void onResponse(HiResponse response, T t);

    public abstract void onFailure(HiRequest request, HiResponse.Trace trace, int errorCode, Exception e);
}
