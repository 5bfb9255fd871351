/*
 * Feeds the feedback tag grid with one checkbox per feedback type and keeps a map, keyed by type
 * name, of whether each tag is ticked. Each bound row gets a fresh FeedbackTypeCheckListener that
 * writes its ticks into that map. getCheckedNames turns the ticked names into one comma-separated
 * string for submission.
 */
package com.gartetec.js12328.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.commonhandler.GetFeedbackTypes.FeedType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈类型
 */
class FeedbackTypeAdapter extends BaseListAdapter<FeedType> {

    final SuggestActivity activity;

    /**
     * Keyed by feedbackName, so types with the same name share one entry; the constructor starts
     * every name as unticked.
     */
    Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();

    public FeedbackTypeAdapter(final SuggestActivity activity, final Context context, final List<FeedType> list) {
        super(context, list);
        this.activity = activity;
        checkedStates.clear();
        for (FeedType dictionaryItem : list) {
            checkedStates.put(dictionaryItem.feedbackName, false);
        }
    }

    public String getCheckedNames() {
        String keysStr;
        if (checkedStates.keySet().size() == 0) {
            keysStr = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String string : checkedStates.keySet()) {
                if (checkedStates.get(string)) {
                    sb.append(string).append(",");
                }
            }
            // Strips the trailing comma: ticked A and C give "A,C," and then "A,C", and nothing
            // ticked gives an empty string. Name order follows HashMap iteration, not the list
            // order.
            keysStr = TextUtils.isEmpty(sb.toString()) ? "" : sb.substring(0, sb.lastIndexOf(","));
        }
        return keysStr;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggest_gridview, null);
        }
        FeedType model = items.get(position);
        CheckBox suggestTag = ViewHolder.get(convertView, R.id.tv_suggest);
        // The listener is replaced before setChecked below, so the write-back that setChecked
        // fires lands on this row's own type and not on the type a recycled view showed before.
        suggestTag.setOnCheckedChangeListener(new FeedbackTypeCheckListener(this, model));
        suggestTag.setText(model.feedbackName);
        Boolean isChecked = checkedStates.get(model.feedbackName);
        // A name missing from the map counts as unticked.
        suggestTag.setChecked(isChecked == null ? false : isChecked);
        return convertView;
    }
}
