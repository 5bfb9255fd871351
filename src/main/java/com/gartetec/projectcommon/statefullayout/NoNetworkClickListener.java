/*
 * Makes the whole no-network panel tappable: a tap rechecks connectivity and hides the panel once
 * the network is back.
 */
package com.gartetec.projectcommon.statefullayout;

import android.view.View;

import com.gartetec.androidcommon.utils.NetworkUtils;

class NoNetworkClickListener implements View.OnClickListener {
    final StatefulLayout layout;

    NoNetworkClickListener(StatefulLayout statefullayout) {
        layout = statefullayout;
    }

    @Override
    public void onClick(View v) {
        // Uses the package-visible noNetworkView field; no callback is called here, unlike the
        // refresh button.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(layout.noNetworkView.getContext());
        if(isNetworkAvailable){
            layout.hideNoNetwork();
        }
    }
}
