/*
 * Callback through which an attached fragment reports itself to its host.
 */
package com.gartetec.androidcommon.ui;

import android.support.v4.app.Fragment;

/**
 * Fragment附加到Activity时通知Activity
 */
public interface OnFragmentAttachListener {

    void onAttach(Fragment fragment);
}
