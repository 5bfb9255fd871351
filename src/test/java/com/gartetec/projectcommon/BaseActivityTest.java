/*
 * Tests BaseActivity's custom action bar in a minimal TitledActivity under TestApplication. The
 * first test shows that the title set in onCreate is the first child of the custom view container
 * and that clicking the back image finishes the activity. The second test adds a text menu and
 * then an icon menu with the same listener. The icon replaces the text, leaving one child, and one
 * click on each gives a count of 2.
 */
package com.gartetec.projectcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.projectcommon.views.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BaseActivityTest {

    /**
     * The content is a bare View, so only BaseActivity's own title bar is being tested.
     */
    public static class TitledActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new View(this));
            setTitle("车票查询");
        }
    }

    @Test
    public void showsCustomTitleBarAndBackFinishes() {
        TitledActivity activity = Robolectric.setupActivity(TitledActivity.class);
        // The custom view is cast to TitleBar, so that cast fails if BaseActivity installs any
        // other view.
        TitleBar titleBar = (TitleBar) activity.getActionBar().getCustomView();

        ViewGroup customView = (ViewGroup) titleBar.findViewById(IdRes.ll_custom_view);
        assertEquals("车票查询", ((TextView) customView.getChildAt(0)).getText().toString());
        ImageView back = (ImageView) titleBar.findViewById(IdRes.img_actionbar_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textAndIconMenusFireTheirListeners() {
        TitledActivity activity = Robolectric.setupActivity(TitledActivity.class);
        // AtomicInteger lets the anonymous listener change a count held in a final local variable.
        final AtomicInteger clicks = new AtomicInteger();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.incrementAndGet();
            }
        };
        ViewGroup menu = (ViewGroup) activity.getActionBar().getCustomView().findViewById(IdRes.ll_menu);

        assertTrue(activity.setTextMenuOnActionBar("保存", listener));
        assertEquals("保存", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();

        assertTrue(activity.setImageMenuOnActionBar(DrawableResources.ic_text_clear, listener));
        // A single child after the second call shows that setImageMenuOnActionBar replaces the
        // text menu instead of adding next to it.
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        assertEquals(2, clicks.get());
    }
}
