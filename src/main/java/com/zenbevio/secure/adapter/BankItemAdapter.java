/*
 * Lists bank items for selection. setItems replaces the backing list and refreshes the rows, and
 * each row is bound from the item at its position. A row is enabled only when its item's status is
 * "0", and disabled rows show the subtitle. The row that matches selectedItem on both card type
 * and bank code shows the check mark.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.BankItemView;

import java.util.List;

public class BankItemAdapter extends BaseAdapter {

    private Context context;

    /**
     * setItems stores the caller's list reference, so later changes to that list change what the
     * adapter reads.
     */
    public List items;

    /**
     * Matched by cardType and bankCode, not by identity. setSelectedItem does not refresh the list
     * by itself.
     */
    public BankItem selectedItem;

    public BankItemAdapter(Context context) {
        super();
        this.context = context;
    }

    private void bindItemView(BankItemViewHolder holder, int position) {
        BankItem item = getItemAt(position);
        if(this.isEnabled(position)){
            holder.subtitleView.setVisibility(View.GONE);
            holder.rootView.setEnabled(true);
        }else{
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.rootView.setEnabled(false);
        }

        //如果是选中的显示√，非选中不显示
        if(selectedItem!=null && selectedItem.cardType.equals(item.cardType) && selectedItem.bankCode.equals(item.bankCode)){
            holder.checkView.setVisibility(View.VISIBLE);
        }else{
            holder.checkView.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.bankName);
    }

    public BankItem getItemAt(int i) {
        return (BankItem) this.items.get(i);
    }

    public void setSelectedItem(BankItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(List list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemAt(position).status.equals("0") ? true : false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankItemViewHolder holder = null;
        // Every row is a BankItemView, so any recycled view is reused and its tag is cast directly
        // without a type check.
        if (convertView == null) {
            convertView = new BankItemView(context);
            holder = new BankItemViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankItemViewHolder) convertView.getTag();
        }
        bindItemView(holder, position);
        return convertView;
    }

}
