/*
 * Holds the group list for an expandable list, where each element of dataList is one group and
 * subclasses supply the children and the views. setData copies the given items into the adapter's
 * own list and then notifies the view.
 */
package com.gartetec.androidcommon.ui;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开列表的适配器基类，每个数据是一组，子类给出组内的子项
 */
public abstract class BaseExpandableAdapter<T> extends BaseExpandableListAdapter {

    protected Context mContext;
    protected List<T> dataList = new ArrayList<T>();

    public BaseExpandableAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getData() {
        return dataList;
    }

    /** 替换数据并刷新 */
    public void setData(List<T> list) {
        dataList.clear();
        // A null list just leaves the adapter empty.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which hasStableIds reports as not stable, and child ids repeat
        // from group to group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
