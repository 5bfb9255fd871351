package com.gartetec.projectcommon.utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base64编码模块 base64 解码输入流
 */
public class Base64InputStream extends InputStream {
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    char pad = '=';

    private InputStream source;
    private int[] buffer; // A buffered chunk of decoded bytes
    private int position; // Position in the buffer of the next decoded byte
    private boolean eof;

    /**
     * Construct an input stream wrapper that decodes the given Base 64 stream
     */
    public Base64InputStream(InputStream wrappedStream) {
        position = 0;
        eof = false;

        source = wrappedStream;
    }

    /**
     * Decodes one group of four characters into buffer. CR and LF are skipped. Any other
     * non-alphabet character throws, and so does end of stream inside a group. A clean end of
     * stream leaves an empty buffer and sets eof.
     */
    private void fillBuffer() throws IOException {
        // Read four sextets and write three octets

        char[] buf = new char[4];
        int bufLen = 0;

        while (bufLen < 4) {
            int c = source.read();

            // End of stream: fine only on a group boundary
            if (c == -1) {
                if (bufLen == 0) {
                    buffer = new int[0];
                    eof = true;
                    return;
                }

                throw new IOException("Bad base64 stream");
            }

            char ch = (char) c;

            // Line break, ignore
            if ((alphabet.indexOf(ch) == -1) && ch != pad) {
                if (ch == '\r' || ch == '\n') {
                    continue;
                }

                throw new IOException("Bad base64 stream");
            }

            buf[bufLen++] = ch;
        }

        // Check for pad characters
        boolean hadPad = false;

        // Once a pad appears, the rest of the group must be pads.
        for (int i = 0; i < 4; i++) {
            if (buf[i] == pad) {
                if (!hadPad) {
                    hadPad = true;
                }
            } else {
                if (hadPad) {
                    throw new IOException("Bad base64 stream");
                }
            }
        }

        int octetsOut;

        // A padded group must be the last thing in the stream, with not even a line break after
        // it.
        if (buf[3] == pad) {
            // Should be at the end of the stream
            if (source.read() != -1) {
                throw new IOException("Bad base64 stream");
            }

            eof = true;
            // "xx==" yields one byte and "xxx=" yields two.
            octetsOut = (buf[2] == pad ? 1 : 2);
        } else {
            octetsOut = 3;
        }

        int sextets = 0;

        // Packs four 6-bit values into 24 bits. For example, "TWFu" gives 19, 22, 5, 46, which is
        // 0x4D616E and splits into the bytes 77, 97, 110.
        for (int i = 0; i < 4; i++) {
            if (buf[i] != pad) {
                sextets = sextets | alphabet.indexOf(buf[i]) << 6 * (3 - i);
            }
        }

        buffer = new int[octetsOut];

        for (int i = 0; i < octetsOut; i++) {
            buffer[i] = sextets >>> 8 * (2 - i) & 0xFF;
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        // Refills only when the previous group is used up. An empty refill means a clean end of
        // stream.
        if (buffer == null || position == buffer.length) {
            if (eof) {
                return -1;
            }

            fillBuffer();

            if (buffer.length == 0) {
                buffer = null;
                return -1;
            }

            position = 0;
        }

        return buffer[position++];
    }
}
