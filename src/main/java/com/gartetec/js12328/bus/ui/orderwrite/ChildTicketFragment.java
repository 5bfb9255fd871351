/*
 * Page for choosing a child ticket count. It takes a single int from its arguments as the starting
 * count and shows it in a CountNumberView whose limit arguments are 2 and 0. Limit warnings go to
 * CountViewMaxTipsListener and the confirm button to ConfirmClickListener. Like the carry-child
 * page, it builds its views only once and returns the same root on later calls.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.widget.CountNumberView;
import com.gartetec.projectcommon.BaseFragment;

/**
 * Child ticket
 */
public class ChildTicketFragment extends BaseFragment {

    CountNumberView countNumberView;

    private Button confirmButton;

    private int selectedCount = 0;

    /**
     * The int is stored under "extra_input_value". onCreateView reads that key back as the
     * starting count.
     */
    public static ChildTicketFragment newInstance(int inputParam){
        ChildTicketFragment childTicketFragment = new ChildTicketFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("extra_input_value",inputParam);
        childTicketFragment.setArguments(bundle);

        return  childTicketFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this guard, a recreated view would re-inflate the layout and reset the count to
        // the argument value.
        if(mRootView == null) {

            mRootView = inflater.inflate(R.layout.fragment_child_ticket, container, false);
            // If the key is absent from the arguments, the count starts at 0.
            selectedCount = getArguments().getInt("extra_input_value", 0);

            countNumberView = (CountNumberView) mRootView.findViewById(R.id.view_count_number);
            countNumberView.setValueWithLimits(selectedCount, 2 , 0);
            // Limit warnings and confirm clicks are handled by separate listener objects that
            // receive this fragment.
            countNumberView.setValueLimitWarningListener(new CountViewMaxTipsListener(this));

            confirmButton = (Button) mRootView.findViewById(R.id.bt_confirm);
            confirmButton.setOnClickListener(new ConfirmClickListener(this));

            TextView itemTitleView = (TextView) mRootView.findViewById(R.id.tv_item_title);
            SpannableBuilder childItemTitleBuilder = new SpannableBuilder();
            childItemTitleBuilder.append(new ClickableTextSpan(getString(R.string.child_ticket_tab)).setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_list)));
            childItemTitleBuilder.append(new ClickableTextSpan(getString(R.string.child_ticket_item_content)).setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_hint)));
            itemTitleView.setText(childItemTitleBuilder.build());
        }
        return mRootView;
    }

}
