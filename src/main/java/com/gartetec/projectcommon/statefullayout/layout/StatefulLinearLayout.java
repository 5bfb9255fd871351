package com.gartetec.projectcommon.statefullayout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gartetec.projectcommon.statefullayout.StatefulCallback;
import com.gartetec.projectcommon.statefullayout.StatefulLayout;

/**
 * 带加载状态的 LinearLayout：布局里的子视图是内容，另外叠一层 StatefulLayout 的无数据、无网络面板。
 */
public class StatefulLinearLayout extends LinearLayout {

    private StatefulLayout<LinearLayout> statefulLayout;

    public StatefulLinearLayout(Context context) {
        super(context);
    }

    public StatefulLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 内容子视图都已加入后再叠加状态面板
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getStatefulLayout();
    }

    private StatefulLayout<LinearLayout> getStatefulLayout() {
        if (statefulLayout == null) {
            statefulLayout = new StatefulLayout<LinearLayout>(this);
        }
        return statefulLayout;
    }

    /**
     * 无数据面板的重试键与无网络面板的刷新键的回调
     */
    public void setStateChangeListener(StatefulCallback callback) {
        getStatefulLayout().setCallback(callback);
    }

    /**
     * 显示内容（无网络面板显示时保留）
     */
    public void showContent() {
        getStatefulLayout().showContent();
    }

    /**
     * 收起无网络面板
     */
    public void resetState() {
        getStatefulLayout().hideNoNetwork();
    }

    /**
     * 显示无数据面板，沿用原来的提示文字
     */
    public void showEmpty(boolean isShowButton) {
        getStatefulLayout().showNoResult(isShowButton);
    }

    /**
     * 显示带指定文字的无数据面板
     */
    public void showMessage(String text, boolean isShowButton) {
        getStatefulLayout().showNoResult(text, isShowButton);
    }

    /**
     * 显示无网络面板
     */
    public void showNetworkError(boolean isShowButton) {
        getStatefulLayout().showNoNetwork(isShowButton);
    }
}
