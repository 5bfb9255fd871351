/*
 * Expandable list adapter for help center items: each group shows either a header row or a titled
 * row with an arrow, and each group has exactly one child showing the item's content. Expanded
 * state is kept per group position in expandedGroups, flipped by the group click listener and read
 * only to pick the arrow image.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseExpandableAdapter;
import com.gartetec.js12328.R;

/** 帮助中心的适配器 */
class HelpCenterAdapter extends BaseExpandableAdapter<HelpCenterItem> {

    final HelpCenterActivity activity;

    /** key : Group position
     *  value : open/close */
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public HelpCenterAdapter(HelpCenterActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Maps "0" to 0 and "1" to 1; null or any other string falls back to 0, the header style.
     */
    private int typeOf(String type) {
        if ("0".equals(type)) {
            return 0;
        }
        if ("1".equals(type)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        // Two group types, matching the two values typeOf can return.
        return 2;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {
        HelpCenterItem vo = getData().get(groupPosition);

        if (convertView == null) {
            // One layout holds both styles, so a recycled view is reused whatever it showed
            // before, and both sections get their visibility reset below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_center_parent_type, parent, false);
        }
        LinearLayout typeLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent_type);
        LinearLayout commonLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent_common);

        // typeOf("0") is 0, so an unknown type also takes this header branch.
        if (typeOf(vo.type) == typeOf("0")) {
            typeLayout.setVisibility(View.VISIBLE);
            commonLayout.setVisibility(View.GONE);

            TextView parentType = (TextView) convertView.findViewById(R.id.tv_parent_type);
            parentType.setText(vo.title);
        } else {
            typeLayout.setVisibility(View.GONE);
            commonLayout.setVisibility(View.VISIBLE);

            TextView item = (TextView) convertView.findViewById(R.id.tv_parent_common_title);
            ImageView arrow = (ImageView) convertView.findViewById(R.id.iv_parent_common_arrow);
            item.setText(vo.title);

            // Reads the adapter's own state, not isExpanded; a position never toggled reads false
            // and shows the down arrow.
            if (expandedGroups.get(groupPosition)) {
                arrow.setImageResource(R.drawable.arrow_up_grey);
            } else {
                arrow.setImageResource(R.drawable.arrow_down_grey);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Each group has one child holding its content, which getChildView reads from the group
        // item, so getChild returns no data.
        return 1;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return null;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView, final ViewGroup parent) {
        HelpCenterItem vo = getData().get(groupPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_center_child, parent, false);
        }

        TextView item = (TextView) convertView.findViewById(R.id.tv_child_title);
        item.setText(vo.content);
        return convertView;
    }

    public void toggleExpanded(int groupPosition) {
        // Missing keys read false, so the first toggle of a position stores true.
        expandedGroups.put(groupPosition, !expandedGroups.get(groupPosition));
    }
}
