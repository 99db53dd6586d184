/*
 * Lets the caller decide whether an answer really came from its server before the answer is
 * accepted.
 */
package com.ju.lib.datacommunication.network.http.core.signature;

import com.ju.lib.datacommunication.network.http.core.HiResponse;

/**
 * Check of a successful answer's signature; an answer that fails it is reported as
 * HiHttpClient.ERROR_SIGNATURE.
 */
public interface ISignature {

    boolean verify(HiResponse response);
}
