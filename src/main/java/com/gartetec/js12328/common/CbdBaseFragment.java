/*
 * Fragment base that binds to its DBBaseActivity host for database access. It owns a TaskManager
 * whose tasks are cancelled when the fragment's view is destroyed.
 */
package com.gartetec.js12328.common;

import android.os.Bundle;

import com.gartetec.androidcommon.database.core.DatabaseManager;
import com.gartetec.androidcommon.task.TaskManager;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.BaseFragment;

public class CbdBaseFragment extends BaseFragment {

    public DatabaseManager mDbUtils;
    protected TaskManager mTracker = new TaskManager();
    public DBBaseActivity mActivity;

    @Override
    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @Override
    public TaskManager getTracker() {
        return mTracker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires every host activity to extend DBBaseActivity. getDbUtils asks the
        // provider again rather than reading the activity's field.
        mActivity = (DBBaseActivity) getActivity();
        mDbUtils = mActivity.getDbUtils();//数据库
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tracker is created once per fragment instance, so the same one is reused when the
        // view is recreated after cancelAll.
        mTracker.cancelAll();
    }
}
