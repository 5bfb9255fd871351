package com.gartetec.projectcommon;

import com.gartetec.js12328.R;

/**
 * Layout resource ids of the shared layer, taken from the app's generated R, so they always match
 * the resource table they were built with.
 */
public final class LayoutResources {

    public static final int activity_crash_report = R.layout.activity_crash_report;
    public static final int dialog_date_picker = R.layout.dialog_date_picker;
    public static final int dialog_debug = R.layout.dialog_debug;
    public static final int dialog_selection = R.layout.dialog_selection;
    public static final int dialog_single_selection_list = R.layout.dialog_single_selection_list;
    public static final int item_single_selection_list = R.layout.item_single_selection_list;
    public static final int layout_actionbar = R.layout.layout_actionbar;
    public static final int layout_loading_dialog = R.layout.layout_loading_dialog;
    public static final int layout_share = R.layout.layout_share;
    public static final int layout_statefull = R.layout.layout_statefull;
    public static final int view_count_down = R.layout.view_count_down;
    public static final int view_location = R.layout.view_location;
}
