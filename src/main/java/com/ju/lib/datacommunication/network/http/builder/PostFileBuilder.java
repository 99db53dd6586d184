/*
 * Builds a POST whose body is the set file, sent under a content type that defaults to
 * application/octet-stream.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST of a file's bytes.
 */
public class PostFileBuilder extends RequestBuilder<PostFileBuilder> {

    private File mFile;
    private String mContentType = "application/octet-stream";

    public PostFileBuilder(HiHttpClient client) {
        super(client, "POST");
    }

    public PostFileBuilder file(File file) {
        mFile = file;
        return this;
    }

    public PostFileBuilder contentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        // MediaType.parse yields null for a string it cannot parse, and the body then carries no
        // content type; file must be set before build.
        return RequestBody.create(mFile, MediaType.parse(mContentType));
    }
}
