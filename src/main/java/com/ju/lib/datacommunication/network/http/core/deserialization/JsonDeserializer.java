/*
 * Parses a JSON body into the given class with one Gson instance shared by all callers.
 */
package com.ju.lib.datacommunication.network.http.core.deserialization;

import com.google.gson.Gson;

/**
 * JSON body to object through Gson.
 */
public class JsonDeserializer implements IDeserializer {

    private static final Gson GSON = new Gson();

    @Override
    public <T> T transform(String body, Class<T> cls) throws DeserializeException {
        try {
            return GSON.fromJson(body, cls);
        } catch (RuntimeException e) {
            throw new DeserializeException("Json parse error! ", e);
        }
    }
}
