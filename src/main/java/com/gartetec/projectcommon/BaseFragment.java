/*
 * Base fragment that keeps a typed reference to its BaseActivity and tells a listening host when
 * it attaches. It runs a setup hook once and cancels its tasks when its view is destroyed.
 */
package com.gartetec.projectcommon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gartetec.androidcommon.task.TaskManager;
import com.gartetec.androidcommon.ui.OnFragmentAttachListener;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    protected static final String EXTRA_ACTIVITY_RESULT = "activityResult";
    protected static final String EXTRA_OPEN_FOR_WHAT = "openForWhat";
    protected static final String EXTRA_TAB_INDEX = "tabIndex";

    public BaseActivity mActivity;
    protected View mRootView;
    protected OnFragmentAttachListener mCallback;
    protected TaskManager mTracker = new TaskManager();
    /**
     * Guards executeOnce so it runs on the first onActivityCreated only. Because this is an
     * instance field, a recreated fragment instance runs the hook again.
     */
    private boolean mExecuted = false;

    protected void executeOnce() {

    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public TaskManager getTracker() {
        return mTracker;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        if ( !mExecuted ) {
            executeOnce();
            mExecuted = true;
        }
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        // Only hosts that implement OnFragmentAttachListener, such as BaseActivity, are notified.
        // With any other host mCallback stays null.
        if ( activity instanceof OnFragmentAttachListener ) {
            mCallback = (OnFragmentAttachListener)activity;
            mCallback.onAttach( this );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mActivity = (BaseActivity)getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tasks are tied to the view's lifetime rather than the fragment's.
        mTracker.cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the empty restoreFragments hook on every resume.
        restoreFragments();
    }

    protected void restoreFragments() {

    }
}
