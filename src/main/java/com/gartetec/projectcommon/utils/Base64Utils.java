/*
 * Converts byte arrays or streams to and from Base64 by wrapping the target in Base64OutputStream
 * or the source in Base64InputStream, then pumping bytes through a 1 KB copy loop. The array
 * methods run the stream methods over in-memory streams and rethrow any IOException as a
 * RuntimeException.
 */
package com.gartetec.projectcommon.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64编码模块 base64 编解码
 */
public class Base64Utils {
    public static void decodeStream(InputStream encodedStream, OutputStream decodedStream) throws IOException {
        Base64InputStream in = new Base64InputStream(encodedStream);
        copy(in, decodedStream);
    }

    public static void encodeStream(InputStream decodedStream, OutputStream encodedStream, int lineLength) throws IOException {
        Base64OutputStream out = new Base64OutputStream(encodedStream, lineLength);
        copy(decodedStream, out);
        // flushBuffer rather than close writes the last partial group with its padding while
        // leaving encodedStream open for the caller.
        out.flushBuffer();
    }

    public static byte[] encode(byte[] data) {
        // A line length of 0 gives one unbroken line with no CRLF.
        return encode(data, 0);
    }

    /**
     * Encodes a byte array in base 64 in a line of lineLength characters.
     */
    public static byte[] encode(byte[] data, int lineLength) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            encodeStream(in, out, lineLength);
        } catch (IOException e) {
            // Can't occur working with byte arrays instead of streams
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                in.close();
            } catch (Throwable t) {
            }
            try {
                out.close();
            } catch (Throwable t) {
            }
        }

        // Empty input gives an empty array.
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read = -1;

        // Loops until the source reports end of stream; a short read just writes fewer bytes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static byte[] decode(byte[] encoded) {
        ByteArrayInputStream in = new ByteArrayInputStream(encoded);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            // Malformed Base64, such as a character outside the alphabet or data after padding,
            // makes Base64InputStream throw IOException, which comes out of this method as a
            // RuntimeException.
            decodeStream(in, out);
        } catch (IOException e) {
            // Can't occur working with byte arrays instead of streams
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                in.close();
            } catch (Throwable t) {
            }
            try {
                out.close();
            } catch (Throwable t) {
            }
        }

        return out.toByteArray();
    }
}
