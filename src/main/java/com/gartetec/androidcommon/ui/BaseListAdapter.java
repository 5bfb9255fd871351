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
    protected List<T> dataList = new ArrayList<T>();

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
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** 清空数据并刷新 */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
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
        return position;
    }
}
