/*
 * Writes its parts in turn, each framed by a boundary with its own Content-Type and Content-Length
 * headers, then closes with the final boundary. The boundary is a random UUID chosen at each
 * build, so two bodies from one Builder differ. Builder copies its part list, so parts added after
 * build do not change a body already built.
 */
package com.ju.lib.datacommunication.network.http.core.request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

/**
 * A body of parts, each framed by a boundary with its own Content-Type and Content-Length. The
 * body's own type is the one given to setType, with the boundary added.
 */
public class HiMultipartBody extends RequestBody {

    private static final byte[] CRLF = {'\r', '\n'};

    private final String mType;
    private final String mBoundary;
    private final List<RequestBody> mParts;

    private HiMultipartBody(String type, String boundary, List<RequestBody> parts) {
        mType = type;
        mBoundary = boundary;
        mParts = parts;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mType + "; boundary=" + mBoundary);
    }

    @Override
    public long contentLength() throws IOException {
        // The length comes from writing the whole body into memory, so every part is written
        // twice, once here and once when sent, and must allow that.
        Buffer buffer = new Buffer();
        writeTo(buffer);
        return buffer.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        for (RequestBody part : mParts) {
            // Example: a text/plain part holding hi comes out as --boundary, Content-Type:
            // text/plain, Content-Length: 2, a blank line, then hi, each line ended by CRLF.
            sink.writeUtf8("--").writeUtf8(mBoundary).write(CRLF);
            MediaType type = part.contentType();
            if (type != null) {
                sink.writeUtf8("Content-Type: ").writeUtf8(type.toString()).write(CRLF);
            }
            sink.writeUtf8("Content-Length: ").writeDecimalLong(part.contentLength()).write(CRLF);
            sink.write(CRLF);
            part.writeTo(sink);
            sink.write(CRLF);
        }
        // The closing boundary carries two extra dashes.
        sink.writeUtf8("--").writeUtf8(mBoundary).writeUtf8("--").write(CRLF);
    }

    public static class Builder {
        private String mType = "multipart/mixed";
        private final List<RequestBody> mParts = new ArrayList<>();

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        public Builder addPart(RequestBody part) {
            mParts.add(part);
            return this;
        }

        public HiMultipartBody build() {
            return new HiMultipartBody(mType, UUID.randomUUID().toString(), new ArrayList<>(mParts));
        }
    }
}
