/*
 * Builds the digests and signature used to sign requests: parameters are sorted and joined, then
 * hashed with MD5 into lowercase hex, and the RSA step is left to RsaEncryptor. Each method
 * returns null instead of throwing when hashing or signing fails.
 */
package com.ju.lib.datacommunication.network.http.core.signature;

import android.text.TextUtils;

import com.ju.component.rights.gamesdk.util.RsaEncryptor;

import java.security.Key;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing: MD5 hex digests for the X-Sign-For header, and the RSA "sign" parameter
 * (RSA/ECB/PKCS1 over the MD5 digest, as RsaEncryptor does it).
 */
public class HiCloudKey {

    /**
     * MD5 of the parameters as "k1=v1&k2=v2", sorted by key, empty values left out.
     */
    public static String encyptMapMD5(Map<String, String> params) {
        // Example: b=2, a=1 and an empty c join as a=1&b=2; sorting makes the digest the same
        // whatever order the map holds.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                sb.append(sb.length() == 0 ? "" : "&").append(key).append('=').append(value);
            }
        }
        return encyptStringMD5(sb.toString());
    }

    public static String encyptStringMD5(String content) {
        try {
            // UTF-8 bytes make the same text hash the same on every device; MD5 gives 16 bytes, so
            // the result is 32 hex characters.
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff keeps a negative byte from printing as a sign-extended value,
                // so each byte gives exactly two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when the key is missing or the cipher fails.
     */
    public static String encyptRSA(String content, Key key) {
        try {
            return RsaEncryptor.rsaSignMd5(content, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static Key getPublicKey() {
        return RsaEncryptor.getPublicKey();
    }
}
