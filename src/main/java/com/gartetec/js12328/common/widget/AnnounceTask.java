/*
 * Requests announcements for a BulletinBarView and fills the bar from the reply. On success the
 * announcement list is stored on the view, and the bar is shown only when the first entry carries
 * a title. That title becomes the bar's text, and the arrow is hidden when the entry has no body
 * text. The task writes straight into the view's package-private fields.
 */
package com.gartetec.js12328.common.widget;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.js12328.webservice.commonhandler.GetAnnounce;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 公告信息请求
 */
class AnnounceTask extends HttpTask {
    final BulletinBarView view;

    AnnounceTask(BulletinBarView view, BaseActivity activity, WebService ws, Object request) {
        super(activity, ws, request);
        this.view = view;
    }

    @Override
    protected void onError(ErrorContent error) {

    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);
        GetAnnounce.ResBody responseBody = content.getResponse(GetAnnounce.ResBody.class).getBody();
        // The stored list is replaced even when the reply holds none, so an empty reply overwrites
        // earlier announcements.
        view.announces = responseBody.announceList;
        // The checks run left to right, so get(0) is reached only on a non-null, non-empty list.
        if (view.announces != null && view.announces.size() > 0 && !TextUtils.isEmpty(view.announces.get(0).title)) {
            view.titleView.setText(view.announces.get(0).title);
            if (TextUtils.isEmpty(view.announces.get(0).announce)) {
                view.arrowView.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }
    }
}
