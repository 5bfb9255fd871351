/*
 * Shows a debug dialog for choosing the server host, either from a spinner of preset hosts or by
 * typing a custom one. onCreate sets the layout and then binds the views. Binding fills the text
 * field with the saved custom host, selects the saved server host in the spinner and wires the two
 * buttons. The text field and spinner are package-visible so that SaveHostClickListener can read
 * them when OK is pressed.
 */
package com.gartetec.projectcommon.debugtool;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

public class DebugDialog extends Dialog {
    BaseActivity activity;

    //host input
    EditText hostEditText;
    Spinner hostSpinner;

    private Button okButton;
    private Button cancelButton;
    private DebugHostCallback hostCallback;

    public DebugDialog(final BaseActivity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
        this.activity = activity;

        // This assignment compiles only because BaseActivity is a DebugHostCallback.
        this.hostCallback = activity;
    }

    private void bindViews() {
        this.setTitle("Debug工具");

        hostEditText = (EditText) findViewById(IdRes.et_server_host);
        hostEditText.setText(AppConfig.getInstance(getContext()).getCustomHost());

        setupHostSpinner();

        cancelButton = (Button) findViewById(IdRes.btn_cancel);
        okButton = (Button) findViewById(IdRes.btn_ok);
        okButton.setOnClickListener(new SaveHostClickListener(DebugDialog.this));
        cancelButton.setOnClickListener(new CancelClickListener(DebugDialog.this));
    }

    private void setupHostSpinner() {
        hostSpinner = (Spinner) findViewById(IdRes.spi_service_host);
        String[] hostArray = AppConfig.getInstance(activity).getServerUrlProvider().getStringArray(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, hostArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hostSpinner.setAdapter(adapter);
        String currentHost = AppConfig.getInstance(getContext()).getServerHost();
        // Selects the preset equal to the current host; if none matches, the spinner stays on its
        // first entry.
        for (int i = 0; i < hostArray.length; i++) {
            if (currentHost.equals(hostArray[i])) {
                hostSpinner.setSelection(i, true);
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before bindViews, because its findViewById calls would
        // otherwise find nothing.
        setContentView(LayoutResources.dialog_debug);

        bindViews();
    }

}
