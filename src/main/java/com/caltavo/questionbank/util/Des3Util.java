/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, using a key and IV
 * built from the class's fixed strings. encode turns UTF-8 text into Base64 ciphertext and decode
 * reverses that, so text round-trips only through these same two methods.
 */
package com.caltavo.questionbank.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * des3 加密解密
 *
 */
public class Des3Util {

    private static final String secretKey = "REPLACE_WITH_24_BYTE_DES3_KEY";
    private static final String iv = "ivholder";
    private static final String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        SecretKey desKey;
        // DESedeKeySpec uses the first 24 bytes of the key's default-charset bytes and throws
        // InvalidKeyException if fewer exist; for CBC the IV must be 8 bytes.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        desKey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, desKey, ips);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        // Base64.DEFAULT breaks long output with newlines, and decode with DEFAULT accepts them.
        return Base64.encodeToString(encryptData, Base64.DEFAULT);
    }

    public static String decode(String encryptText) throws Exception {
        SecretKey desKey;
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        desKey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, desKey, ips);
        byte[] result = cipher.doFinal(Base64.decode(encryptText,Base64.DEFAULT));
        return new String(result, encoding);
    }
}
