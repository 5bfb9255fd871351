package com.gartetec.js12328.common.upgrade;

/**
 * 自动升级提示(或不提示，由子类控制)
 */
public abstract class UpgradeCallback {

    /**
     * 是否允许弹出新版本提示框
     *
     * @return false 则不自动升级
     */
    public abstract boolean allowPopUpNewVersionDialog();

    /**
     * 用户选中了升级选项
     */
    public void onUpgradeSelected() {
    }

    /**
     * 用户取消升级选项(一般包括按返回键和点击取消按钮)
     */
    public void onUpgradeCanceled() {
    }

    /**
     * 自动检测版本接口开始连接服务器
     */
    public void onPreviewCheck() {
    }

    /**
     * 请求检测版本接口结果回调
     *
     * @param hasNewVersion 是否有新版本
     */
    public void onCheckResult(boolean hasNewVersion) {
    }
}
