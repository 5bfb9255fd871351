/*
 * Encodes bytes written to it as Base64 onto a wrapped stream. write packs up to three bytes into
 * one 24-bit int, and flushBuffer turns that group into four characters, padding short groups and
 * optionally breaking lines. Callers must call close or flushBuffer at the end, or a final one- or
 * two-byte group is never written.
 */
package com.gartetec.projectcommon.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64编码模块 base64 编码输出流
 */
public class Base64OutputStream extends OutputStream {

    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";


    char pad = '=';

    private OutputStream out = null;
    /**
     * Holds up to three pending bytes: the first in bits 16–23, the second in bits 8–15, the third
     * in bits 0–7.
     */
    private int buffer = 0;
    private int bufferedBytes = 0;
    private int charsOnLine = 0;
    private int lineLength = 0;

    public Base64OutputStream(OutputStream wrappee, int lineLength) {
        out = wrappee;
        this.lineLength = lineLength;
    }

    /**
     * Flushes the decoded byte buffer
     */
    protected void flushBuffer() throws IOException {
        if (bufferedBytes > 0) {
            // A lineLength of zero or less turns line breaks off; otherwise CRLF goes before a
            // group once the current line holds exactly lineLength characters.
            if (lineLength > 0 && charsOnLine == lineLength) {
                out.write("\r\n".getBytes());
                charsOnLine = 0;
            }

            // Each index is one 6-bit slice of the 24-bit group; bytes 0x4D 0x61 0x6E give
            // 0x4D616E and indices 19, 22, 5, 46, which encode as "TWFu".
            int idx1 = buffer << 8 >>> 26;
            int idx2 = buffer << 14 >>> 26;
            int idx3 = buffer << 20 >>> 26;
            int idx4 = buffer << 26 >>> 26;

            char c1 = alphabet.charAt(idx1);
            char c2 = alphabet.charAt(idx2);
            // One pending byte ends in two pad characters, two pending bytes end in one.
            char c3 = (bufferedBytes < 2 ? pad : alphabet.charAt(idx3));
            char c4 = (bufferedBytes < 3 ? pad : alphabet.charAt(idx4));

            out.write(c1);
            out.write(c2);
            out.write(c3);
            out.write(c4);

            charsOnLine = charsOnLine + 4;
            bufferedBytes = 0;
            buffer = 0;
        }
    }

    @Override
    public void close() throws IOException {
        flushBuffer();
        out.close();
    }

    @Override
    public void write(int b) throws IOException {
        // The shift of 16 - 8 * bufferedBytes puts the 1st, 2nd and 3rd byte into their slots; a
        // full group is encoded at once.
        buffer = ((b & 0xFF) << (16 - bufferedBytes * 8)) | buffer;
        bufferedBytes++;

        if (bufferedBytes == 3) {
            flushBuffer();
        }
    }
}
