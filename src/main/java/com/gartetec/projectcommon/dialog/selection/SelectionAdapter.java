package com.gartetec.projectcommon.dialog.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.ColorRes;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

/**
 * Binds one selection row per string, each with a name and a radio button whose look comes from
 * AppConfig. It reads the dialog's selected value so that only the matching row is checked and
 * drawn in the theme color.
 */
class SelectionAdapter extends BaseListAdapter<String> {

    final SingleSelectionDialog dialog;

    public SelectionAdapter(SingleSelectionDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given; a recycled row has its text,
        // check state and color reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.item_single_selection_list, parent, false);
        }

        TextView nameText = (TextView) ViewHolder.get(convertView, IdRes.tv_name);
        RadioButton radioBtn = (RadioButton) ViewHolder.get(convertView, IdRes.radioBtn);
        radioBtn.setButtonDrawable(AppConfig.getInstance(context).getRadioButtonDrawable());

        nameText.setText(dataList.get(position));

        // When a selection exists, only the row whose text equals it is checked. When none exists,
        // the first row is checked. Example: with items [A, B], a null selection checks A, and a
        // selection of C checks no row.
        if (!TextUtils.isEmpty(dialog.selected)) {
            radioBtn.setChecked(dataList.get(position).equals(dialog.selected));
        } else {
            radioBtn.setChecked(position == 0);
        }

        // Checked rows use the theme color from AppConfig; all others use the primary color.
        if (radioBtn.isChecked()) {
            nameText.setTextColor(dialog.getResources().getColor(AppConfig.getInstance(context).getThemeColor()));
        } else {
            nameText.setTextColor(dialog.getResources().getColor(ColorRes.primary));
        }
        return convertView;
    }
}
