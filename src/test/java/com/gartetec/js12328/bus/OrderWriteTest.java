/*
 * Drives BusOrderWriteActivity from a logged-in search through to the pay counter. Each test first
 * calls write(row), which stores the form in the write field that every other helper reads.
 * Screens the form starts are shown through AppHost by request code: 101 passenger list, 102
 * ticket taker, 103 contacts, 106 children, 107 insurance. returnTo feeds each screen's result
 * back after checking that the screen finished. openList stores its intent in listStarted, which
 * pick and the tests pass on to returnTo. orders() queries the member's orders, so the submit
 * tests can tell whether an order was made.
 */
package com.gartetec.js12328.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.bus.ui.orderwrite.BusOrderWriteActivity;
import com.gartetec.js12328.common.passenger.PassengerListActivity;
import com.gartetec.js12328.common.payment.PayCounterActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;


/**
 * Writing an order for a schedule chosen in the search result, through to the pay counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OrderWriteTest {

    private AppHost host;
    // Set by write(row) and null before it, so every other helper needs write to run first.
    private BusOrderWriteActivity write;
    // The intent of the list most recently opened by openList. returnTo needs it to deliver the
    // list's result under the right request code.
    private Intent listStarted;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Searches tomorrow's schedules from Nanjing to Suzhou on the home tab and taps the given row
     * of the result: 0 is 06:30 NS01 (¥66, child ¥33), 1 is 07:10 NZ01 (¥58, two seats).
     */
    private void write(int row) throws Exception {
        MainActivity main = host.loggedInMain("13800138000", "123456");
        ((TextView) main.findViewById(R.id.tv_start_station)).setText("南京");
        ((TextView) main.findViewById(R.id.tv_arrive_station)).setText("苏州");
        main.findViewById(R.id.bt_search).performClick();
        Activity result = AppHost.next(main);
        // The first 3 s lets the result load. The day-after click then moves the search one day,
        // and another 3 s reloads the list before a row is tapped.
        AppHost.run(3000);
        result.findViewById(R.id.ll_search_result_day_after).performClick();
        AppHost.run(3000);
        ((ListView) result.findViewById(R.id.listView)).performItemClick(null, row, row);
        write = (BusOrderWriteActivity) AppHost.next(result);
        AppHost.run(500);
    }

    private String screen() {
        return AppHost.texts(write.getWindow().getDecorView());
    }

    private String total() {
        return ((TextView) write.findViewById(R.id.tv_bus_order_edit_price_total)).getText().toString();
    }

    /** The rows of the passenger (or ticket collector) list of the form. */
    private ListView passengers(int viewId) {
        // The passenger view and the ticket-taker view each hold their own ListView with id lv, so
        // the outer id chooses which one.
        return (ListView) write.findViewById(viewId).findViewById(R.id.lv);
    }

    /** Feeds the result of the activity to the form that started it for the request code. */
    private void returnTo(Intent started, Activity finished) {
        // Fails the test at once if the screen did not finish, e.g. when a confirm tap was
        // refused, instead of passing on a result that was never set.
        assertTrue(finished.isFinishing());
        shadowOf(write).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.run(200);
    }

    /** The ok menu of the title bar. */
    private static View okMenu(Activity activity) {
        // The ok menu is the first child of ll_menu in the custom title bar.
        return ((ViewGroup) activity.getActionBar().getCustomView().findViewById(R.id.ll_menu)).getChildAt(0);
    }

    /** Taps the ok menu of the title bar. */
    private static void menu(Activity activity) {
        okMenu(activity).performClick();
    }

    /** Opens the passenger list from the form's passenger or ticket collector view. */
    private Activity openList(int viewId, int requestCode) {
        write.findViewById(viewId).findViewById(R.id.ll_chose_multi_item).performClick();
        AppHost.run(3000);
        // The tap must have started an activity for requestCode. AppHost.show then shows it, and 3
        // s lets its passengers load.
        listStarted = AppHost.startedForResult(write, requestCode);
        Activity list = AppHost.show(listStarted);
        AppHost.run(3000);
        return list;
    }

    /** Opens the passenger list from the form, ticks the named passengers and confirms. */
    private void pick(String... names) {
        Activity list = openList(R.id.view_bus_order_edit_passenger, 101);
        ListView listView = (ListView) list.findViewById(R.id.listView);
        for (String name : names) {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                // A fresh row view is built for each position so its texts can be searched for the
                // name between bars. That same view is passed to the item click.
                View row = listView.getAdapter().getView(i, null, listView);
                if (AppHost.texts(row).contains("|" + name + "|")) {
                    listView.performItemClick(row, i, i);
                }
            }
        }
        // The ok menu confirms the ticks, and the list's result then goes back to the form under
        // request code 101.
        menu(list);
        returnTo(listStarted, list);
    }

    /** Taps "submit order", a second after any earlier tap as the button asks. */
    private void submit() {
        AppHost.run(3000);
        write.findViewById(R.id.bt_bus_order_edit_pay).performClick();
        AppHost.run(3000);
    }

    /** The activity that the form started last, all others it started being dropped. */
    private String started() {
        Intent intent = shadowOf(write).getNextStartedActivity();
        // getNextStartedActivity removes each intent it returns. The loop drains the rest, so a
        // later call sees only activities started after this one.
        while (shadowOf(write).getNextStartedActivity() != null) {
            continue;
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The message of the dialog the form shows last, which is then closed. */
    private String dialog() {
        AppHost.run(200);
        String message = null;
        for (Fragment fragment : write.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                // Each DialogFragment found is dismissed. If there are several, the message
                // returned is from the last one in the manager's list.
                message = ((TextView) fragment.getView().findViewById(R.id.tv_message)).getText().toString();
                ((DialogFragment) fragment).dismiss();
            }
        }
        AppHost.run(200);
        return message;
    }

    /** Taps the delete icon of the row and confirms. */
    private void delete(ListView list, int row) {
        // The delete icon is found on a row view built by the adapter. After 200 ms the confirm
        // dialog is up, and its right button is clicked on every fragment shown.
        list.getAdapter().getView(row, null, list).findViewById(R.id.iv_item_passenger_del).performClick();
        AppHost.run(200);
        for (Fragment fragment : write.getSupportFragmentManager().getFragments()) {
            fragment.getView().findViewById(R.id.btn_right).performClick();
        }
        AppHost.run(200);
    }

    @Test
    public void scheduleShowsAndPassengersArePickedUpToTheLimitAndRemovedWithConfirm() throws Exception {
        write(0);
        // The form shows row 0's schedule, price, and both cities and stations. With no passenger
        // chosen, the total is ¥0.
        assertTrue(screen(), screen().startsWith("车次：NS01|票价 ¥66|南京|南京客运南站|06:30|"));
        assertTrue(screen().contains("|苏州|苏州北广场汽车站|"));
        assertEquals("订单总额 ¥0", total());

        // A fourth passenger is added from the list, then a fourth tick is refused.
        Activity list = openList(R.id.view_bus_order_edit_passenger, 101);
        assertTrue(AppHost.texts(list.getActionBar().getCustomView()).contains("选择乘客|"));
        // Adding a passenger opens a form with request code 0 from the list. Submitting it and
        // feeding its result back grows the list to four rows.
        list.findViewById(R.id.ll_add_passenger).performClick();
        Intent add = AppHost.startedForResult(list, 0);
        Activity form = AppHost.show(add);
        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.et_certificate_no)).setText("320583198808081237");
        form.findViewById(R.id.btn_submit).performClick();
        AppHost.run(3000);
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppHost.run(3000);
        ListView listView = (ListView) list.findViewById(R.id.listView);
        assertEquals(4, listView.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            listView.performItemClick(listView.getAdapter().getView(i, null, listView), i, i);
        }
        assertEquals("最多只能选择3位", ShadowToast.getTextOfLatestToast());
        menu(list);
        returnTo(listStarted, list);

        ListView chosen = passengers(R.id.view_bus_order_edit_passenger);
        // Each chosen row shows a name, a masked certificate number and a tag. The first passenger
        // is tagged as ticket taker and the others as default. The taker view starts with the
        // first passenger, and the phone field starts with the login number.
        assertEquals("张伟|身份证 : 3201**********2013|取票人|李娜|身份证 : 3205**********3029|默认|王芳|护照 : E123*5678|默认|",
                AppHost.rows(chosen));
        assertEquals("张伟|身份证 : 3201**********2013||", AppHost.rows(passengers(R.id.view_bus_order_edit_get_ticket)));
        assertEquals("13800138000", ((EditText) write.findViewById(R.id.ed_bus_order_edit_phone_content)).getText().toString());
        // Three tickets at ¥66 and the ¥2 insurance for the two ID card holders.
        assertEquals("订单总额 ¥202", total());

        delete(chosen, 1);
        // Removing row 1, an ID card holder, leaves two tickets at ¥66 and one ¥2 insurance: 132 +
        // 2 = 134.
        assertEquals("张伟|身份证 : 3201**********2013|取票人|王芳|护照 : E123*5678|默认|", AppHost.rows(chosen));
        assertEquals("订单总额 ¥134", total());
    }

    /** The fragment of the given class that the activity shows. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A missing fragment fails the test, with the class as the message.
        throw new AssertionError(type);
    }

    /** Opens the child ticket screen, taps "+" on the page of the given fragment and confirms. */
    private void addChildren(Class<? extends Fragment> page, int taps) {
        write.findViewById(R.id.tv_add_child_ticket).performClick();
        // The child screen is opened under request code 106 and holds one fragment per page, found
        // by class.
        Intent started = AppHost.startedForResult(write, 106);
        FragmentActivity children = (FragmentActivity) AppHost.show(started);
        AppHost.run(200);
        View view = fragment(children, page).getView();
        for (int i = 0; i < taps; i++) {
            // Each tap on + asks for one more child. Taps past the limit are refused with a toast.
            view.findViewById(R.id.btn_add).performClick();
        }
        view.findViewById(R.id.bt_confirm).performClick();
        returnTo(started, children);
    }

    @Test
    public void childTicketsAndCarriedChildrenAreAddedWithinTheirLimits() throws Exception {
        write(0);
        write.findViewById(R.id.tv_add_child_ticket).performClick();
        // Without passengers the child screen is not opened; a toast asks for a passenger first.
        assertEquals("请添加乘客", ShadowToast.getTextOfLatestToast());
        pick("张伟", "李娜");
        // Two ID card holders: 2 × 66 + 2 × 2 = 136.
        assertEquals("订单总额 ¥136", total());

        addChildren(com.gartetec.js12328.bus.ui.orderwrite.ChildTicketFragment.class, 3);
        assertEquals("最多只能添加2位儿童", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.rows(passengers(R.id.view_bus_order_edit_passenger)).endsWith("|默认|儿童票1|||儿童票2|||"));
        // Only two of the three children asked for are added, each at the ¥33 child price: 136 + 2
        // × 33 = 202.
        assertEquals("订单总额 ¥202", total());

        // Two adults may carry two free children, whatever the schedule's child seats.
        addChildren(com.gartetec.js12328.bus.ui.orderwrite.CarryChildTicketFragment.class, 3);
        assertEquals("最多只能携带2位免票儿童", ShadowToast.getTextOfLatestToast());
        // Carried children are free, so one summary row is added and the total stays at ¥202.
        assertTrue(AppHost.rows(passengers(R.id.view_bus_order_edit_passenger)).endsWith("|默认|儿童票1|||儿童票2|||携带免票儿童2名|||"));
        assertEquals("订单总额 ¥202", total());
    }

    @Test
    public void insuranceIsChosenAndItsDetailOpens() throws Exception {
        write(0);
        pick("张伟");
        assertTrue(screen().contains("|2元/份|乘车意外险（保额10万）|"));
        // One passenger with the default ¥2 insurance: 66 + 2 = 68.
        assertEquals("订单总额 ¥68", total());

        write.findViewById(R.id.view_bus_insurance).performClick();
        Intent started = AppHost.startedForResult(write, 107);
        Activity insurance = AppHost.show(started);
        ListView list = (ListView) insurance.findViewById(R.id.listView);
        assertEquals("乘车意外险（保额10万）||乘车意外险（保额20万）||乘车意外险（保额30万）||不购买保险||", AppHost.rows(list));
        // Tapping the detail of row 2 opens a screen with that plan's text without choosing the
        // plan.
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_item_bus_insurance_detail).performClick();
        Activity detail = AppHost.next(insurance);
        assertEquals("每份5元，乘车期间意外身故、伤残保额30万元，意外医疗保额3万元。",
                ((TextView) detail.findViewById(R.id.tv_bus_insurance_detail_content)).getText().toString());

        // Choosing row 2 and confirming sets the ¥5 plan in place of the ¥2 one: 66 + 5 = 71.
        list.performItemClick(null, 2, 2);
        menu(insurance);
        returnTo(started, insurance);
        assertTrue(screen().contains("|5元/份|乘车意外险（保额30万）|"));
        assertEquals("订单总额 ¥71", total());
    }

    @Test
    public void contactPhoneIsPickedFromTheContacts() throws Exception {
        write(0);
        pick("李娜");
        EditText phone = (EditText) write.findViewById(R.id.ed_bus_order_edit_phone_content);
        // After this passenger is picked alone, the phone field holds a number other than the
        // login number.
        assertEquals("13900139000", phone.getText().toString());

        write.findViewById(R.id.iv_bus_order_edit_get_phone).performClick();
        Intent started = AppHost.startedForResult(write, 103);
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // The contact picker is requested with ACTION_PICK on the phone numbers URI, under request
        // code 103.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, started.getData());
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // The shadow resolver returns this cursor for the picked contact's URI. Its first row
        // gives a formatted number for any column, and close does nothing.
        shadowOf(write.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int columnIndex) {
                return "139-1234 5678";
            }

            @Override
            public void close() {
            }
        });
        shadowOf(write).receiveResult(started, Activity.RESULT_OK, new Intent().setData(contact));
        // The form keeps only the digits of the picked number, dropping the dash and the space.
        assertEquals("13912345678", phone.getText().toString());
    }

    @Test
    public void theTicketTakerIsChosenAloneFromTheList() throws Exception {
        write(0);
        Activity list = openList(R.id.view_bus_order_edit_get_ticket, 102);
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // Row 1 is ticked alone, which is enough to enable the ok menu. Confirming replaces the
        // default taker with that row.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        assertTrue(okMenu(list).isEnabled());
        menu(list);
        returnTo(listStarted, list);
        assertEquals("李娜|身份证 : 3205**********3029||", AppHost.rows(passengers(R.id.view_bus_order_edit_get_ticket)));
    }

    @Test
    public void submitWithoutPassengerContactOrWellFormedPhoneShowsItsDialogAndSendsNothing() throws Exception {
        // The member's order count before the test; it must be unchanged at the end.
        int unpaid = orders().getAsJsonArray("orderList").size();
        write(0);
        submit();
        assertEquals("请添加乘客", dialog());
        pick("张伟");
        // Deleting the only taker makes the next submit ask for one.
        delete(passengers(R.id.view_bus_order_edit_get_ticket), 0);
        submit();
        assertEquals("请添加取票人", dialog());

        ListView chosen = passengers(R.id.view_bus_order_edit_passenger);
        // After the first passenger's default tag is tapped, the phone field still holds the login
        // number. Emptying it and then entering ten digits produce the two phone prompts in turn.
        chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.tv_item_passenger_default).performClick();
        EditText phone = (EditText) write.findViewById(R.id.ed_bus_order_edit_phone_content);
        assertEquals("13800138000", phone.getText().toString());
        phone.setText("");
        submit();
        assertEquals("请输入手机号码", dialog());
        phone.setText("1380013800");
        submit();
        assertEquals("请输入正确的手机号码", dialog());
        AppHost.run(3000);
        // The only start left to report is the passenger list opened by pick, so no pay counter
        // was started and no order was added.
        assertEquals(PassengerListActivity.class.getName(), started());
        assertEquals(unpaid, orders().getAsJsonArray("orderList").size());
    }

    /** The member's orders as the stand-in keeps them. */
    private JsonObject orders() throws Exception {
        // Posts to getorderlist for member 10001 with subCategory 100. The valid-order test reads
        // element 0 of the reply's orderList as the order it just made.
        return host.post("getorderlist", "{\"memberId\":\"10001\",\"subCategory\":\"100\"}");
    }

    @Test
    public void validOrderIsCreatedOnTheStandInAndGoesOnToThePayCounter() throws Exception {
        write(0);
        pick("张伟", "王芳");
        ((EditText) write.findViewById(R.id.ed_bus_order_edit_phone_content)).setText("13912345678");
        submit();
        assertEquals(PayCounterActivity.class.getName(), started());
        JsonObject order = orders().getAsJsonArray("orderList").get(0).getAsJsonObject();
        // Two tickets at ¥66 plus the ¥2 insurance for the one ID card holder: 132 + 2 = 134.
        assertEquals("134", order.get("totalAmount").getAsString());
        assertTrue(order.get("dptDateTime").getAsString().contains(" 06:30:"));
        assertEquals("南京客运南站", order.get("dptStation").getAsString());
        // dptTimeDetail is compared as JSON text. Its passenger entry joins both names with 、.
        assertTrue(order.get("dptTimeDetail").toString().contains("{\"key\":\"乘车人\",\"value\":\"张伟、王芳\"}"));
    }

    @Test
    public void scheduleSoldOutShowsTheStandInsMessage() throws Exception {
        write(1);
        pick("张伟", "李娜");
        submit();
        // The first order opens the pay counter. started() also drains the queue, so the later
        // check sees only new starts.
        assertEquals(PayCounterActivity.class.getName(), started());
        // Both seats of the schedule are taken by that order.
        submit();
        // The second submit shows the sold-out message as a toast and starts no screen.
        assertEquals("该班次车票已售完", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
