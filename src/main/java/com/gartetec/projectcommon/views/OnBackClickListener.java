package com.gartetec.projectcommon.views;

/** 为返回按钮添加监听器和触发时回调函数 */
public interface OnBackClickListener {

    /** 当返回按钮点击时调用 */
    void onBackClick();
}
