package com.gartetec.androidcommon;

/**
 * 基础库配置：调试开关
 */
public class AppConfig {

    /** 由 {@link CommonApplication} 启动时按应用的 debuggable 标志设置 */
    private static boolean debug = false;

    static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * 是否调试版本
     */
    public static boolean isDebug() {
        return debug;
    }
}
