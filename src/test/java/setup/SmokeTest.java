package setup;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("江苏客运", app.getString(com.gartetec.js12328.R.string.app_name));
        assertEquals("android.support.v4.app.Fragment", android.support.v4.app.Fragment.class.getName());
    }
}
