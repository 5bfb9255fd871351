/*
 * Checks HttpPostCache on a postCache folder in the app cache directory: the first put for a key
 * wins, a missing key reads as an empty string, the entry survives reopening the cache from disk,
 * and remove deletes it.
 */
package com.gartetec.androidcommon.httpclient.httpcache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HttpPostCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File dir = new File(context.getCacheDir(), "postCache");

    /** 丢掉进程内的单例，下次getInstance重新打开磁盘上的缓存 */
    @After
    public void dropInstance() throws Exception {
        Field instance = HttpPostCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void entrySurvivesReopenAndIsRemoved() throws Exception {
        HttpPostCache cache = HttpPostCache.getInstance(context, dir, 1024 * 1024);
        cache.put("getbusschedule", "{\"a\":1}");
        // 已有的条目不被覆盖
        cache.put("getbusschedule", "{\"a\":2}");
        assertEquals("", cache.get("getholiday"));

        // Called mid-test so that the next getInstance reads from disk, proving the first value
        // was stored there.
        dropInstance();
        cache = HttpPostCache.getInstance(context, dir, 1024 * 1024);
        assertEquals("{\"a\":1}", cache.get("getbusschedule"));

        cache.remove("getbusschedule");
        // After remove, the key reads as an empty string, like a key that was never stored.
        assertEquals("", cache.get("getbusschedule"));
    }
}
