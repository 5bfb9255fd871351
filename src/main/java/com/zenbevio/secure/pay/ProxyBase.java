/*
 * Base for the payment pages that BaseActivity hosts. It passes view, title and menu calls to the
 * hosting activity and leaves every lifecycle event to subclasses. Pages move forward with
 * startProxy, which finishes the current activity. They leave with close, which marks the shared
 * pay session as unfinished before finishing.
 */
package com.zenbevio.secure.pay;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.SessionManager;

/**
 * 支付页面的实现，由 BaseActivity 按 activity_proxy 创建并转发生命周期
 */
public abstract class ProxyBase {

    public BaseActivity activity;

    boolean menuEnabled = true;

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    /**
     * 标题栏返回按钮的可见性（View.VISIBLE 等）
     */
    public void setBackVisibility(int visibility) {
        // The action bar can be null, for example under a theme without one, and then the call is
        // skipped.
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visibility == View.VISIBLE);
        }
    }

    /**
     * invalidateOptionsMenu asks Android to prepare the menu again, so the new flag applies
     * without waiting for another menu event.
     */
    public void setMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
        activity.invalidateOptionsMenu();
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }

    /**
     * 打开下一个支付页面并关闭当前页面
     */
    public void startProxy(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 用户关闭支付，返回未完成的结果
     */
    public void close() {
        // The session can already be gone, for example after PayService removed it when its wait
        // ended. So the result is set only if the session exists, and the activity finishes either
        // way.
        PayContext session = SessionManager.get(activity.sessionKey);
        if (session != null) {
            session.setPayResult(new PayResult(""));
        }
        activity.finish();
    }

    public void onBackPressed() {
        // A back press is handled the same way as the close button.
        close();
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Bundle bundle);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onResume();

    public abstract void onPostCreate(Bundle bundle);

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

}
