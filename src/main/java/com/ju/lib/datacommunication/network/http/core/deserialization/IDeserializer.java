package com.ju.lib.datacommunication.network.http.core.deserialization;

/**
 * Turns a response body into an object of the given class.
 */
public interface IDeserializer {

    <T> T transform(String body, Class<T> cls) throws DeserializeException;
}
