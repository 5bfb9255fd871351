package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.BankItemView;

import java.util.List;

/**
 * 支持的银行列表
 */
public class SupportItemAdapter extends BaseAdapter {

    private Context context;

    private List items;

    public SupportItemAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportItemViewHolder holder = null;
        if (convertView == null) {
            convertView = new BankItemView(context);
            holder = new SupportItemViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SupportItemViewHolder) convertView.getTag();
        }
        holder.nameView.setText(((BankItem) getItem(position)).bankName);
        return convertView;
    }

}
