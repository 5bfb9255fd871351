/*
 * Opens BaseActivity with the "PayBankList" proxy extra over a PayContext registered in
 * SessionManager, whose order info holds two cards and names "A1" as its agreement. Rows are built
 * straight from the list adapter to check the group headers, the masked card number and the
 * last-used label. Long press and tap on rows then check choosing a card for payment and the
 * unbind confirmation, in both its confirm and cancel branches.
 */
package com.zenbevio.secure.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.zenbevio.secure.Waits;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.widget.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BankListProxyTest {

    private PayContext session;
    private BankCard usable;
    private BankCard other;
    private BaseActivity activity;
    private ListView list;

    /**
     * Only agreementNo, bankName, cardNo and limitFlag differ between the cards built here;
     * cardType is always "0".
     */
    private static BankCard card(String agreement, String bank, String cardNo, String limitFlag) {
        BankCard card = new BankCard();
        card.agreementNo = agreement;
        card.bankName = bank;
        card.cardNo = cardNo;
        card.cardType = "0";
        card.limitFlag = limitFlag;
        return card;
    }

    @Before
    public void setUp() {
        PayOrder order = new PayOrder();
        order.userId = "u1";
        order.payProduct = "3";
        session = new PayContext(order);
        OrderInfo info = new OrderInfo();
        usable = card("A1", "工商银行", "6222020000001234", "1");
        other = card("A2", "建设银行", "6227000000005678", "0");
        // The other card is added first, yet the list shows the A1 card first, so row order is not
        // simply the order of info.cards.
        info.cards.add(other);
        info.cards.add(usable);
        // Matches the first card's agreement, and that row is the one labelled "上次使用".
        info.agreementNo = "A1";
        session.setOrderInfo(info);
        // Registered before the activity is built, since the tests read the list right after setup
        // with no wait.
        SessionManager.put(session);
        // The "activity_proxy" extra selects which screen BaseActivity shows.
        Intent intent = new Intent().putExtra("activity_proxy", "PayBankList");
        activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.secure_bank_list);
    }

    /**
     * Builds a fresh row for the position and returns null when the view is not visible, so
     * assertNull means the view is hidden.
     */
    private String text(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        TextView view = (TextView) row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void listShowsTheOrderCardsGrouped() {
        ListAdapter adapter = list.getAdapter();
        // Four rows: two group headers, each followed by one card.
        assertEquals(4, adapter.getCount());
        assertEquals("可用银行卡", text(0, R.id.secure_group_title));
        assertFalse(adapter.isEnabled(0));
        assertEquals("工商银行", text(1, R.id.secure_card_bank_name));
        // 6222020000001234 keeps its first 4 and last 4 digits with 8 stars between.
        assertEquals("卡号 6222********1234", text(1, R.id.secure_card_number));
        assertEquals("上次使用", text(1, R.id.secure_card_status));
        assertEquals("其他银行卡", text(2, R.id.secure_group_title));
        assertEquals("建设银行", text(3, R.id.secure_card_bank_name));
        assertNull(text(3, R.id.secure_card_status));
    }

    @Test
    public void longPressChoosesTheCardForPay() {
        // Position 3 is the 建设银行 card, agreement A2; the long press must set it on the pay order,
        // open the PayFlow screen and finish this one.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
        Application app = RuntimeEnvironment.getApplication();
        // The next activity may start from a posted step, so the looper is pumped until it
        // appears.
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("PayFlow", next.getStringExtra("activity_proxy"));
        assertEquals("A2", session.getPayOrder().agreementNo);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindAsksForConfirmThenRemovesTheCard() {
        // A tap on position 1 (the 工商银行 card) only asks for confirmation; both cards stay in the
        // order until OK.
        list.performItemClick(null, 1, 1);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定解除绑定这张银行卡吗？",
                ((TextView) dialog.findViewById(R.id.secure_dialog_message)).getText().toString());
        assertEquals(2, session.getOrderInfo().cards.size());

        dialog.findViewById(R.id.secure_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // Removal completes later, so the wait runs until one header and one card remain.
        Waits.until(() -> list.getAdapter().getCount() == 2);
        assertEquals(1, session.getOrderInfo().cards.size());
        assertEquals("建设银行", text(1, R.id.secure_card_bank_name));
    }

    @Test
    public void cancelKeepsTheCard() {
        // Position 3 is the other card; cancel leaves all 4 rows and both cards.
        list.performItemClick(null, 3, 3);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.secure_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(2, session.getOrderInfo().cards.size());
    }
}
