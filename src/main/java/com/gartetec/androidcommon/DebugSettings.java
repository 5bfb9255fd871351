/*
 * Reports whether debug features are on by reading the shared AppConfig flag.
 */
package com.gartetec.androidcommon;

/**
 * 调试设置
 */
public class DebugSettings {

    /**
     * 是否打开调试功能，同 {@link AppConfig#isDebug()}
     */
    public static boolean isDebugEnabled() {
        return AppConfig.isDebug();
    }
}
