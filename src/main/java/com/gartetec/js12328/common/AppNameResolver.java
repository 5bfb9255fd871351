/*
 * Picks the app name to show for a project id.
 */
package com.gartetec.js12328.common;

import android.content.Context;

import com.gartetec.js12328.R;

public class AppNameResolver {

    /**
     * 根据项目类型获取显示的 APP的名称
     * <ul>
     * <li>1 -- 汽车</li>
     * </ul>
     */
    public static String getAppName(Context context, String projectId) {
        String appName;
        // Calling equals on the literal lets a null projectId fall through to the generic app_name
        // string, like any id other than "1".
        if ("1".equals(projectId)) {
            appName = context.getString(R.string.project_bus);
        } else {
            appName = context.getString(R.string.app_name);
        }
        return appName;
    }

}
