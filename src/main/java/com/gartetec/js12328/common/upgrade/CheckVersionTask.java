/*
 * Checks the server for a newer app version and reports the outcome through an UpgradeCallback.
 * Following the HttpTask lifecycle, it calls onPreviewCheck before the request. On an error, or
 * when the server says the version is latest, it calls onCheckResult(false). When a newer version
 * exists, it joins the release notes, may show the upgrade dialog through UpgradeHelper, and then
 * calls onCheckResult(true).
 */
package com.gartetec.js12328.common.upgrade;

import android.text.TextUtils;

import com.gartetec.js12328.webservice.commonhandler.GetLatestVersion;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.List;

final class CheckVersionTask extends HttpTask {
    final UpgradeCallback callback;
    final BaseActivity activity;

    /**
     * context and activity are separate parameters; UpgradeHelper.checkVersion passes the same
     * activity for both, and only activity is used to show the dialog.
     */
    CheckVersionTask(BaseActivity context
            , WebService webService, Object o
            , UpgradeCallback upgradeCallback
            , BaseActivity activity) {
        super(context, webService, o);
        this.callback = upgradeCallback;
        this.activity = activity;
    }

    @Override
    protected void onError(ErrorContent errorContent) {
        super.onError(errorContent);

        callback.onCheckResult(false);
    }

    @Override
    protected void onPreExecute() {
        callback.onPreviewCheck();
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);
        GetLatestVersion.ResBody responseBody = content.getResponse(GetLatestVersion.ResBody.class).getBody();
        // Only when JsonUtils.isFalse holds for isLatest is a newer version assumed; every other
        // case ends in onCheckResult(false).
        if (JsonUtils.isFalse(responseBody.isLatest)) {
            if (responseBody.versionDetail != null) {
                StringBuilder desps = new StringBuilder();
                List<String> versionDesps = responseBody.versionDetail.versionDesps;
                if (versionDesps != null && versionDesps.size() > 0) {
                    // Puts a newline between notes but not after the last, e.g. ["Fix A", "Fix B"]
                    // gives "Fix A\nFix B"; a null or empty list leaves the description empty.
                    for (int i = 0; i < versionDesps.size(); i++) {
                        desps.append(versionDesps.get(i));
                        if (i != versionDesps.size() - 1) {
                            desps.append("\n");
                        }
                    }
                }
                // The dialog needs both a non-empty download URL and the callback's consent;
                // without either, nothing is shown but the result below is still true.
                if (!TextUtils.isEmpty(responseBody.versionDetail.downLoadUrl) && callback.allowPopUpNewVersionDialog()) {
                    UpgradeHelper.showUpgradeDialog(activity, desps.toString()
                            , responseBody.versionDetail.downLoadUrl
                            , callback);
                }
            }
            // Reported as true even when versionDetail is null or no dialog was shown.
            callback.onCheckResult(true);
        } else {
            callback.onCheckResult(false);
        }
    }

}
