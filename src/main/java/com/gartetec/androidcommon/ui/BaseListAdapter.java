/*
 * Keeps a flat item list for a ListView, and subclasses only draw rows in getView. Every setter
 * works on the one final dataList, so setData is a clear followed by addData. Each path that
 * changes the list notifies the view unless notify is false.
 */
package com.gartetec.androidcommon.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据的适配器基类，子类实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    /** 同context */
    protected Context mContext;
    protected final List<T> dataList = new ArrayList<T>();
    /** 同dataList，是同一个列表 */
    protected final List<T> items = dataList;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public BaseListAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            dataList.addAll(list);
        }
    }

    public List<T> getData() {
        // The live list is returned, so a caller that edits it must call notifyDataSetChanged
        // itself.
        return dataList;
    }

    /** 替换数据并刷新 */
    public void setData(List<T> list) {
        setData(list, true);
    }

    /**
     * 替换数据
     *
     * @param notify 是否刷新列表
     */
    public void setData(List<T> list, boolean notify) {
        dataList.clear();
        // Clearing first and then appending makes a replace, and with a null list the adapter ends
        // up empty.
        addData(list, notify);
    }

    /**
     * 追加数据
     *
     * @param notify 是否刷新列表
     */
    public void addData(List<T> list, boolean notify) {
        if (list != null) {
            dataList.addAll(list);
        }
        // With notify false the list has already changed, so the caller must notify before the
        // view next reads it.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** 替换数据并刷新，同{@link #setData(List)} */
    public void setItems(List<T> list) {
        setData(list, true);
    }

    /** 清空数据并刷新 */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /** 同{@link #clearData()} */
    public void clear() {
        clearData();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids move when items are inserted or removed.
        return position;
    }
}
