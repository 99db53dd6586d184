/*
 * Lets an enqueued request report back, either with an answer or with the exception that stopped
 * it.
 */
package com.ju.lib.datacommunication.network.http.core;

/**
 * Result of an enqueued request: response for any answer of the server, failure when no answer
 * came (or the answer failed its signature check).
 */
public interface ICallback {

    void response(HiResponse response) throws HttpException;

    void failure(HiRequest request, HiResponse.Trace trace, Exception e);
}
