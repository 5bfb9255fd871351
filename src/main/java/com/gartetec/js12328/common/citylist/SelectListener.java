package com.gartetec.js12328.common.citylist;

/**
 * Called from tag, grid and list clicks and after a successful location result.
 */
public interface SelectListener {

    /**
     * 城市被选中
     *
     * @param city 城市名
     */
    void onCitySelected(String city);

}
