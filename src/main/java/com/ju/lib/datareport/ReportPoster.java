/*
 * Serializes stored report records into one JSON array and passes the UTF-8 bytes through a chain
 * of byte transforms chosen from a Strategy. It then uploads the result as the single part of a
 * multipart HTTP PUT. The constructor builds the chain once. post converts the beans, runs
 * mChain.trans and hands the output to upload, which turns every failure into an IOException so
 * the caller can keep its records for a later attempt.
 */
package com.ju.lib.datareport;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.request.HiMultipartBody;
import com.ju.lib.utils.log.Logger2;

import java.io.IOException;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportPoster {
    private static final String TAG = "ReportPoster";
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "0000000000000005";

    private final TransChain mChain;

    /**
     * Picks the chain from the strategy's two flags. With both flags set, compression runs first
     * and its output is then encrypted, because TransChain.trans applies its own step before
     * passing the result to the next link.
     */
    public ReportPoster(Strategy strategy) {
        if (strategy.isCompress()) {
            if (strategy.isEncrypt()) {
                mChain = new ZipChain(new SecretChain());
            } else {
                mChain = new ZipChain();
            }
        } else if (strategy.isEncrypt()) {
            mChain = new SecretChain();
        } else {
            mChain = new TransChain();
        }
    }

    public void post(String url, Collection<ReportBean>  beans) throws IOException {
        JSONArray array = new JSONArray();
        // Each bean's data must parse as a JSON object. Beans that fail are left out of the body
        // silently, but they remain in the collection the caller passed in.
        for (ReportBean bean: beans) {
            try {
                array.put(new JSONObject(bean.getData()));
            } catch (JSONException e) {
                // ignore
            }
        }
        byte[] data = array.toString().getBytes("UTF-8");
        upload(url, mChain.trans(data));
    }

    private void upload(String url, byte[] data) throws IOException {
        // Nothing to send, so this logs and returns without throwing, and post completes normally.
        if (data == null || data.length == 0) {
            Logger2.error(TAG, "upload data length is 0");
            return;
        }
        Logger2.info(TAG, "upload: ", url, ", length = ", data.length);
        try {
            HiMultipartBody body = new HiMultipartBody.Builder()
                    .setType("application/octet-stream")
                    .addPart(HiRequest.createBody("application/octet-stream", data))
                    .build();

            HiResponse response = HttpManager.getHttpApi().put()
                    .url(url)
                    .body(body)
                    .execute();

            if (response == null) {
                throw new IOException("Response is null!");
            }
            Logger2.info(TAG, "response_code==", response.getCode(), "---",response.getMessage());
            if (!response.isSuccessful()) {
                throw new IOException("Response code: " + response.getCode());
            }
        } catch (HttpException e) {
            // Wrapping HttpException keeps IOException as the only checked failure that post
            // declares.
            throw new IOException("By HttpException:" + e.getMessage());
        }
    }

    private static class TransChain {
        private TransChain mNext;

        public TransChain() {
        }

        public TransChain(TransChain next) {
            mNext = next;
        }

        /**
         * Applies this link's doTrans, then recursively hands the result to the next link; the
         * last link's output is the chain's result. Because this method is final, subclasses can
         * change only their own step, never the ordering.
         */
        public final byte[] trans(byte[] data) {
            byte[] newData = doTrans(data);
            if (mNext == null) {
                return newData;
            } else {
                return mNext.trans(newData);
            }
        }

        /**
         * The base step returns its input unchanged, so a plain TransChain uploads the JSON bytes
         * as they are.
         */
        protected byte[] doTrans(byte[] data) {
            return data;
        }
    }

    private static class SecretChain extends TransChain {
        /**
         * Each SecretChain builds its own AES instance from the class constants.
         */
        AES mSectet = new AES(AES_KEY, AES_IV);

        public SecretChain() {
        }

        public SecretChain(TransChain next) {
            super(next);
        }

        @Override
        protected byte[] doTrans(byte[] data) {
            return mSectet.encrypt(data);
        }
    }

    private static class ZipChain extends TransChain {
        Zip mZip = new Zip();

        public ZipChain() {
        }

        public ZipChain(TransChain next) {
            super(next);
        }

        @Override
        protected byte[] doTrans(byte[] data) {
            return mZip.compress(data);
        }
    }
}
