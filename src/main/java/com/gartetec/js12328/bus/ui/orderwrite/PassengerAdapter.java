/*
 * Binds passenger, ticket-collector, child and carry-child rows for PassengerSelectionView. Each
 * row's type decides which of the name, ID, "default" label and name icon are shown. Passenger
 * rows compare their linkerId with ticketLinkerId: a match shows a disabled collector label, and
 * no match shows a green, tappable "default" label that sets the collector. The delete icon and
 * the "default" label carry the row position as a tag and use the owner view's shared listeners.
 * childNumber and carryChildNumber are counts the owner uses when it rebuilds and counts rows.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos.Linker;

/**
 * 选乘客/取票人列表的适配器
 */
public class PassengerAdapter extends BaseListAdapter<PassengerItem> {

    /**
     * Compared with each Passenger row's linkerId. PassengerItemClickListener sets it and then
     * redraws the list.
     */
    public String ticketLinkerId;// 取票人对应的linkerId
    /**
     * When rebuilding in Passenger mode, the owner appends this many Child rows after the linkers.
     */
    public int childNumber = 0;// 儿童票数量
    /**
     * A non-zero value adds a single CarryChild row that shows this number.
     */
    public int carryChildNumber = 0;// 携带儿童数量
    final PassengerSelectionView owner;

    public PassengerAdapter(PassengerSelectionView passengerSelectionView, Context context) {
        super(context);
        owner = passengerSelectionView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_order_edit_passenger, parent, false);
        }
        ImageView deleteImg = ViewHolder.get(convertView, R.id.iv_item_passenger_del);
        TextView nameTv = ViewHolder.get(convertView, R.id.tv_item_passenger_name);
        ImageView nameImage = ViewHolder.get(convertView, R.id.iv_item_passenger_name);
        TextView idTv = ViewHolder.get(convertView, R.id.tv_item_passenger_id);
        TextView defTv = ViewHolder.get(convertView, R.id.tv_item_passenger_default);
        // 底层细线
        LinearLayout lineBottom = ViewHolder.get(convertView, R.id.ll_divider_line_bottom);
        // 顶层细线
        View lineTop = ViewHolder.get(convertView, R.id.view_divider_line_top);

        PassengerItem item = getItem(position);
        Linker linker = item.linker;
        // Every row, whatever its type, gets a delete icon bound to the owner's delete listener.
        deleteImg.setTag(position);
        deleteImg.setOnClickListener(owner.deleteListener);

        // Each case sets the visibility of the views it uses, because convertView may be a
        // recycled row of another type.
        switch (item.type) {
            case Passenger:
                idTv.setVisibility(View.VISIBLE);
                defTv.setVisibility(View.VISIBLE);
                nameImage.setVisibility(View.VISIBLE);
                nameTv.setText(linker.fullName);
                idTv.setText(linker.identityInfo.certTypeName + " : " + linker.identityInfo.certNumber);

                // equals is called on the linker's id, so Passenger rows need a non-null linkerId.
                if (linker.linkerId.equals(ticketLinkerId)) {
                    defTv.setText(R.string.bus_order_edit_get_ticket_person);
                    defTv.setTextColor(context.getResources().getColor(R.color.disabled));
                    defTv.setEnabled(false);
                } else {
                    defTv.setEnabled(true);
                    defTv.setTag(position);
                    defTv.setOnClickListener(owner.selectListener);
                    defTv.setText(R.string.bus_order_edit_default);
                    defTv.setTextColor(context.getResources().getColor(R.color.green));
                }
                break;
            case GetTicket:// 取票人的情况
                idTv.setVisibility(View.VISIBLE);
                // A collector row shows its name and ID but no "default" label or name icon.
                nameImage.setVisibility(View.GONE);
                defTv.setVisibility(View.GONE);
                nameTv.setText(linker.fullName);
                idTv.setText(linker.identityInfo.certTypeName + " : " + linker.identityInfo.certNumber);
                break;
            case Child:
                // Child and CarryChild rows carry only a name built by the owner, so the ID line
                // and extras are hidden.
                idTv.setVisibility(View.GONE);
                nameImage.setVisibility(View.GONE);
                defTv.setVisibility(View.GONE);
                nameTv.setText(linker.fullName);
                break;
            case CarryChild:
                idTv.setVisibility(View.GONE);
                nameImage.setVisibility(View.GONE);
                defTv.setVisibility(View.GONE);
                nameTv.setText(linker.fullName);
                break;
            default:
                break;
        }
        // The top line appears only on the first row, and the bottom line on all rows but the
        // last. A single row therefore shows only the top line.
        if (position == 0) {
            lineTop.setVisibility(View.VISIBLE);
        } else {
            lineTop.setVisibility(View.GONE);
        }

        if (position == getCount() - 1) {// 最后一项不显示底部细线
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
