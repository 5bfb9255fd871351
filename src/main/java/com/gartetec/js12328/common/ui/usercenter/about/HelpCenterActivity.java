/*
 * Help center screen that builds one item per title from two string arrays, pairs each title with
 * the content at the same index, and shows them in an expandable list. The group click listener
 * toggles state held by the adapter, so the adapter is created before that listener is attached.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** 帮助中心 */
public class HelpCenterActivity extends BaseActivity {

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, HelpCenterActivity.class);
        fromActivity.startActivity(intent);
    }

    private ExpandableListView mExpandableListView;
    /**
     * Package-visible so HelpCenterGroupClickListener can call toggleExpanded on it.
     */
    HelpCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initWidget();
        initData();
    }

    private void initWidget() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.elv_help_center);
        adapter = new HelpCenterAdapter(this, this);
        mExpandableListView.setOnGroupClickListener(new HelpCenterGroupClickListener(this));
    }

    private void initData() {
        String[] titles = getResources().getStringArray(R.array.help_center_titles);
        String[] contents = getResources().getStringArray(R.array.help_center_bus_ticket_contents);

        List<HelpCenterItem> helpCenterItems = new ArrayList<>();
        HelpCenterItem item;
        // The loop follows titles, so contents must be at least as long; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            item = new HelpCenterItem(this);
            item.title = titles[i];
            // Every item is type "1", the titled style with an arrow, never the header style.
            item.type = "1";
            item.content = contents[i];
            helpCenterItems.add(item);
        }
        adapter.setData(helpCenterItems);
        mExpandableListView.setAdapter(adapter);
    }
}
