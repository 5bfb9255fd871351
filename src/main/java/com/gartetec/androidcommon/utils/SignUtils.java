/*
 * Computes a lowercase hex MD5 digest of a string's UTF-8 bytes.
 */
package com.gartetec.androidcommon.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名
 */
public class SignUtils {

    /**
     * @return 内容（UTF-8）的MD5，32位小写十六进制
     */
    public static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF drops sign extension and %02x pads to two digits, so byte -1
                // gives ff and byte 10 gives 0a; 16 bytes make 32 chars.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
