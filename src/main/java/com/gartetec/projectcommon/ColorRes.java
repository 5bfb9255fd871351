/*
 * Gives each named entry a fixed int code so that other code can pass the code instead of writing
 * a literal number. Each field is public static final and initialised with an int literal, which
 * makes it a constant variable. javac copies the value into every class that reads it, so editing
 * a value here does not reach callers compiled earlier until they are rebuilt too. The class has
 * no methods and no mutable state.
 */
package com.gartetec.projectcommon;

/**
 * Every value in this class has 0x7f0c as its upper 16 bits, so value >>> 16 gives 0x7f0c (32524)
 * for any field, and value & 0xFFFF gives the entry part. For
 * abc_background_cache_hint_selector_material_dark the entry part is 0x006b, or 107. Because the
 * top byte 0x7f is below 0x80, every value is a positive int, and signed comparison orders them
 * the same way an unsigned one would.
 */
public final class ColorRes {

    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c006b;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c006c;

    public static final int abc_color_highlight_material = 0x7f0c006d;

    /**
     * This is the smallest value in the class, 0x7f0c0000, yet it is declared fourth. Fields are
     * ordered by name, not by value, so a field's position says nothing about its code, and
     * neither can be derived from the other.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c006e;

    public static final int abc_primary_text_disable_only_material_light = 0x7f0c006f;

    public static final int abc_primary_text_material_dark = 0x7f0c0070;

    public static final int abc_primary_text_material_light = 0x7f0c0071;

    public static final int abc_search_url_text = 0x7f0c0072;

    /**
     * Its entry part is 0x0001, far from abc_search_url_text's 0x0072 just above. Names that share
     * a prefix do not necessarily get neighbouring codes, so look each one up by its own field.
     */
    public static final int abc_search_url_text_normal = 0x7f0c0001;

    public static final int abc_search_url_text_pressed = 0x7f0c0002;

    public static final int abc_search_url_text_selected = 0x7f0c0003;

    public static final int abc_secondary_text_material_dark = 0x7f0c0073;

    public static final int abc_secondary_text_material_light = 0x7f0c0074;

    public static final int accent_material_dark = 0x7f0c0004;

    public static final int accent_material_light = 0x7f0c0005;

    public static final int alpha_green = 0x7f0c0006;

    public static final int alpha_white = 0x7f0c0007;

    public static final int background_floating_material_dark = 0x7f0c0008;

    public static final int background_floating_material_light = 0x7f0c0009;

    public static final int background_material_dark = 0x7f0c000a;

    public static final int background_material_light = 0x7f0c000b;

    public static final int bg_action_bar = 0x7f0c000c;

    public static final int bg_default = 0x7f0c000d;

    public static final int bg_expander = 0x7f0c000e;

    public static final int bg_mask = 0x7f0c000f;

    public static final int bg_no_result_hint = 0x7f0c0010;

    public static final int bg_pressed = 0x7f0c0011;

    public static final int bg_tips_warning = 0x7f0c0012;

    public static final int bg_waring = 0x7f0c0013;

    public static final int bright_foreground_disabled_material_dark = 0x7f0c0014;

    public static final int bright_foreground_disabled_material_light = 0x7f0c0015;

    public static final int bright_foreground_inverse_material_dark = 0x7f0c0016;

    public static final int bright_foreground_inverse_material_light = 0x7f0c0017;

    public static final int bright_foreground_material_dark = 0x7f0c0018;

    public static final int bright_foreground_material_light = 0x7f0c0019;

    public static final int button_material_dark = 0x7f0c001a;

    public static final int button_material_light = 0x7f0c001b;

    public static final int calendar_active_month_bg = 0x7f0c001c;

    public static final int calendar_bg = 0x7f0c001d;

    public static final int calendar_divider = 0x7f0c001e;

    public static final int calendar_highlighted_day_bg = 0x7f0c001f;

    public static final int calendar_inactive_month_bg = 0x7f0c0020;

    public static final int calendar_selected_day_bg = 0x7f0c0021;

    public static final int calendar_selected_range_bg = 0x7f0c0022;

    public static final int calendar_text_active = 0x7f0c0023;

    public static final int calendar_text_inactive = 0x7f0c0024;

    public static final int calendar_text_selected = 0x7f0c0025;

    public static final int calendar_text_unselectable = 0x7f0c0026;

    public static final int click = 0x7f0c0027;

    public static final int dim_foreground_disabled_material_dark = 0x7f0c0028;

    public static final int dim_foreground_disabled_material_light = 0x7f0c0029;

    public static final int dim_foreground_material_dark = 0x7f0c002a;

    public static final int dim_foreground_material_light = 0x7f0c002b;

    public static final int disabled = 0x7f0c002c;

    public static final int filter_click = 0x7f0c002d;

    public static final int foreground_material_dark = 0x7f0c002e;

