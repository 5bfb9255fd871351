/*
 * Supplies the order-list pages for OrderTabsFragment's pager and titles them from its tabTitles
 * array. getItem creates a new OrderListFragment for status "0" or "1" and records it on the host,
 * so the host can reach the latest fragment of each tab.
 */
package com.gartetec.js12328.common.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TabPagerAdapter extends FragmentStatePagerAdapter {

    final OrderTabsFragment host;

    public TabPagerAdapter(OrderTabsFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        return OrderTabsFragment.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        final OrderListFragment fragment;
        if (position == 0) {
            fragment = OrderListFragment.newInstance("0");
            host.inProgressFragment = fragment;
        } else if (position == 1) {
            fragment = OrderListFragment.newInstance("1");
            host.finishedFragment = fragment;
        } else {
            // getCount comes from tabTitles, so a third title would make the pager request
            // position 2 and reach this exception.
            throw new RuntimeException("invalid view page index for " + position);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return host.getString(OrderTabsFragment.tabTitles[position]);
    }
}
