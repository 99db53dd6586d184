/*
 * Provides an RSA public key built from a Base64 X.509 encoding held in the class, and produces
 * Base64 signatures by RSA-encrypting an MD5 digest. getPublicKey builds the key once and caches
 * it, while rsaSignMd5 works with whatever key it is given.
 */
package com.ju.component.rights.gamesdk.util;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    private static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
    private static final String RSA = "RSA";
    private static final String MD5 = "MD5";

    private static PublicKey publicKey;
    private static PrivateKey privateKey;

    private static PublicKey createPublicKey() throws Exception {
        String encodedKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK26F0+yIWMxpW4WW7vsrwLl8kp8isCarBGv54xOK468ZD6FbOMZAOSj8JBr0IpUzv5w+hURR6W4oINsI4o5CEMCAwEAAQ==";
        byte[] keyBytes = Base64.decode(encodedKey, 0);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * Lazy, double-checked creation under the class lock; if building the key fails, the error is
     * printed, null is returned and the next call tries again.
     */
    public static PublicKey getPublicKey() {
        if (publicKey == null) {
            synchronized (RsaEncryptor.class) {
                if (publicKey == null) {
                    try {
                        publicKey = createPublicKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return publicKey;
    }

    /**
     * Hashes the default-charset bytes of str with MD5 into 16 bytes, encrypts them with PKCS#1
     * padding under key, and Base64-encodes the result without line breaks; the output length
     * follows the key's modulus size. Cipher and digest errors propagate to the caller.
     */
    public static String rsaSignMd5(String str, Key key) throws Exception {
        Cipher cipher;
        cipher = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        MessageDigest sha = MessageDigest.getInstance(MD5);
        sha.reset();
        byte[] shaBytes = sha.digest(str.getBytes());
        return Base64.encodeToString(cipher.doFinal(shaBytes), Base64.NO_WRAP);
    }

}
