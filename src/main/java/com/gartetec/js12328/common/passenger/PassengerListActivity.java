/*
 * Lists the member's saved passengers in one of two modes set by the starters. In management mode,
 * tapping a row opens the edit form; in picking mode, rows toggle a checkbox and an OK menu item
 * confirms the choice. onCreate reads the count limit, mode, preselected passengers and passenger
 * type from the intent, sets up the list, adapter and listeners, and starts an automatic refresh.
 * Package-private fields and the methods loadPassengers, deletePassenger and toggleCheckedState
 * are exposed to the same-package listeners and tasks. mSelectedPassengers is the shared selection
 * state that the checkboxes and the OK item's enabled state follow.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.webservice.linkerhandler.DeleteLinker;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos.Linker;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.statefullayout.layout.StatefulLinearLayout;
import com.gartetec.projectcommon.track.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘车人选择界面
 */
public class PassengerListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String EXTRA_SELECTED_PASSENGER = "selectedPassenger";
    private static final String EVENT_PARAM_BACK_PRESSED = "fanhui";
    private static final String EVENT_PARAM_MODIFY_PASSENGER = "xiugai";
    private static final String EVENT_PARAM_ADD_PASSENGER = "tianjialk";
    private static final String EXTRA_AM_TO_PICK_PASSENGER = "pickPassenger";
    private static final String EXTRA_COUNT_LIMIT = "countLimit";
    private static final String EXTRA_PASSENGER_TYPE = "extra_passenger_type";
    /**
     * Request code used for both adding and editing, so onActivityResult handles them the same
     * way.
     */
    static final int REQUEST_CODE_ADD_OR_EDIT_PASSENGER = 0;
    StatefulLinearLayout mStateFulLayout;
    PullToRefreshLayout mPullToRefreshLayout;
    PassengerListAdapter mAdapter;
    private ListView mListView;
    /** 乘车人数限制，通过intent传入 */
    private int mCountLimit;
    /** 选择乘车人模式 */
    boolean mAmToPickPassenger = false;
    /**
     * A PassengerType value; it picks the title texts and the tracking code sent with each event.
     */
    int mPassengerType;
    /** 已选乘车人 */
    ArrayList<Linker> mSelectedPassengers = new ArrayList<Linker>();

    private OnRefreshListener mOnRefreshListener = new PassengerRefreshListener(this);

    final void deletePassenger(Linker passenger) {
        // The removed passenger is also handed to the task alongside the request.
        DeleteLinker.ReqBody reqParam = new DeleteLinker.ReqBody();
        reqParam.linkerId = passenger.linkerId;
        reqParam.memberId = CbdApplication.getAuthorizeCode(mContext);
        new DeletePassengerTask(this, this, new DeleteLinker(mContext), reqParam, passenger).startRequest();
    }

    final void loadPassengers() {
        // Fetches all passengers of the logged-in member, identified by the authorize code.
        GetLinkerInfos.ReqBody reqParam = new GetLinkerInfos.ReqBody();
        reqParam.memberId = CbdApplication.getAuthorizeCode(mContext);
        new LoadPassengersTask(this, this, new GetLinkerInfos(mContext), reqParam).startRequest();
    }

    /**
     * 跳转到乘车人管理
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PassengerListActivity.class);
        // Management mode: no selection or limit extras, so onCreate uses a limit of 1 and an
        // empty selection.
        intent.putExtra(EXTRA_AM_TO_PICK_PASSENGER, false);
        activity.startActivity(intent);
    }

    /**
     * 跳转到选择乘车人页面
     * 
     * @param passengerType 不同的编辑方式，用"乘车人"和"取票人"区别
     */
    public static void startActivityForResult(Activity activity, int requestCode,
            ArrayList<Linker> selectedPassengers, int countLimit, PassengerType passengerType) {
        Intent intent = new Intent(activity, PassengerListActivity.class);
        // Preselected passengers travel as a serializable list; a null list becomes an empty one
        // in onCreate.
        intent.putExtra(EXTRA_SELECTED_PASSENGER, selectedPassengers);
        intent.putExtra(EXTRA_AM_TO_PICK_PASSENGER, true);
        intent.putExtra(EXTRA_COUNT_LIMIT, countLimit);
        intent.putExtra(EXTRA_PASSENGER_TYPE, passengerType.getValue());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called after the checkbox has already been toggled, so isChecked is the new state. Checking
     * with a limit of 1 replaces the whole selection and redraws the list, giving single-choice
     * behaviour.
     */
    final void toggleCheckedState(Linker passenger, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            if (mCountLimit == 1) {
                mSelectedPassengers.clear();
                mSelectedPassengers.add(passenger);
                mAdapter.notifyDataSetChanged();
                setMenuViewEnabled(true);
                return;
            } else {
                // With a limit of 3 and three already chosen, checking a fourth shows the warning
                // and toggles the box back. A limit of 0 or less rejects every check.
                if (mSelectedPassengers.size() >= mCountLimit) { // 最多只能选mCountLimit个
                    ToastUtils.show(mContext, getString(R.string.passenger_size_limit_warning, mCountLimit));
                    checkBox.toggle();
                    return;
                } else {
                    // contains uses Linker.equals, so a passenger already in the selection is not
                    // added twice.
                    if (!mSelectedPassengers.contains(passenger)) {
                        mSelectedPassengers.add(passenger);
                    }
                }
            }
        } else {
            // 先收集再统一移除，避免遍历时修改集合
            List<Linker> unCheckedPassengers = new ArrayList<Linker>();
            // Every entry equal to the unchecked passenger is removed, not just the first.
            for (Linker selectedPassenger : mSelectedPassengers) {
                if (selectedPassenger.equals(passenger)) {
                    unCheckedPassengers.add(selectedPassenger);
                }
            }

            if (null != unCheckedPassengers && unCheckedPassengers.size() > 0) {
                mSelectedPassengers.removeAll(unCheckedPassengers);
            }
        }
        // The OK item is enabled only while at least one passenger is selected.
        setMenuViewEnabled(mSelectedPassengers.size() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 添加和修改乘车人时，刷新乘车人列表界面
        if (requestCode == REQUEST_CODE_ADD_OR_EDIT_PASSENGER && resultCode == RESULT_OK) {
            // Reloads only when the form reported needRefresh as true.
            if (data.getBooleanExtra(AddOrUpdatePassengerActivity.EXTRA_NEED_REFRESH, false)) {
                loadPassengers();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the tracking event after the default back handling.
        Tracker.trackEvent(mContext, PassengerType.trackCode(mPassengerType), EVENT_PARAM_BACK_PRESSED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        Intent intent = getIntent();
        // 乘车人数限制
        mCountLimit = intent.getIntExtra(EXTRA_COUNT_LIMIT, 1);
        mAmToPickPassenger = intent.getBooleanExtra(EXTRA_AM_TO_PICK_PASSENGER, false);
        // Null when the activity was started in management mode, hence the empty-list fallback
        // below.
        mSelectedPassengers = (ArrayList<Linker>) intent.getSerializableExtra(EXTRA_SELECTED_PASSENGER);
        if (mSelectedPassengers == null) {
            mSelectedPassengers = new ArrayList<Linker>();
        }
        // Defaults to Common, which keeps the layout's own title and add-button text.
        mPassengerType = intent.getIntExtra(EXTRA_PASSENGER_TYPE, PassengerType.Common.getValue());
        mStateFulLayout = (StatefulLinearLayout) findViewById(R.id.stateful_layout);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        mPullToRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemLongClickListener(new PassengerLongClickListener(this));

        findViewById(R.id.ll_add_passenger).setOnClickListener(new AddPassengerClickListener(this));
        TextView addPassengerText = (TextView) findViewById(R.id.tv_add_passenger);

        mAdapter = new PassengerListAdapter(this, mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        if (PassengerType.Passenger.getValue() == mPassengerType) {
            setTitle(R.string.passenger_chose_passenger);
            addPassengerText.setText(R.string.passenger_add_passenger);
        } else if (PassengerType.GetTicket.getValue() == mPassengerType) {
            setTitle(R.string.passenger_chose_get_ticket);
            addPassengerText.setText(R.string.passenger_add_get_ticket);
        }
        // Starts the refresh at once, so the list loads without a user gesture.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only picking mode gets the OK item; its enabled state reflects any preselected
        // passengers straight away.
        if (mAmToPickPassenger) {
            boolean result = setTextMenuOnActionBar(R.string.ok, new ConfirmSelectClickListener(this));
            setMenuViewEnabled(mSelectedPassengers.size() > 0);
            return result;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tracker.trackEvent(mContext, PassengerType.trackCode(mPassengerType), "xuanzekuang");
        // The row position is used directly as the index into the adapter's data.
        Linker data = mAdapter.getData().get(position);
        if (mAmToPickPassenger) {
            CheckBox cbxSelected = (CheckBox) view.findViewById(R.id.cbx_selected);
            // The checkbox is toggled first so toggleCheckedState sees the new state and can
            // toggle it back when the limit is reached.
            cbxSelected.toggle();
            toggleCheckedState(data, cbxSelected);
        } else {
            // Management mode opens the edit form, and its result comes back through
            // onActivityResult.
            AddOrUpdatePassengerActivity.startActivity(this, data, REQUEST_CODE_ADD_OR_EDIT_PASSENGER);
        }
    }
}
