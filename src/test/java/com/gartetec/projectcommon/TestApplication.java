/*
 * Supplies the application that Robolectric tests name in @Config. Its delegate is an AppConfig
 * kept entirely in memory: the server URL and the custom host live in fields, the save methods
 * only overwrite those fields, keys and identifiers come back empty, and the hosts offered to the
 * debug tool come from HOSTS.
 */
package com.gartetec.projectcommon;

import android.content.Context;

/**
 * Test application: its AppConfig keeps the hosts in memory and offers two hosts to the debug tool.
 */
public class TestApplication extends BaseApplication {

    /**
     * The first entry is the server host a new config starts with.
     */
    static final String[] HOSTS = {"http://127.0.0.1:8080/rest", "http://127.0.0.1:9090/rest"};

    @Override
    public AppConfig createDelegate(Context context) {
        return new TestConfig();
    }

    /**
     * Each instance holds its own host fields, so whatever a save method stores lasts only as long
     * as this config object.
     */
    static class TestConfig extends AppConfig {
        String serverHost = HOSTS[0];
        String customHost = "";

        @Override
        public String resolveServerUrl() {
            return serverHost;
        }

        @Override
        public void saveServerUrl(String resolvedServerUrl) {
            serverHost = resolvedServerUrl;
        }

        @Override
        public void saveCustomHost(String url) {
            customHost = url;
        }

        @Override
        public String getSignKey() {
            return "";
        }

        @Override
        public String loadCustomHost() {
            return customHost;
        }

        @Override
        public int getThemeColor() {
            // The theme color is the orange entry of ColorRes.
            return ColorRes.orange;
        }

        @Override
        public StringArrayProvider getServerUrlProvider() {
            return new StringArrayProvider() {
                @Override
                public String[] getStringArray(Context context) {
                    // Returns a copy, so a caller that changes the array leaves HOSTS as it is.
                    return HOSTS.clone();
                }
            };
        }

        @Override
        public String getAuthorizeCode() {
            return "";
        }

        @Override
        public String getMemberId() {
            return "";
        }

        @Override
        public String getApiPrefix() {
            return "";
        }

        @Override
        public int getRadioButtonDrawable() {
            return android.R.drawable.btn_radio;
        }
    }
}
