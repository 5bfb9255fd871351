/*
 * Stand-in for the native library cbd, which can't be had here: the cipher behind the app's
 * com.gartetec.projectcommon.utils.Encryption (its two native methods reach this through
 * stubs/shadows/cbd/ShadowEncryption) and the server stand-in's reading of the passwords it gets.
 * The real cipher is unknown; this is a small reversible one of its own: the UTF-8 bytes, each
 * XORed with a running key byte, so decrypt undoes encrypt and an empty input gives an empty one.
 */
package cbd;

import java.nio.charset.StandardCharsets;

public final class Cbd {

    public static byte[] encrypt(String src) {
        return xor(src.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decrypt(byte[] src) {
        return xor(src);
    }

    private static byte[] xor(byte[] in) {
        byte[] out = new byte[in.length];
        int key = 0x5c;
        for (int i = 0; i < in.length; i++) {
            key = (key * 37 + 11 + i) & 0xff;
            out[i] = (byte) (in[i] ^ key);
        }
        return out;
    }
}
