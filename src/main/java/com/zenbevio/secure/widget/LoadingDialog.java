/*
 * Progress dialogs shared by integer id: get returns the same instance for a repeated id, and that
 * instance holds at most one non-cancelable ProgressDialog at a time.
 */
package com.zenbevio.secure.widget;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 等待框，按编号共用一个实例
 */
public class LoadingDialog {

    private static final Map instances = new HashMap();

    private ProgressDialog dialog;

    public static synchronized LoadingDialog get(int id) {
        LoadingDialog loading = (LoadingDialog) instances.get(id);
        if (loading == null) {
            loading = new LoadingDialog();
            instances.put(id, loading);
        }
        return loading;
    }

    public void show(Context context, String message) {
        // Closing the previous dialog first means a second show replaces it instead of stacking
        // another.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

}
