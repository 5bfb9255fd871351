/*
 * Both retry actions of the stateful layout, research and network refresh, reload the list as a
 * refresh with a loading dialog.
 */
package com.gartetec.js12328.news.ui;

import com.gartetec.projectcommon.statefullayout.StatefulCallback;

class NewsStatefulListener implements StatefulCallback {

    final NewsListActivity activity;

    NewsStatefulListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResearch() {
        activity.initData(true, true);
    }

    @Override
    public void onRefreshNetwork() {
        activity.initData(true, true);
    }
}
