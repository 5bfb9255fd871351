/*
 * Walks the feedback screen from the mine tab and checks its three outcomes in order. The feedback
 * types load, and a submit with only a phone number is refused while the screen stays open. After
 * one type is checked, a second submit brings the thanks toast and closes the screen. Every wait
 * is a fixed AppHost.run period rather than a polled condition.
 */
package com.gartetec.js12328.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from the mine tab: the types come from the server stand-in, an empty feedback is
 * refused, a filled one is saved and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class FeedbackTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void typesLoadEmptyIsRefusedFilledIsSavedAndCloses() {
        MainActivity main = AppHost.main();
        // Tab index 3 is the mine tab, which holds the feedback entry.
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_suggest).performClick();
        SuggestActivity suggest = (SuggestActivity) AppHost.next(main);
        // The types arrive from the server, so the adapter is read only after this run.
        AppHost.run(1000);
        GridView types = (GridView) suggest.findViewById(R.id.gv_suggest_types);
        assertEquals(5, types.getAdapter().getCount());
        // getChildAt reads a laid-out cell, so index 1 matches adapter position 1 only while the
        // grid is unscrolled.
        CheckBox payment = (CheckBox) types.getChildAt(1).findViewById(R.id.tv_suggest);
        assertEquals("支付问题", payment.getText().toString());

        ((EditText) suggest.findViewById(R.id.tv_phone_number)).setText("13912345678");
        suggest.findViewById(R.id.btn_submit).performClick();
        // The refusal toast is read after a run, so a toast posted on a later pass of the looper
        // is still seen.
        AppHost.run(500);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());

        // A checked type is enough, and it stays checked when its row is bound again.
        payment.performClick();
        // Binding position 1 again with no convertView shows that the adapter keeps the checked
        // state, not just the clicked CheckBox.
        assertTrue(((CheckBox) types.getAdapter().getView(1, null, types).findViewById(R.id.tv_suggest)).isChecked());
        suggest.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(suggest.isFinishing());
    }
}
