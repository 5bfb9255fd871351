/*
 * Feeds a ListView with a grouped list of bank cards. setCards splits the incoming cards into two
 * groups by limitFlag, puts a title row before each non-empty group, and stores everything as
 * CardItem entries in one flat list. getView picks one of two row layouts depending on whether an
 * entry has a title, reuses a recycled row only when its tag holds the matching holder type, and
 * binds the bank name, masked number and a status tag. The PayContext given to the constructor is
 * used while binding to mark the card that matches the current order.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.ui.CardItemView;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.ui.TitleItemView;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.SecureUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BankCardAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * Session whose order info decides which card gets the order tag; when it is null only the
     * verify tag can appear.
     */
    private PayContext session;

    /**
     * Flat row list in display order: title entries have a null card, and card entries have an
     * empty title.
     */
    private List cards = new ArrayList();

    public BankCardAdapter(Context context, PayContext session) {
        super();
        this.context = context;
        this.session = session;
    }

    /**
     * Masks the card number first and then inserts it into the shared format string, using the
     * device locale.
     */
    private String getCardLabel(BankCard bankcard) {
        String account = SecureUtils.maskCardNo(bankcard.cardNo);
        return String.format(Locale.getDefault(), Strings.CARD_NO_FORMAT, account);
    }

    private void bindCardView(CardViewHolder holder, CardItem item) {
    	BankCard bankcard = item.card;
        holder.nameView.setText(bankcard.bankName);
        holder.numberView.setText(getCardLabel(bankcard));
        // The order match is checked first, so a card that both matches the order and needs
        // verification shows only the order tag.
        if (session != null && CardUtils.matchesOrder(session.getOrderInfo(), bankcard)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(Strings.CARD_TAG_ORDER);
        } else if (CardUtils.needsVerify(bankcard)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(Strings.CARD_TAG_VERIFY);
        } else {
            // GONE rather than INVISIBLE, so a recycled row that showed a tag in an earlier
            // binding collapses the tag's space.
            holder.statusView.setVisibility(View.GONE);
        }
    }

    private void bindTitleView(TitleViewHolder holder, CardItem item) {
        holder.titleView.setText(item.title);
    }

    public CardItem getEntryAt(int i) {
        return (CardItem) this.cards.get(i);
    }

    /**
     * Rebuilds the rows from scratch. Example: cards A(limitFlag "1"), B("0"), C("1") become
     * [primary title, A, C, other title, B], with input order kept inside each group. Any
     * limitFlag other than "1" goes to the second group, a group with no cards gets no title, and
     * an empty list yields no rows.
     */
    public void setCards(List list) {
        this.cards.clear();
        List heads = new ArrayList();
        List tails = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BankCard bankcard = (BankCard) list.get(i);
            if (bankcard.limitFlag.equals("1")) {
                heads.add(new CardItem(this, "", bankcard));
            } else {
                tails.add(new CardItem(this, "", bankcard));
            }
        }
        if (heads.size() != 0) {
            this.cards.add(new CardItem(this, Strings.GROUP_PRIMARY, null));
            this.cards.addAll(heads);
        }
        if (tails.size() != 0) {
            this.cards.add(new CardItem(this, Strings.GROUP_OTHER, null));
            this.cards.addAll(tails);
        }
        heads.clear();
        tails.clear();
        // The list redraws only after this call, once the row list has been fully replaced.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntryAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds, matching the two values getItemViewType returns.
        return 2;
    }

    public int getItemViewType(int position) {
        CardItem item = getEntryAt(position);
        // Title rows are type 0 and card rows are type 1, decided only by whether the title is
        // empty.
        return TextUtils.isEmpty(item.title) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	CardItem item = getEntryAt(position);
        if (TextUtils.isEmpty(item.title)) {
            CardViewHolder holder = null;
            // A recycled view is reused only if its tag is a CardViewHolder; otherwise a new card
            // row is created, so a title row is never rebound as a card.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof CardViewHolder)) {
                convertView = new CardItemView(context);
                holder = new CardViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            bindCardView(holder, item);
        } else {
            TitleViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof TitleViewHolder)) {
                convertView = new TitleItemView(context);
                holder = new TitleViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (TitleViewHolder) convertView.getTag();
            }
            bindTitleView(holder, item);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        CardItem item = getEntryAt(position);
        // Title rows are disabled so they ignore clicks; only entries that carry a card can be
        // selected.
        return item.card == null ? false : true;
    }
}
