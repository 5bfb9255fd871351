/*
 * Gives each named entry a fixed int code, declared as compile-time constants so callers refer to
 * the entry by field name instead of a literal. The values are baked into callers at compile time,
 * so a changed value takes effect only in classes recompiled against it. Nothing here is computed
 * or mutable; the class is only a table of names to ints.
 */
package com.gartetec.projectcommon;

/**
 * All values here share the upper 16 bits 0x7f08 (32520), which separates them from ColorRes codes
 * (0x7f0c) and IdRes codes (0x7f0d). The fields are plain ints, so the compiler accepts a DimenRes
 * code where an IdRes code is expected. Only that upper half reveals such a mix-up at run time.
 */
public final class DimenRes {

    public static final int abc_action_bar_content_inset_material = 0x7f08000d;

    /**
     * Entry part 0x0001, while its neighbours above and below carry 0x000d and 0x000e, so codes do
     * not follow declaration order.
     */
    public static final int abc_action_bar_default_height_material = 0x7f080001;

    public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;

    public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080012;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080013;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080014;

    public static final int abc_action_bar_progress_bar_size = 0x7f080002;

    public static final int abc_action_bar_stacked_max_height = 0x7f080015;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080016;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080017;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080018;

    public static final int abc_action_button_min_height_material = 0x7f080019;

    public static final int abc_action_button_min_width_material = 0x7f08001a;

    public static final int abc_action_button_min_width_overflow_material = 0x7f08001b;

    /**
     * Lowest value of the class, 0x7f080000, placed in the middle of the abc_ group because
     * sorting is by name; value & 0xFFFF here is 0.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;

    public static final int abc_button_inset_horizontal_material = 0x7f08001c;

    public static final int abc_button_inset_vertical_material = 0x7f08001d;

    public static final int abc_button_padding_horizontal_material = 0x7f08001e;

    public static final int abc_button_padding_vertical_material = 0x7f08001f;

    public static final int abc_config_prefDialogWidth = 0x7f080005;

    public static final int abc_control_corner_material = 0x7f080020;

    public static final int abc_control_inset_material = 0x7f080021;

    public static final int abc_control_padding_material = 0x7f080022;

    /**
     * The four abc_dialog_fixed_ entries hold 0x0006 to 0x0009 in name order. The two
     * abc_dialog_min_width_ entries continue with 0x000a and 0x000b, although
     * abc_dialog_list_padding_vertical_material, declared between them, is 0x0023.
     */
    public static final int abc_dialog_fixed_height_major = 0x7f080006;

    public static final int abc_dialog_fixed_height_minor = 0x7f080007;

    public static final int abc_dialog_fixed_width_major = 0x7f080008;

    public static final int abc_dialog_fixed_width_minor = 0x7f080009;

    public static final int abc_dialog_list_padding_vertical_material = 0x7f080023;

    public static final int abc_dialog_min_width_major = 0x7f08000a;

    public static final int abc_dialog_min_width_minor = 0x7f08000b;

    public static final int abc_dialog_padding_material = 0x7f080024;

    public static final int abc_dialog_padding_top_material = 0x7f080025;

