/*
 * Encrypts a string with Triple DES in CBC mode with PKCS5 padding, using a fixed key and IV, and
 * returns the ciphertext as Base64Encoder text.
 */
package com.melvetix.common.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3des加密
 */
public class TripleDesEncryptor {

    public static String encrypt(String msg) {
        // The result stays empty if any step throws, so callers get an empty string rather than an
        // exception.
        String result = "";
        try {
            final byte[] desKey = "REPLACE_WITH_YOUR_3DES_KEY_OF_AT_LEAST_24_BYTES"
                .getBytes();
            final byte[] keyiv = "01234567".getBytes();
            // DESedeKeySpec reads the first 24 key bytes, and the 8-byte IV matches the DES block
            // size.
            DESedeKeySpec dks = new DESedeKeySpec(desKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(keyiv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ips);
            result = Base64Encoder.encode(cipher.doFinal(msg.getBytes("utf-8")))
                .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
