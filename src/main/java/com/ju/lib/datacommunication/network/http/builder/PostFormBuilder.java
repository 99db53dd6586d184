/*
 * Builds a POST of form parameters: OkHttp's FormBody url-encodes them, then the encoded bytes are
 * wrapped again so the body can carry any content type the caller sets.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * POST of url-encoded form parameters, sent under the content type set (the form type by default).
 */
public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {

    /**
     * Keeps insertion order, so parameters go out in the order first added; a repeated key
     * replaces the value but keeps its first position.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mContentType = "application/x-www-form-urlencoded";

    public PostFormBuilder(HiHttpClient client) {
        super(client, "POST");
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    public PostFormBuilder contentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            // Entries with a null value are left out of the form rather than sent empty.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        // Encoding into a buffer and wrapping the bytes again drops FormBody's fixed content type;
        // an IOException from the in-memory write becomes an unchecked error.
        Buffer buffer = new Buffer();
        try {
            form.build().writeTo(buffer);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return RequestBody.create(buffer.readByteArray(), MediaType.parse(mContentType));
    }
}
