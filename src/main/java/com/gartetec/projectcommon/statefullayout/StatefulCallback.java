/*
 * Receives the two button actions from StatefulLayout.onClick: research from the no-result panel,
 * refresh from the no-network panel.
 */
package com.gartetec.projectcommon.statefullayout;

public interface StatefulCallback {
    void onResearch();

    void onRefreshNetwork();


}
