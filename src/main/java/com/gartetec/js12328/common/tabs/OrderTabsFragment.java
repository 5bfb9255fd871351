/*
 * Hosts the in-progress and finished order lists in a ViewPager with a tab indicator, and shows
 * them only once the member is logged in. A logged-out user gets an invisible root, and
 * onActivityCreated starts the login screen. The login result then either builds the pager or
 * resets the main tab host. Activity results are forwarded to both child list fragments, which are
 * found again by order type after the child fragment manager restores them.
 */
package com.gartetec.js12328.common.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.projectcommon.BaseFragment;
import com.gartetec.projectcommon.tabviewpager.AnimateTabPageIndicator;

import java.util.List;

public class OrderTabsFragment extends BaseFragment {
    /**
     * Set in restoreFragments. Results are forwarded to these only when they are non-null.
     */
    public OrderListFragment inProgressFragment;
    public OrderListFragment finishedFragment;

    private ViewPager viewPager;

    /**
     * Tab titles in page order: in progress first, then finished.
     */
    static final int[] tabTitles = new int[] {
            R.string.order_type_in_progress,
            R.string.order_type_finished
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view survives view recreation and is inflated only once.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_order, container, false);
        }

        if (MemberPreferences.isLoggedIn(getActivity())) {
            setupViewPager();
        }
        else {
            // INVISIBLE keeps the layout's space, while nothing shows until login succeeds.
            mRootView.setVisibility(View.INVISIBLE);
        }
        return mRootView;
    }
    private void setupViewPager() {
        mRootView.setVisibility(View.VISIBLE);
        // The first setup creates the pager adapter and binds the indicator. Later calls, such as
        // after another login, only refresh the existing pages.
        if (viewPager == null) {
            viewPager = (ViewPager) mRootView.findViewById(R.id.pager);
            viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
            AnimateTabPageIndicator indicator = (AnimateTabPageIndicator) mRootView.findViewById(R.id.tabs);
            indicator.setViewPager(viewPager);
        }
        else {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Login is prompted, and the tab id cached, only when the host is MainActivity.
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.changeMenuViewVisibility(View.VISIBLE);
                if (!MemberPreferences.isLoggedIn(getActivity())) {
                    // The result comes back through onActivityResult with
                    // REQUEST_CODE_LOGIN_ORDER_TAB.
                    LoginActivity.startActivityForResult(getActivity(), MainActivity.REQUEST_CODE_LOGIN_ORDER_TAB);
                }
                else {
                    mainActivity.setCachedTabId(getString(R.string.main_bottom_tab_name_orders));
                }
            }
        }
    }

    // region activity result callback
    /**
     * 登录成功后显示订单列表，否则重置底部标签
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MainActivity.REQUEST_CODE_LOGIN_ORDER_TAB) {
            if (resultCode == Activity.RESULT_OK) {
                setupViewPager();
            }
            else {
                // A cancelled or failed login moves the user off the orders tab by resetting the
                // tab host.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.resetTabHost();
                }
            }
        }
        // Every result, including the login one, is also passed to both lists, where the login
        // code triggers a reload.
        if (inProgressFragment != null) {
            inProgressFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (finishedFragment != null) {
            finishedFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void restoreFragments() {
        super.restoreFragments();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Order type "0" becomes the in-progress list and "1" the finished list; other children
        // are skipped.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof OrderListFragment) {
                    if (((OrderListFragment) fragment).getOrderType().equals("0")) {
                        this.inProgressFragment = (OrderListFragment) fragment;
                    }
                    else if (((OrderListFragment) fragment).getOrderType().equals("1")) {
                        this.finishedFragment = (OrderListFragment) fragment;
                    }
                }
            }
        }
    }
    // endregion
}
