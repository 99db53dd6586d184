// Stand-in for the vendor's check of its servers' JSON reply signatures: the signing scheme and key
// are the vendor's, so no reply is rejected here.
package com.ju.lib.datacommunication.network.http.core.signature;

import com.ju.lib.datacommunication.network.http.core.HiResponse;

public class JsonSignature implements ISignature {

    public static JsonSignature createJsonSignature() {
        return new JsonSignature();
    }

    @Override
    public boolean verify(HiResponse response) {
        // The response is never read, so unsigned or altered replies pass too.
        return true;
    }
}
