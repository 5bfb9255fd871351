/*
 * A list dialog where one string item can be chosen. The caller supplies items and the current
 * selection through chained setters, then calls showDialog. onCreate restores both values after
 * recreation and builds the adapter. onCreateView fills the title, divider, list and cancel
 * button. A tap goes through ItemClickListener, which updates selected, calls the subclass's
 * onItemSelected and dismisses the dialog.
 */
package com.gartetec.projectcommon.dialog.selection;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a list of selections and only one item can be checked at a time
 */
public abstract class SingleSelectionDialog extends DialogFragment {

    /**
     * Package-private so that SelectionAdapter, ItemClickListener and CancelClickListener can read
     * and update them.
     */
    SelectionAdapter adapter;
    List<String> items;
    String selected;

    private ListView listView;
    private Button cancelButton;
    private int titleResId = -1;
    private String title = "";
    private TextView titleText;

    private View divider;

    /**
     * Returns this for chaining. The value must be set before onCreateView, since the adapter
     * reads it when drawing rows.
     */
    public SingleSelectionDialog setSelected(String selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Items must be set before onCreateView hands them to the adapter at creation time.
     */
    public SingleSelectionDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the setters are not called again, so items and selected come back from the
        // bundle saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            items = savedInstanceState.getStringArrayList("items");
            selected = savedInstanceState.getString("selected");
        }
        // Created here so that it exists before onCreateView gives it the items.
        adapter = new SelectionAdapter(this, getActivity());
        if (title == null && titleResId != -1) {
            title = getString(titleResId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList needs an ArrayList, so the list is copied; a null list is saved as
        // null.
        outState.putStringArrayList("items", items == null ? null : new ArrayList<String>(items));
        outState.putString("selected", selected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Registers the fragment as the dialog's dismiss and cancel listener so its own onDismiss
        // and onCancel run.
        getDialog().setOnDismissListener(this);
        getDialog().setOnCancelListener(this);
        View view = LayoutInflater.from(getActivity()).inflate(LayoutResources.dialog_single_selection_list, null);
        adapter.setItems(items);
        // 弹窗标题
        titleText = (TextView) view.findViewById(IdRes.tv_title);
        titleText.setTextColor(getResources().getColor(AppConfig.getInstance(getActivity()).getThemeColor()));
        titleText.setText(title);
        // With the default empty title, both the title and the divider below it stay hidden.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        divider = view.findViewById(IdRes.divider_view);
        divider.setBackgroundColor(getResources().getColor(AppConfig.getInstance(getActivity()).getThemeColor()));
        divider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        listView = (ListView) view.findViewById(IdRes.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));

        cancelButton = (Button) view.findViewById(IdRes.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        return view;
    }

    /**
     * 每次都要调用否则对话框不显示
     */
    public void showDialog(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Same pattern as the loading dialog: tagged with its own string and committed even after
        // state save.
        transaction.add(this, toString());
        transaction.commitAllowingStateLoss();
    }

    /**
     * callback method when an item is clicked
     *
     * @param itemName selected item
     */
    public abstract void onItemSelected(String itemName);

}
