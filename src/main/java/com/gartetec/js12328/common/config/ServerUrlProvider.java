/*
 * Supplies the selectable server addresses for the shared config as a fixed one-element array,
 * built anew on each call.
 */
package com.gartetec.js12328.common.config;

import android.content.Context;

import com.gartetec.projectcommon.StringArrayProvider;

public class ServerUrlProvider extends StringArrayProvider {

    @Override
    public String[] getStringArray(Context context) {
        return new String[] {
            "http://api.busticket.example/ticket-interface/rest"
        };
    }
}
