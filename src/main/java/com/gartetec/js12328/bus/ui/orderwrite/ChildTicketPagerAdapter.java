/*
 * State pager with exactly two pages. Position 0 is ChildTicketFragment, built from the request's
 * adultCount, and position 1 is CarryChildTicketFragment, given the whole request. Titles come
 * from ChildTicketActivity.PAGE_TITLES.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gartetec.projectcommon.BaseFragment;

class ChildTicketPagerAdapter extends FragmentStatePagerAdapter {

    final ChildTicketActivity activity;

    public ChildTicketPagerAdapter(ChildTicketActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows PAGE_TITLES, but getItem throws for any position above 1, so that
        // array must have at most two entries.
        return ChildTicketActivity.PAGE_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if (position == 0) {
            fragment = ChildTicketFragment.newInstance(activity.mActivityRequest.adultCount);
        } else if (position == 1) {
            fragment = CarryChildTicketFragment.newInstance(activity.mActivityRequest);
        } else {
            // Any other position is rejected with a RuntimeException instead of returning null.
            throw new RuntimeException("invalid view page index for " + position);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(ChildTicketActivity.PAGE_TITLES[position]);
    }
}
