package com.gartetec.js12328;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows puts the tab indicators on the TabHost instead of its
 * TabWidget; these empty shadows take their place, so the framework's TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for the tab specs, which keep their indicators. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
