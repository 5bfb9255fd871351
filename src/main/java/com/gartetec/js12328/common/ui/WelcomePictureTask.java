/*
 * Asks the server for the startup picture and keeps a local copy in step with it. The picture URL
 * stored in MemberPreferences serves as the cache key: an empty URL removes the file and clears
 * the key, a new URL is saved and downloaded into mWelcomeFile through PictureDownloadTask, and an
 * unchanged URL does nothing. Errors go to the base two-argument onError with false.
 */
package com.gartetec.js12328.common.ui;

import android.text.TextUtils;

import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.commonhandler.GetLogPicture;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.io.File;

class WelcomePictureTask extends HttpTask {

    final WelcomeActivity mActivity;
    final File mWelcomeFile;

    WelcomePictureTask(WelcomeActivity activity, BaseActivity context, WebService webService,
                       Object request, File welcomeFile) {
        super(context, webService, request);
        mActivity = activity;
        mWelcomeFile = welcomeFile;
    }

    @Override
    protected void onError(ErrorContent error) {
        super.onError(error, false);
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        super.onSuccess(result);
        Response response = result.getResponse(GetLogPicture.ResBody.class);
        // A missing response or body skips every step, leaving the cached file and URL untouched.
        if (response != null && response.getBody() != null) {
            String picUrl = ((GetLogPicture.ResBody) response.getBody()).picUrl;
            if (TextUtils.isEmpty(picUrl)) {
                // 图片地址为空时，说明后台没有可用图片，如果本地已经下载过，则删除
                if (mWelcomeFile.exists()) {
                    mWelcomeFile.delete();
                }
                MemberPreferences.setWelcomePictureUrl(mActivity.mContext, "");
            } else if (!MemberPreferences.getWelcomePictureUrl(mActivity.mContext).equals(picUrl)) {
                // 开机图片地址和本地缓存的不同时，才需要下载
                MemberPreferences.setWelcomePictureUrl(mActivity.mContext, picUrl);
                // The URL is saved before the download starts, so a second reply with the same URL
                // does not start another download.
                PictureDownloadTask pictureDownloadTask = new PictureDownloadTask(this, null, picUrl, mWelcomeFile, false);
                pictureDownloadTask.start(true);
            }
        }
    }
}
