/*
 * Returns the same debug flag as AppConfig, for callers that go through this class.
 */
package com.gartetec.androidcommon;

/**
 * 公共配置
 */
public class CommonConfig {

    /**
     * 是否调试版本，同 {@link AppConfig#isDebug()}
     */
    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