    /**
     * A separate constant from disabled_alpha_material_dark further down, even though the names
     * differ only by the abc_ prefix. This one is 0x7f080026 and that one 0x7f080065, so swapping
     * them compiles but selects a different entry.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f080026;

    public static final int abc_disabled_alpha_material_light = 0x7f080027;

    public static final int abc_dropdownitem_icon_width = 0x7f080028;

    public static final int abc_dropdownitem_text_padding_left = 0x7f080029;

    public static final int abc_dropdownitem_text_padding_right = 0x7f08002a;

    public static final int abc_edit_text_inset_bottom_material = 0x7f08002b;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f08002c;

    public static final int abc_edit_text_inset_top_material = 0x7f08002d;

    public static final int abc_floating_window_z = 0x7f08002e;

    public static final int abc_list_item_padding_horizontal_material = 0x7f08002f;

    public static final int abc_panel_menu_list_width = 0x7f080030;

    public static final int abc_search_view_preferred_width = 0x7f080031;

    public static final int abc_search_view_text_min_width = 0x7f08000c;

    public static final int abc_seekbar_track_background_height_material = 0x7f080032;

    public static final int abc_seekbar_track_progress_height_material = 0x7f080033;

    public static final int abc_select_dialog_padding_start_material = 0x7f080034;

    public static final int abc_switch_padding = 0x7f080011;

    public static final int abc_text_size_body_1_material = 0x7f080035;

    public static final int abc_text_size_body_2_material = 0x7f080036;

    public static final int abc_text_size_button_material = 0x7f080037;

    public static final int abc_text_size_caption_material = 0x7f080038;

    public static final int abc_text_size_display_1_material = 0x7f080039;

    public static final int abc_text_size_display_2_material = 0x7f08003a;

    public static final int abc_text_size_display_3_material = 0x7f08003b;

    public static final int abc_text_size_display_4_material = 0x7f08003c;

    public static final int abc_text_size_headline_material = 0x7f08003d;

    public static final int abc_text_size_large_material = 0x7f08003e;

    public static final int abc_text_size_medium_material = 0x7f08003f;

    public static final int abc_text_size_menu_material = 0x7f080040;

    public static final int abc_text_size_small_material = 0x7f080041;

    public static final int abc_text_size_subhead_material = 0x7f080042;

    /**
     * The abc_text_size_ run otherwise climbs by one from 0x0035 (body_1) to 0x0043
     * (title_material). This entry and abc_text_size_title_material_toolbar hold 0x0003 and 0x0004
     * instead, so one code cannot be computed from another by adding an offset.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;

    public static final int abc_text_size_title_material = 0x7f080043;

    public static final int abc_text_size_title_material_toolbar = 0x7f080004;

    public static final int actionbar_height = 0x7f080044;

    public static final int big_button_height = 0x7f080045;

    public static final int border_padding = 0x7f080046;

    /**
     * The calendar_ entries run from 0x0053 to 0x0057 without a break, so within this prefix
     * neighbouring names do have neighbouring codes.
     */
    public static final int calendar_day_headers_paddingbottom = 0x7f080053;

    public static final int calendar_month_title_bottommargin = 0x7f080054;

    public static final int calendar_month_topmargin = 0x7f080055;

    public static final int calendar_text_medium = 0x7f080056;

    public static final int calendar_text_small = 0x7f080057;

    public static final int common_margin = 0x7f08005c;

    public static final int cruise_card_order_row_margin = 0x7f08005d;

    public static final int default_tab_indicator_paddingbottom = 0x7f08005e;

    public static final int default_tab_indicator_paddingleft = 0x7f08005f;

    public static final int default_tab_indicator_paddingright = 0x7f080060;

    public static final int default_tab_indicator_paddingtop = 0x7f080061;

    public static final int default_tab_indicator_selected_height = 0x7f080062;

    public static final int default_tab_indicator_textsize = 0x7f080063;

    public static final int default_tab_indicator_unselected_height = 0x7f080064;

    public static final int disabled_alpha_material_dark = 0x7f080065;

    public static final int disabled_alpha_material_light = 0x7f080066;

    public static final int highlight_alpha_material_colored = 0x7f080068;

    public static final int highlight_alpha_material_dark = 0x7f080069;

    public static final int highlight_alpha_material_light = 0x7f08006a;

    public static final int icon_padding = 0x7f08006b;

    public static final int icon_size = 0x7f08006c;

    public static final int item_height = 0x7f08006d;

    public static final int middle_button_height = 0x7f08006f;

    public static final int notification_large_icon_height = 0x7f080070;

    public static final int notification_large_icon_width = 0x7f080071;

    public static final int notification_subtext_size = 0x7f080072;

    public static final int round_button_height = 0x7f080073;

    public static final int row_spacing = 0x7f080074;

    public static final int small_button_height = 0x7f08007d;

    public static final int small_icon_padding = 0x7f08007e;

    public static final int submit_round_button_width = 0x7f08007f;

    public static final int tab_height = 0x7f080080;

    public static final int text_size_hint = 0x7f080081;

    public static final int text_size_info = 0x7f080082;

    public static final int text_size_list = 0x7f080083;

    public static final int text_size_small = 0x7f080084;

    public static final int text_size_title = 0x7f080085;

    public static final int text_size_xlarge = 0x7f080086;

    public static final int text_size_xsmall = 0x7f080087;

    /**
     * Largest value in the class, 0x7f08008e, whose entry part 0x8e is 142; value >>> 16 still
     * yields 0x7f08, as for every field here.
     */
    public static final int warning_line_space = 0x7f08008e;

    /**
     * Declared last by name, yet its code 0x7f080010 is among the smallest. No two fields in this
     * class share a value, so they can be mixed freely as case labels of one switch. Combining
     * them with ColorRes or IdRes labels is also legal because the upper halves differ.
     */
    public static final int widget_margin = 0x7f080010;
}
