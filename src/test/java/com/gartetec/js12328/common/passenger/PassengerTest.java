/*
 * Covers the passenger list reached from the mine tab's passenger entry, together with its add and
 * edit form. setUp logs in, opens the list and waits for it to load; each test then reads the rows
 * as one string built by AppHost.rows. The list always starts the form for a result with request
 * code 0. form() stores that intent in started, and back() returns the form's result to the list
 * only when the form is finishing, so a rejected submission leaves the list as it was. Dialog
 * fragments are found through the fragment manager and answered with their right (confirm) or left
 * button.
 */
package com.gartetec.js12328.common.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The member's passengers, from the mine tab's entry: the list, adding, editing and deleting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PassengerTest {

    private AppHost host;
    private PassengerListActivity list;
    // Set by form() and read by back(), so form() must run before any submit.
    private Intent started;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // A logged-in member; the passenger entry is on the mine tab, index 3.
        MainActivity main = host.loggedInMain("13800138000", "123456");
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_passenger).performClick();
        list = (PassengerListActivity) AppHost.next(main);
        // Lets the list load before the first read.
        AppHost.run(3000);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String rows() {
        return AppHost.rows((ListView) list.findViewById(R.id.listView));
    }

    /** Pulls the list down past the header's height and lets go. */
    private void pullDown() {
        AppHost.drag(list.findViewById(R.id.pull_to_refresh_layout), 10, 400);
        AppHost.run(3000);
    }

    /** The right ("ok") button of the dialog fragment the activity shows. */
    private static void confirm(FragmentActivity activity) {
        // Clicks the right button of every dialog fragment present, so only the dialog meant to be
        // confirmed should be showing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                fragment.getView().findViewById(R.id.btn_right).performClick();
            }
        }
        AppHost.run(3000);
    }

    /** Opens the add/edit form that the list started. */
    private AddOrUpdatePassengerActivity form() {
        // The list starts the form with request code 0 for adding and for editing alike.
        started = AppHost.startedForResult(list, 0);
        return (AddOrUpdatePassengerActivity) AppHost.show(started);
    }

    /** Fills and submits the form; the result it closes with goes back to the list. */
    private void submit(AddOrUpdatePassengerActivity form, String name, String idNo, String phone) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_certificate_no)).setText(idNo);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(phone);
        form.findViewById(R.id.btn_submit).performClick();
        AppHost.run(3000);
        // Handing back is tried after every submit, whether or not the submit succeeded.
        back(form);
    }

    /** Once the form has closed, hands its result back to the list. */
    private void back(AddOrUpdatePassengerActivity form) {
        // A form that stays open, after a validation failure or with a confirm dialog pending,
        // sends nothing back.
        if (form.isFinishing()) {
            shadowOf(list).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            AppHost.run(3000);
        }
    }

    @Test
    public void listShowsStandInsPassengersReloadsOnPullDownAndShowsEmptyState() throws Exception {
        // Each row gives name, document type and a masked number. An 18-character ID shows its
        // first and last four characters with ten stars between; a 9-character passport shows its
        // first and last four with one star.
        assertEquals("|张伟|身份证|3201**********2013||李娜|身份证|3205**********3029||王芳|护照|E123*5678|", rows());

        // Posted straight to the server, so the list stays unchanged until it is pulled down.
        host.post("addlinker", "{\"memberId\":\"10001\",\"fullName\":\"赵六\","
                + "\"identityInfo\":{\"certTypeId\":\"1\",\"certNumberTrue\":\"G12345678\"},\"birthday\":\"1980-01-02\"}");
        assertFalse(rows().contains("赵六"));
        // Pulling down reloads the list, and the posted passenger appears last.
        pullDown();
        assertTrue(rows(), rows().endsWith("|赵六|护照|G123*5678|"));

        // Four deletions by linker id empty the member's list, and the layout then shows its
        // empty-state message.
        for (String id : new String[] {"501", "502", "503", "504"}) {
            host.post("deletelinker", "{\"memberId\":\"10001\",\"linkerId\":\"" + id + "\"}");
        }
        pullDown();
        assertTrue(AppHost.texts(list.findViewById(R.id.stateful_layout)).contains("暂无常用旅客，请添加"));
    }

    @Test
    public void addChecksNameAndIdNumberShowsStandInsErrorAndAddsPassenger() {
        list.findViewById(R.id.ll_add_passenger).performClick();
        AddOrUpdatePassengerActivity form = form();
        // The app's own prompts, not the stand-in's ("请填写乘客姓名", "请填写证件号码"): nothing is sent.
        submit(form, "", "320106198503122013", "");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(form, "钱七", "", "");
        assertEquals("请输入证件号码", ShadowToast.getTextOfLatestToast());
        // A number that differs from the seeded valid ID only in its last digit fails the app's ID
        // check, and the form stays open.
        submit(form, "钱七", "320106198503122014", "");
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // A passport asks for gender and birthday.
        form.findViewById(R.id.ll_passenger_type).performClick();
        AppHost.run(200);
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            ((ListView) fragment.getView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        }
        AppHost.run(200);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_birthday).getVisibility());
        form.findViewById(R.id.ll_birthday).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(1995, 5, 18);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        assertEquals("1995-06-18", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        form.findViewById(R.id.rb_woman).performClick();
        // An 8-character passport number is listed unmasked, unlike the 9-character ones.
        submit(form, "钱七", "P7654321", "13700137000");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(), rows().endsWith("|钱七|护照|P7654321|"));
    }

    @Test
    public void addingAListedIdNumberOffersToUpdateThatPassenger() {
        list.findViewById(R.id.ll_add_passenger).performClick();
        AddOrUpdatePassengerActivity form = form();
        // Uses the first listed passenger's ID with a new name. The form asks whether to update
        // that passenger, and confirming renames the first row without adding a new one.
        submit(form, "张伟伟", "320106198503122013", "");
        assertFalse(form.isFinishing());
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SubmitConfirmDialog) {
                assertTrue(AppHost.texts(fragment.getView()).contains("该证件号码已存在"));
                fragment.getView().findViewById(R.id.btn_right).performClick();
            }
        }
        AppHost.run(3000);
        back(form);
        assertEquals("|张伟伟|身份证|3201**********2013||李娜|身份证|3205**********3029||王芳|护照|E123*5678|", rows());
    }

    @Test
    public void editChangesThePassengerOnTheStandIn() {
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // The third row's edit icon; its form comes prefilled, birthday included.
        listView.getAdapter().getView(2, null, listView).findViewById(R.id.iv_edit).performClick();
        AddOrUpdatePassengerActivity form = form();
        assertEquals("王芳", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("1992-11-05", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        submit(form, "王芳芳", "E87654321", "");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edited 9-character passport is masked the same way: E87654321 becomes E876*4321.
        assertTrue(rows(), rows().endsWith("|王芳芳|护照|E876*4321|"));
    }

    @Test
    public void tappingARowOpensItsEditForm() {
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // A plain tap on the second row opens the same form for that passenger.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        assertEquals("李娜", ((TextView) form().findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void deleteAfterLongPressAndConfirm() {
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // A long press on position 1 offers deletion; the left button cancels it, and the
        // passenger stays.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        AppHost.run(200);
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            fragment.getView().findViewById(R.id.btn_left).performClick();
        }
        AppHost.run(3000);
        assertTrue(rows().contains("李娜"));

        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        AppHost.run(200);
        // Confirming with the right button deletes the passenger, and the reloaded list no longer
        // has that row.
        confirm(list);
        assertEquals("|张伟|身份证|3201**********2013||王芳|护照|E123*5678|", rows());
    }
}
