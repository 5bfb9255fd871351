/*
 * Checks the input validators, the number formatting and the Base64 codec that forms and prices
 * rely on, at the edges of each rule: lengths just inside and just outside the limits, null or
 * empty input, and malformed encodings.
 */
package com.gartetec.projectcommon.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The input and number rules the forms and prices rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void inputValidator() {
        assertTrue(InputValidator.isValidUsername("abc123"));
        // Five characters fail where six pass. An underscore is rejected, and 19 characters are
        // too long.
        assertFalse(InputValidator.isValidUsername("abc12"));
        assertFalse(InputValidator.isValidUsername("abc_123"));
        assertFalse(InputValidator.isValidUsername("abcdefghij123456789"));

        // Any characters count, including @ and a space. Six are enough, while 5 and 19 are out of
        // range, and null gives false rather than an exception.
        assertTrue(InputValidator.isValidPasswordLength("p@ss w"));
        assertFalse(InputValidator.isValidPasswordLength("12345"));
        assertFalse(InputValidator.isValidPasswordLength("1234567890123456789"));
        assertFalse(InputValidator.isValidPasswordLength(null));

        assertTrue(InputValidator.isSixDigitCode("123456"));
        assertFalse(InputValidator.isSixDigitCode("12345"));

        assertTrue(InputValidator.isValidPhoneNumber("13912345678"));
        // A 147 prefix is accepted and a 146 prefix rejected. A 10-digit number and empty text
        // also fail.
        assertTrue(InputValidator.isValidPhoneNumber("14712345678"));
        assertFalse(InputValidator.isValidPhoneNumber("14612345678"));
        assertFalse(InputValidator.isValidPhoneNumber("1391234567"));
        assertFalse(InputValidator.isValidPhoneNumber(""));
    }

    @Test
    public void numberText() {
        assertEquals("3", NumberTextUtils.formatFloat(3.0f));
        // One decimal place at most: 3.14 becomes 3.1, and 2.96 rounds to 3.0, whose trailing zero
        // is dropped.
        assertEquals("3.1", NumberTextUtils.formatFloat(3.14f));
        assertEquals("3", NumberTextUtils.formatFloat(2.96f));
        assertEquals("12.5", NumberTextUtils.formatNumericString("12.50"));
        // Text that is not numeric comes back unchanged, and null becomes empty text.
        assertEquals("abc", NumberTextUtils.formatNumericString("abc"));
        assertEquals("", NumberTextUtils.formatNumericString(null));
    }

    @Test
    public void base64() {
        // Every 3 input bytes become 4 characters. Two leftover bytes get one padding sign and one
        // leftover byte gets two.
        assertEquals("TWFu", ascii(Base64Utils.encode(bytes("Man"))));
        assertEquals("TWE=", ascii(Base64Utils.encode(bytes("Ma"))));
        assertEquals("TQ==", ascii(Base64Utils.encode(bytes("M"))));
        // A line length of 4 puts CRLF after every 4 characters but not after the last line.
        assertEquals("TWFu\r\nTWFu\r\nTQ==", ascii(Base64Utils.encode(bytes("ManManM"), 4)));

        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        // All 256 byte values must survive a round trip through 76-character lines, so decoding
        // has to skip the CRLF breaks.
        assertArrayEquals(all, Base64Utils.decode(Base64Utils.encode(all, 76)));
        assertEquals("Ma", ascii(Base64Utils.decode(bytes("TWE="))));
        try {
            // The asterisk is not in the Base64 alphabet, so decoding must throw a
            // RuntimeException.
            Base64Utils.decode(bytes("T*E="));
            fail("malformed input must not decode");
        } catch (RuntimeException expected) {
        }
    }

    private static byte[] bytes(String s) {
        // US_ASCII fits here because Base64 text and the test inputs are all ASCII.
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static String ascii(byte[] b) {
        return new String(b, StandardCharsets.US_ASCII);
    }
}
