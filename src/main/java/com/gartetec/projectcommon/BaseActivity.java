/*
 * Base activity that puts a custom title bar into the platform action bar and sends its back
 * button to onBackPressed. Its menu and title methods do nothing when no bar was set up. Three
 * onCreate variants choose what the bar shows: a built-in white 18sp text title, a layout id, or a
 * supplied view. Only the first creates mTitleView, so setTitle works only there. Tasks in
 * mTracker are cancelled and any dialog in mDialog is dismissed in onDestroy, and each resume is
 * reported to Tracker.
 */
package com.gartetec.projectcommon;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.gartetec.androidcommon.task.TaskManager;
import com.gartetec.androidcommon.ui.OnFragmentAttachListener;
import com.gartetec.projectcommon.debugtool.DebugHelper;
import com.gartetec.projectcommon.debugtool.DebugHostCallback;
import com.gartetec.projectcommon.dialog.base.CommonDialog;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.views.OnBackClickListener;
import com.gartetec.projectcommon.views.TitleBar;

/**
 * Activity 基类
 */
public class BaseActivity extends FragmentActivity implements OnFragmentAttachListener, DebugHostCallback {

    /**
     * These extra keys have the same string values as the ones BaseFragment declares, so both
     * sides read the same intent entries.
     */
    public static final String EXTRA_ACTIVITY_RESULT = "activityResult";
    public static final String EXTRA_OPEN_FOR_WHAT = "openForWhat";
    public static final String EXTRA_TAB_INDEX = "tabIndex";

    public static final int REQUEST_CODE_LOGIN = 999;

    /**
     * Whatever dialog is stored here is dismissed and cleared in onDestroy.
     */
    public CommonDialog mDialog;
    /**
     * Holds the application context, not the activity, and is set by every onCreate variant.
     */
    public Context mContext;

    protected ActionBar mActionBar;
    /**
     * Tasks registered here are cancelled together in onDestroy.
     */
    protected TaskManager mTracker = new TaskManager();
    protected int mTabIndex = 0;

    /**
     * Stays null when there is no action bar, or when the layout or view variant gets an id of
     * zero or less or a null view. Every helper below checks it first.
     */
    private TitleBar mCustomActionBar;
    /**
     * Only the no-argument onCreate sets this, so setTitle and the title fill in onStart do
     * nothing after the other variants.
     */
    private TextView mTitleView;

    /**
     * Takes a View visibility constant and does nothing when there is no bar or no menu view.
     */
    public void changeMenuViewVisibility( int visibility ){
        if ( mCustomActionBar != null && mCustomActionBar.getMenuView() != null )
            mCustomActionBar.getMenuView().setVisibility( visibility );
    }

    @Override
    public void finish() {
        super.finish();
        // Shows no enter animation for the screen below and abc_popup_exit for the one that is
        // closing.
        overridePendingTransition( 0, AnimResIds.abc_popup_exit );
    }

    public TaskManager getTracker() {
        return mTracker;
    }

    protected void hideBackIcon() {
        if ( mCustomActionBar != null )
            mCustomActionBar.hideBackButton();
    }

    @Override
    public void onAttach( Fragment fragment ) {
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        mContext = getApplicationContext(); // set Application Context
        // getActionBar returns null when the theme has no action bar, and then none of the title
        // setup runs.
        mActionBar = getActionBar();
        if ( mActionBar != null ) {
            mActionBar.setDisplayShowCustomEnabled( true );
            // Setting DISPLAY_SHOW_CUSTOM as the only option hides the default title and home icon
            // and leaves just the custom view.
            mActionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
            mTitleView = new TextView( this );
            mTitleView.setGravity( Gravity.CENTER_VERTICAL );
            mTitleView.setTextColor( getResources().getColor( ColorRes.white ) );
            mTitleView.setSingleLine();
            mTitleView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
            mTitleView.setBackgroundResource( android.R.color.transparent );
            mCustomActionBar = new TitleBar( this, mTitleView );
            // The bar fills the whole action bar area in both dimensions.
            ActionBar.LayoutParams params =
                    new ActionBar.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
            mActionBar.setCustomView( mCustomActionBar, params );
            mCustomActionBar.setBackButtonClickListener( new OnBackClickListener() {
                @Override
                public void onBackClick() {
                    BaseActivity.this.onBackPressed();
                }
            } );
        }
    }

