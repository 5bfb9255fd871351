/*
 * Drives four of the library's dialogs inside a Robolectric FragmentActivity and checks what each
 * one shows and what its buttons or rows report back. Each fragment test shows its dialog through
 * the support FragmentManager, calls idle(), reads views by id, clicks, idles again, and then
 * asserts on the shared calls list and on whether the dialog is still added or showing. The inner
 * subclasses exist only to route the dialogs' callbacks into that list.
 */
package com.gartetec.projectcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartetec.projectcommon.datepicker.DateRangeDialog;
import com.gartetec.projectcommon.dialog.LoadingDialog;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;
import com.gartetec.projectcommon.dialog.selection.SingleSelectionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DialogsTest {

    private FragmentActivity activity;
    private FragmentManager fm;
    /**
     * Collects every callback in the order it fires. JUnit builds a new test instance for each
     * test, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setupActivity takes the activity through create, start and resume, so fragments can be
        // committed to its manager.
        activity = Robolectric.setupActivity(FragmentActivity.class);
        fm = activity.getSupportFragmentManager();
    }

    /**
     * Fragment commits are asynchronous, and dismissal and click handling can post work to the
     * paused main looper. Running pending transactions first and then the looper makes the
     * dialog's view and its isAdded state reflect every action taken so far. Without this call the
     * dialog's view would not yet exist right after display.
     */
    private void idle() {
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A two-button dialog whose message and left and right labels are fixed by the super
     * constructor. It is public and static with a no-argument constructor because the fragment
     * framework needs that form to re-create it. The test must assign calls before a click,
     * because both handlers write to it.
     */
    public static class ConfirmDialog extends TwoButtonDialog {
        List<String> calls;

        public ConfirmDialog() {
            super("确定删除订单？", "不删", "删除");
        }

        @Override
        protected void onLeftClick() {
            calls.add("left");
        }

        @Override
        protected void onRightClick() {
            calls.add("right");
        }
    }

    @Test
    public void commonDialogButtonsCallListenersAndDismiss() {
        // Runs the same flow twice, each time with a new dialog: the first pass clicks the left
        // button and the second the right. The list therefore ends as left, then right.
        for (int buttonId : new int[]{IdRes.btn_left, IdRes.btn_right}) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.calls = calls;
            dialog.display(fm);
            idle();
            View view = dialog.getView();
            assertEquals("确定删除订单？", ((TextView) view.findViewById(IdRes.tv_message)).getText().toString());
            // A two-button dialog keeps its middle button hidden.
            assertEquals(View.GONE, view.findViewById(IdRes.btn_middle).getVisibility());
            assertEquals("删除", ((TextView) view.findViewById(IdRes.btn_right)).getText().toString());

            view.findViewById(buttonId).performClick();
            idle();
            // Both buttons must dismiss the dialog after running their callback.
            assertFalse(dialog.isAdded());
        }
        assertEquals(Arrays.asList("left", "right"), calls);
    }

    /**
     * Records the name that onItemSelected receives, so the test can check which row was chosen.
     */
    public static class CityDialog extends SingleSelectionDialog {
        List<String> calls;

        @Override
        public void onItemSelected(String itemName) {
            calls.add(itemName);
        }
    }

    @Test
    public void singleSelectionDialogReturnsTheChosenItem() {
        CityDialog dialog = new CityDialog();
        dialog.calls = calls;
        // setItems returns the dialog, so setSelected can be chained. The pre-selected item is the
        // second one, at index 1.
        dialog.setItems(Arrays.asList("南京", "苏州", "无锡")).setSelected("苏州");
        dialog.showDialog(fm);
        idle();
        ListView listView = (ListView) dialog.getView().findViewById(IdRes.listView);
        // Builds row 1 straight from the adapter, so the pre-selected radio button can be checked
        // without the list having laid out any rows.
        View row = listView.getAdapter().getView(1, null, listView);
        assertTrue(((RadioButton) row.findViewById(IdRes.radioBtn)).isChecked());

        // Position 2 picks the third item. The row view passed is null, so the click has to be
        // resolved from the position alone.
        listView.performItemClick(null, 2, 2);
        idle();
        assertEquals(Arrays.asList("无锡"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dateRangeDialogReturnsTheChosenDate() {
        Calendar min = Calendar.getInstance();
        min.set(2026, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(2026, Calendar.DECEMBER, 31);
        Calendar current = Calendar.getInstance();
        current.set(2026, Calendar.MARCH, 5);
        // onDateSet receives a zero-based month, so the recorded text adds one: JUNE, which is 5,
        // is written as 6.
        DateRangeDialog dialog = new DateRangeDialog(activity, "出生日期", min.getTime(), max.getTime(), current.getTime()) {
            @Override
            protected void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calls.add(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        };
        // This dialog is a plain Dialog shown directly, not through the fragment manager, and
        // needs no idle() before its views are read.
        dialog.show();
        DatePicker picker = (DatePicker) dialog.findViewById(IdRes.datePicker);
        // The picker opens on the current date passed to the constructor.
        assertEquals(5, picker.getDayOfMonth());

        // Moves the picker to a new date, then confirms with the positive button. The callback
        // must report the date the picker holds, not the initial one.
        picker.updateDate(2026, Calendar.JUNE, 18);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("2026-6-18"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsItsMessageAndCloseButtonCancels() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setMessage("正在提交订单");
        // With cancelable set, the test expects the close row to be visible and the close image to
        // cancel the dialog.
        dialog.setCancelable(true);
        dialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                calls.add("cancel");
            }
        });
        dialog.showDialog(fm);
        idle();
        View view = dialog.getView();
        assertEquals("正在提交订单", ((TextView) view.findViewById(IdRes.tv_loading_tip)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(IdRes.ll_load_close).getVisibility());

        view.findViewById(IdRes.img_close).performClick();
        idle();
        assertEquals(Arrays.asList("cancel"), calls);
        // After the cancel, the fragment no longer holds a dialog.
        assertNull(dialog.getDialog());
    }
}
