/*
 * Wraps native encrypt and decrypt routines from a JNI library loaded when the class initializes,
 * and carries the ciphertext as Base64 text: encryptToBase64 encrypts and then encodes,
 * decryptFromBase64 decodes and then decrypts.
 */
package com.gartetec.projectcommon.utils;

/**
 * 加解密，结果以Base64形式传递
 */
public class Encryption {

    static {
        System.loadLibrary("cbd");
    }

    /**
     * 加密
     */
    private native static byte[] encrypt(String src);

    /**
     * 解密
     */
    private native static byte[] decrypt(byte[] src);

    /**
     * 加密+Base64
     *
     * @param str 加密的字符串
     * @return 返回Base64后的字符串
     */
    public static String encryptToBase64(String str) {
        byte[] encryptStringByte = encrypt(str);
        return new String(Base64Utils.encode(encryptStringByte));
    }

    /**
     * Base64+解密
     *
     * @param str Base64后的密文
     * @return 解密后的明文
     */
    public static String decryptFromBase64(String str) {
        byte[] baseData = Base64Utils.decode(str.getBytes());
        // new String and getBytes both use the platform default charset.
        return new String(decrypt(baseData));
    }

}
