/*
 * Gives callers a separate entry point to the shared debug flag that CommonApplication sets at
 * startup.
 */
package com.gartetec.androidcommon;

/**
 * 运行环境
 */
public class AppEnvironment {

    /**
     * 是否调试版本，同 {@link AppConfig#isDebug()}
     */
    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
