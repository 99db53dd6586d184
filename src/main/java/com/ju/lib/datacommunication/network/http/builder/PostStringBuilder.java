/*
 * Builds a POST whose body is a string, empty unless content is called.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of a string body, "text/plain; charset=utf-8" unless another content type is set.
 */
public class PostStringBuilder extends RequestBuilder<PostStringBuilder> {

    private String mContent = "";
    private String mContentType = "text/plain; charset=utf-8";

    public PostStringBuilder(HiHttpClient client) {
        super(client, "POST");
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder contentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        // OkHttp encodes the string in the charset the content type names and adds charset=utf-8
        // when it names none; a type that MediaType.parse rejects leaves the body untyped.
        return RequestBody.create(mContent, MediaType.parse(mContentType));
    }
}
