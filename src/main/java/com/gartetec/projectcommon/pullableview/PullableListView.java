package com.gartetec.projectcommon.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 PullToRefreshLayout 里的列表：滚到顶部时可以下拉刷新，滚到底部时可以上拉加载
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
