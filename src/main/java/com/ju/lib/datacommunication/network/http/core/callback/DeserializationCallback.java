/*
 * Reads the response body as text and turns it into an instance of the given class through a
 * pluggable deserializer, which defaults to JsonDeserializer.
 */
package com.ju.lib.datacommunication.network.http.core.callback;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.deserialization.DeserializeException;
import com.ju.lib.datacommunication.network.http.core.deserialization.IDeserializer;
import com.ju.lib.datacommunication.network.http.core.deserialization.JsonDeserializer;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

/**
 * 反序列化回调
 */
public abstract class DeserializationCallback<T> extends AbstractCallback<T> {
    private static final String TAG = "HTTP2.DeserializationCallback";

    /**
     * Target type handed to the deserializer on every parse.
     */
    private Class<T> mCls;
    private IDeserializer mDeserializer;

    private static final IDeserializer getDefaultDeserializer() {
        return new JsonDeserializer();
    }

    public DeserializationCallback(Class<T> cls) {
        this(cls, getDefaultDeserializer());
    }

    /**
     * A null deserializer is replaced by the JSON default and logged, not rejected.
     */
    public DeserializationCallback(Class<T> cls, IDeserializer deserializer) {
        if (deserializer == null) {
            deserializer = getDefaultDeserializer();
            HttpLog.e(TAG, "DeserializationCallback: Deserializer is null! use default Deserializer");
        }
        this.mCls = cls;
        this.mDeserializer = deserializer;
    }

    /**
     * A DeserializeException becomes an ERROR_PARSE HttpException, which AbstractCallback reports
     * with code 1002, as it does a null result from transform. Any other exception that is not an
     * HttpException reaches AbstractCallback's generic case and is reported as ERROR_UNKNOW.
     */
    @Override
    final T parse(HiResponse response) throws HttpException {
        try {
            final String body = response.getBody().string();
            return mDeserializer.transform(body, mCls);
        } catch (DeserializeException e) {
            throw new HttpException(HiHttpClient.ERROR_PARSE, "Parse response error! ", e);
        }
    }
}
