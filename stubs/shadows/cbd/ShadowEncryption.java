/*
 * Stand-in for the native library cbd (stubs/), on the Java side: a Robolectric shadow of the
 * app's Encryption, registered in src/test/resources/robolectric.properties for every test and
 * the start command. Its static initializer loads no library (a native library loads into one
 * class loader only, and Robolectric makes one per sandbox); its native encrypt and decrypt run
 * the cipher of stubs/java/cbd/Cbd. The Encryption class itself stays unchanged.
 */
package cbd;

import com.gartetec.projectcommon.utils.Encryption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Encryption.class)
public class ShadowEncryption {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte[] encrypt(String src) {
        return Cbd.encrypt(src);
    }

    @Implementation
    protected static byte[] decrypt(byte[] src) {
        return Cbd.decrypt(src);
    }
}
