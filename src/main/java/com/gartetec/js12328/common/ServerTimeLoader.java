/*
 * Starts a server time request behind a loading dialog and reports the parsed time to the given
 * ServerTimeCallback through ServerTimeTask.
 */
package com.gartetec.js12328.common;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.commonhandler.GetServerTime;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;

/**
 * app 与服务器端的时间同步
 */
public class ServerTimeLoader {

    /**
     * 从服务端获取时间，显示加载对话框
     */
    public static void loadServerTime(BaseActivity activity, ServerTimeCallback callBack) {
        GetServerTime service = new GetServerTime(activity);
        // The dialog text comes from the web_service_get_server_time string, and the request
        // begins at once.
        new ServerTimeTask(activity, service, new EmptyBody(), callBack).withLoadingDialog(
                activity.getString(R.string.web_service_get_server_time)).startRequest();
    }

}