    /**
     * Builds the title bar from a layout resource. An id of zero or less skips the custom bar.
     */
    protected void onCreate( Bundle savedInstanceState, int titleLayoutId ){
        super.onCreate( savedInstanceState );
        mContext = getApplicationContext(); // set Application Context
        mActionBar = getActionBar();
        if ( titleLayoutId > 0 && mActionBar != null ) {
            mActionBar.setDisplayShowCustomEnabled( true );
            mActionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
            mCustomActionBar = new TitleBar( this, titleLayoutId);
            ActionBar.LayoutParams params =
                    new ActionBar.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
            mActionBar.setCustomView( mCustomActionBar, params );
            mCustomActionBar.setBackButtonClickListener( new OnBackClickListener() {
                @Override
                public void onBackClick() {
                    BaseActivity.this.onBackPressed();
                }
            } );
        }
    }

    /**
     * Uses a view supplied by the caller as the title bar content. A null view skips the custom
     * bar.
     */
    protected void onCreate( Bundle savedInstanceState , View titleView){

        super.onCreate( savedInstanceState );
        mContext = getApplicationContext(); // set Application Context
        mActionBar = getActionBar();
        if ( titleView != null && mActionBar != null ) {
            mActionBar.setDisplayShowCustomEnabled( true );
            mActionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
            mCustomActionBar = new TitleBar( this , titleView);
            ActionBar.LayoutParams params =
                    new ActionBar.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
            mActionBar.setCustomView( mCustomActionBar, params );
            mCustomActionBar.setBackButtonClickListener( new OnBackClickListener() {
                @Override
                public void onBackClick() {
                    BaseActivity.this.onBackPressed();
                }
            } );
        }
    }

    /**
     * Empty hook for subclasses that react to changed debug parameters.
     */
    public void onDebugParamsChanged( DebugHelper debugHelper ){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending tasks first, then closes the dialog so it does not outlive the
        // activity's window.
        mTracker.cancelAll();
        if ( mDialog != null ) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reports it to Tracker again.
        Tracker.trackPage( this );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Copies the activity's own title into the view only if no text has been set yet.
        if ( mTitleView != null && TextUtils.isEmpty( mTitleView.getText().toString() ) ) {
            setTitle( getTitle() );
        }
    }

    /**
     * Returns false when there is no bar. Otherwise it returns the result of TitleBar.setMenuIcon.
     */
    public boolean setImageMenuOnActionBar( int resId, View.OnClickListener onClickListener ) {
        if ( mCustomActionBar != null )
            return mCustomActionBar.setMenuIcon( resId, onClickListener );
        else
            return false;
    }

    public boolean setImageMenuOnActionBar( Drawable drawable,
            View.OnClickListener onClickListener ) {
        if ( mCustomActionBar != null )
            return mCustomActionBar.setMenuIcon( drawable, onClickListener );
        else
            return false;
    }

    public void setMenuViewEnabled(boolean enable){
        if(mCustomActionBar != null){
            mCustomActionBar.setMenuViewEnabled(enable);
        }
    }

    public boolean setTextMenuOnActionBar( int resId, View.OnClickListener onClickListener ) {
        // Resolves the string resource before passing it on, so an invalid id throws even when
        // there is no bar.
        if ( mCustomActionBar != null )
            return mCustomActionBar.setMenuText( getString( resId ), onClickListener );
        else
            return false;
    }

    public boolean setTextMenuOnActionBar( String text, View.OnClickListener onClickListener ) {
        if ( mCustomActionBar != null )
            return mCustomActionBar.setMenuText( text, onClickListener );
        else
            return false;
    }

    @Override
    public void setTitle( int titleId ) {
        if ( mTitleView != null ) {
            mTitleView.setText( titleId );
        }
    }

    @Override
    public void setTitle( CharSequence title ) {
        if ( mTitleView != null ) {
            mTitleView.setText( title );
        }
    }

    protected void showBackIcon() {
        if ( mCustomActionBar != null )
            mCustomActionBar.showBackButton();
    }
}
