/*
 * Lets the user pick one insurance tier from a list and returns the choice to the calling screen.
 * Callers open it through startActivityForResult, passing the current price as a float. onCreate
 * inflates the layout and then builds one item per tier from the tier title array, the shared
 * priceIds and the tier price array, preselecting the row whose price equals that request. The
 * action bar confirm listener, the row listener and the detail listener all receive this activity,
 * and getActivityResult reads the InsuranceResult back out of the returned intent.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusInsuranceActivity extends BaseActivity {

    private static final String EXTRA_DATA = "extra_data";
    private static final String INTENT_ACTIVITY_REQUEST = "activityRequest";

    /**
     * Returns null when the intent carries no extra under the key; a value of any other
     * Serializable type would throw ClassCastException on the cast.
     */
    public static InsuranceResult getActivityResult(Intent intent) {
        return (InsuranceResult) intent.getSerializableExtra(EXTRA_DATA);
    }

    BusInsuranceAdapter busInsuranceAdapter;
    private ListView mListView;

    View.OnClickListener detailListener = new InsuranceDetailClickListener(this);

    private void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemClickListener(new BusInsuranceItemClickListener(this));
        busInsuranceAdapter = new BusInsuranceAdapter(this, this);
        mListView.setAdapter(busInsuranceAdapter);
        // The three arrays are read by the same index, so priceIds and the price array need at
        // least as many entries as the title array.
        String[] stringTypes = getResources().getStringArray(R.array.bus_insurance_types);
        String[] stringTypesId = BusInsuranceView.priceIds;
        int[] intTypesPrice = getResources().getIntArray(R.array.bus_insurance_types_money);

        List<InsuranceItem> insuranceItems = new ArrayList<>(stringTypes.length);
        // The float request is truncated to int before matching, so 67.5 compares as 67, and a
        // missing extra becomes 0.
        int activityRequest = (int) getIntent().getFloatExtra(INTENT_ACTIVITY_REQUEST, 0.0f);
        for (int i = 0; i < stringTypes.length; i++) {
            InsuranceItem item = new InsuranceItem(this);
            item.code = stringTypesId[i];
            item.title = stringTypes[i];
            item.price = intTypesPrice[i];
            insuranceItems.add(item);
            // If several prices equal the request, the last one wins; if none does,
            // selectedPosition keeps whatever value the adapter already holds.
            if (intTypesPrice[i] == activityRequest) {
                busInsuranceAdapter.selectedPosition = i;
            }
        }

        busInsuranceAdapter.setItems(insuranceItems);
        busInsuranceAdapter.notifyDataSetChanged();
    }

    public static void startActivityForResult(Activity activity, int requestCode, float request) {
        Intent intent = new Intent(activity, BusInsuranceActivity.class);
        intent.putExtra(INTENT_ACTIVITY_REQUEST, request);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_insurance);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return setTextMenuOnActionBar(R.string.ok, new InsuranceConfirmClickListener(this));
    }

}