    public static final int foreground_material_light = 0x7f0c002f;

    public static final int gray = 0x7f0c0030;

    public static final int green = 0x7f0c0031;

    public static final int highlighted_text_material_dark = 0x7f0c0032;

    public static final int highlighted_text_material_light = 0x7f0c0033;

    public static final int hint = 0x7f0c0034;

    public static final int hint_foreground_material_dark = 0x7f0c0035;

    public static final int hint_foreground_material_light = 0x7f0c0036;

    public static final int hint_search_box = 0x7f0c0037;

    public static final int label_deep_orange = 0x7f0c0038;

    public static final int label_orange = 0x7f0c0039;

    public static final int label_red = 0x7f0c003a;

    public static final int light_orange = 0x7f0c003b;

    public static final int light_press_orange = 0x7f0c003c;

    public static final int line = 0x7f0c003d;

    public static final int link = 0x7f0c003e;

    public static final int material_blue_grey_800 = 0x7f0c003f;

    public static final int material_blue_grey_900 = 0x7f0c0040;

    public static final int material_blue_grey_950 = 0x7f0c0041;

    public static final int material_deep_teal_200 = 0x7f0c0042;

    public static final int material_deep_teal_500 = 0x7f0c0043;

    public static final int material_grey_100 = 0x7f0c0044;

    public static final int material_grey_300 = 0x7f0c0045;

    /**
     * Declared after material_grey_300 because names are compared character by character, so "50"
     * sorts after "300". Its code 0x0046 falls between material_grey_300 (0x0045) and
     * material_grey_600 (0x0047), following that textual order rather than the number inside the
     * name.
     */
    public static final int material_grey_50 = 0x7f0c0046;

    public static final int material_grey_600 = 0x7f0c0047;

    public static final int material_grey_800 = 0x7f0c0048;

    public static final int material_grey_850 = 0x7f0c0049;

    public static final int material_grey_900 = 0x7f0c004a;

    public static final int no_result_subtitle = 0x7f0c004b;

    public static final int no_result_title = 0x7f0c004c;

    /**
     * Has the same simple name as IdRes.none but a different value (0x7f0c004d here, 0x7f0d000e
     * there). A static import of both classes therefore makes an unqualified none ambiguous, and
     * at run time only the upper 16 bits tell the two apart.
     */
    public static final int none = 0x7f0c004d;

    public static final int orange = 0x7f0c004e;

    public static final int primary = 0x7f0c004f;

    public static final int primary_dark_material_dark = 0x7f0c0050;

    public static final int primary_dark_material_light = 0x7f0c0051;

    public static final int primary_material_dark = 0x7f0c0052;

    public static final int primary_material_light = 0x7f0c0053;

    public static final int primary_text_default_material_dark = 0x7f0c0054;

    public static final int primary_text_default_material_light = 0x7f0c0055;

    public static final int primary_text_disabled_material_dark = 0x7f0c0056;

    public static final int primary_text_disabled_material_light = 0x7f0c0057;

    public static final int pull_to_refresh_ring = 0x7f0c0058;

    public static final int ripple_material_dark = 0x7f0c0059;

    public static final int ripple_material_light = 0x7f0c005a;

    public static final int secondary = 0x7f0c005b;

    public static final int secondary_text_default_material_dark = 0x7f0c005c;

    public static final int secondary_text_default_material_light = 0x7f0c005d;

    public static final int secondary_text_disabled_material_dark = 0x7f0c005e;

    public static final int secondary_text_disabled_material_light = 0x7f0c005f;

    /**
     * Entry part 0x0076 breaks the run of its neighbours: 0x005f is above and 0x007c below, and
     * the sequence only resumes at 0x0060 two fields further down. A loop over consecutive codes
     * would not visit the fields in declaration order.
     */
    public static final int selector_calendar_text = 0x7f0c0076;

    public static final int selector_text = 0x7f0c007c;

    public static final int switch_thumb_disabled_material_dark = 0x7f0c0060;

    public static final int switch_thumb_disabled_material_light = 0x7f0c0061;

    public static final int switch_thumb_material_dark = 0x7f0c007d;

    public static final int switch_thumb_material_light = 0x7f0c007e;

    public static final int switch_thumb_normal_material_dark = 0x7f0c0062;

    public static final int switch_thumb_normal_material_light = 0x7f0c0063;

    public static final int tips_bg_grey = 0x7f0c0066;

    public static final int tips_warning = 0x7f0c0067;

    public static final int white = 0x7f0c0068;

    public static final int white_transparent = 0x7f0c0069;

    /**
     * Declared last but not the largest value; the largest is switch_thumb_material_light at
     * 0x7f0c007e. No two fields in this class share a value, so any set of them can serve as case
     * labels in one switch, which the compiler rejects when two labels are equal.
     */
    public static final int yellow = 0x7f0c006a;

}
