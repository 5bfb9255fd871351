/*
 * Page where the user picks how many children to carry. It reads a ChildTicketRequest from its
 * arguments, shows a coloured tip built around maxChildCount, and seeds a CountNumberView with the
 * preselected count. Limit warnings go to CarryChildLimitListener and confirm clicks go to
 * CarryChildConfirmListener, which reads countNumberView directly. Views are built once per
 * instance and reused afterwards.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.widget.CountNumberView;
import com.gartetec.projectcommon.BaseFragment;

/**
 * Carry child ticket
 */
public class CarryChildTicketFragment extends BaseFragment {

    /**
     * Package-private so CarryChildConfirmListener can read the chosen value from it.
     */
    CountNumberView countNumberView;

    private Button confirmButton;

    private int selectedCount = 0;

    /**
     * Stores the request under "requestActivity", the key onCreateView reads back and casts. A
     * null request leads to a NullPointerException on the first view creation.
     */
    public static CarryChildTicketFragment newInstance(ChildTicketRequest requestActivity) {

        CarryChildTicketFragment carryChildTicketFragment = new CarryChildTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestActivity", requestActivity);
        carryChildTicketFragment.setArguments(bundle);

        return carryChildTicketFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while mRootView is null. Later calls return the stored root unchanged,
        // so the count view keeps its current value and selectedChildCount is not reloaded.
        if (mRootView == null) {

            mRootView = inflater.inflate(R.layout.fragment_carry_child_ticket, container, false);
            ChildTicketRequest childTicketRequest = (ChildTicketRequest) getArguments().getSerializable("requestActivity");

            selectedCount = childTicketRequest.selectedChildCount;
            int maxCarryChildCount = childTicketRequest.maxChildCount;

            TextView carryChildTipsView = (TextView) mRootView.findViewById(R.id.tv_carry_child_tips);
            SpannableBuilder carryChildTipsBuilder = new SpannableBuilder();
            carryChildTipsBuilder.append(new ClickableTextSpan(getString(R.string.child_ticket_carry_top_tips)).setTextColor(ContextCompat.getColor(getContext(), R.color.hint)));
            // The tip shows the raw maxChildCount, not the capped value computed below, so the two
            // can differ.
            carryChildTipsBuilder.append(new ClickableTextSpan(String.valueOf(maxCarryChildCount)).setTextColor(ContextCompat.getColor(getContext(), R.color.orange)));
            carryChildTipsBuilder.append(new ClickableTextSpan(getString(R.string.child_ticket_carry_unit)).setTextColor(ContextCompat.getColor(getContext(), R.color.hint)));
            carryChildTipsView.setText(carryChildTipsBuilder.build());

            countNumberView = (CountNumberView) mRootView.findViewById(R.id.view_count_number);
            // The bound is the smaller of the two request limits. For example, maxSelectable 3 and
            // maxChildCount 2 give 2, and maxSelectable 1 gives 1.
            int maxNumber = Math.min(childTicketRequest.maxSelectable, childTicketRequest.maxChildCount);
            countNumberView.setValueWithLimits(selectedCount, maxNumber, 0);
            countNumberView.setValueLimitWarningListener(new CarryChildLimitListener(this));

            confirmButton = (Button) mRootView.findViewById(R.id.bt_confirm);
            confirmButton.setOnClickListener(new CarryChildConfirmListener(this));

            TextView itemTitleView = (TextView) mRootView.findViewById(R.id.tv_item_title);
            SpannableBuilder carryChildItemTitleBuilder = new SpannableBuilder();
            carryChildItemTitleBuilder.append(new ClickableTextSpan(getString(R.string.child_ticket_carry_tab)).setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_list)));
            carryChildItemTitleBuilder.append(new ClickableTextSpan(getString(R.string.child_ticket_carry_item_content)).setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_hint)));
            itemTitleView.setText(carryChildItemTitleBuilder.build());

        }

        return mRootView;
    }

}
