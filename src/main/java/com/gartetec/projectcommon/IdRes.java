/*
 * Gives each named entry of an id table a fixed int code, all as compile-time constants that
 * compile straight into the code reading them. The names mix camelCase and snake_case and are
 * sorted by character code, not alphabetically ignoring case, so where a new field goes depends on
 * its exact characters. The class holds only these constants.
 */
package com.gartetec.projectcommon;

/**
 * Every value has upper 16 bits 0x7f0d (32525), one more than ColorRes's 0x7f0c. The entry parts
 * in this class run from 0x0000 (action_bar_activity_content) up to 0x01df (tv_sub_title), that is
 * 0 to 479. No two fields here share a value, so all of them can appear as labels in one switch.
 */
public final class IdRes {

    /**
     * Sorts before action_bar because '0' (0x30) comes before '_' (0x5f) in character order. Its
     * value 0x7f0d01b8 is among the largest, again unrelated to its position.
     */
    public static final int action0 = 0x7f0d01b8;

    public static final int action_bar = 0x7f0d0041;

    /**
     * Smallest code of the class: value & 0xFFFF is 0 and the whole value is 0x7f0d0000.
     */
    public static final int action_bar_activity_content = 0x7f0d0000;

    public static final int action_bar_container = 0x7f0d0040;

    public static final int action_bar_root = 0x7f0d003c;

    public static final int action_bar_spinner = 0x7f0d0001;

    public static final int action_bar_subtitle = 0x7f0d0022;

    public static final int action_bar_title = 0x7f0d0021;

    public static final int action_context_bar = 0x7f0d0042;

    public static final int action_divider = 0x7f0d01bc;

    public static final int action_menu_divider = 0x7f0d0002;

    public static final int action_menu_presenter = 0x7f0d0003;

    public static final int action_mode_bar = 0x7f0d003e;

    public static final int action_mode_bar_stub = 0x7f0d003d;

    public static final int action_mode_close_button = 0x7f0d0023;

    public static final int activity_chooser_view_content = 0x7f0d0024;

    public static final int alertTitle = 0x7f0d0030;

    public static final int always = 0x7f0d001b;

    public static final int beginning = 0x7f0d0018;

    public static final int btn_cancel = 0x7f0d00ed;

    public static final int btn_close = 0x7f0d008f;

    public static final int btn_immediate = 0x7f0d00e7;

    public static final int btn_left = 0x7f0d00f4;

    public static final int btn_middle = 0x7f0d00f6;

    public static final int btn_ok = 0x7f0d00ee;

    public static final int btn_refresh_network = 0x7f0d0191;

    public static final int btn_research = 0x7f0d0193;

    public static final int btn_right = 0x7f0d00f8;

    public static final int btn_view_or_post = 0x7f0d008e;

    public static final int buttonPanel = 0x7f0d002b;

    public static final int calendar_grid = 0x7f0d0183;

    public static final int cancel_action = 0x7f0d01b9;

    public static final int checkbox = 0x7f0d0039;

    public static final int chronometer = 0x7f0d01bf;

    public static final int collapseActionView = 0x7f0d001c;

    public static final int contentPanel = 0x7f0d0031;

    public static final int custom = 0x7f0d0037;

    public static final int customPanel = 0x7f0d0036;

    public static final int datePicker = 0x7f0d00e6;

    public static final int decor_content_parent = 0x7f0d003f;

    public static final int default_activity_button = 0x7f0d0027;

    public static final int disableHome = 0x7f0d000c;

    public static final int divider_view = 0x7f0d00ef;

    public static final int edit_query = 0x7f0d0043;

    /**
     * end and end_padder have unrelated codes, 0x0019 and 0x01c4, so a shared prefix in the name
     * gives no hint of the value.
     */
    public static final int end = 0x7f0d0019;

    public static final int end_padder = 0x7f0d01c4;

    public static final int et_server_host = 0x7f0d00ec;

    public static final int expand_activities_button = 0x7f0d0025;

    public static final int expanded_menu = 0x7f0d0038;

    public static final int grid_view_item = 0x7f0d0187;

    public static final int home = 0x7f0d0004;

    /**
     * home is 0x0004 and homeAsUp is 0x000d; homeAsUp sorts right after home because a name that
     * is a prefix of another sorts first.
     */
    public static final int homeAsUp = 0x7f0d000d;

    public static final int hsv_report_detail = 0x7f0d008c;

    public static final int icon = 0x7f0d0029;

    public static final int ifRoom = 0x7f0d001d;

    public static final int image = 0x7f0d0026;

    public static final int img_actionbar_back = 0x7f0d0165;

    public static final int img_close = 0x7f0d018e;

    public static final int img_loading = 0x7f0d01a4;

    public static final int img_loading_state = 0x7f0d01a6;

    public static final int img_pull_down = 0x7f0d019e;

    public static final int img_pull_up = 0x7f0d01a3;

    public static final int img_refreshing = 0x7f0d019f;

    public static final int img_state = 0x7f0d01a1;

    public static final int info = 0x7f0d01c3;

    public static final int iv_calendar_rest_day = 0x7f0d0184;

    public static final int iv_loading = 0x7f0d018b;

    public static final int layout_no_network = 0x7f0d01af;

    public static final int layout_no_result = 0x7f0d01ae;

    public static final int layout_stateful = 0x7f0d01ad;

    public static final int line1 = 0x7f0d01bd;

    public static final int line3 = 0x7f0d01c1;

    public static final int line_below_title = 0x7f0d00f2;

    /**
     * listMode and listView come before list_item because the uppercase letters M (0x4d) and V
     * (0x56) precede '_' (0x5f). The same rule puts progressBar ahead of progress_circular, while
     * radio precedes radioBtn because it is a prefix of it.
     */
    public static final int listMode = 0x7f0d0009;

    public static final int listView = 0x7f0d005f;

    public static final int list_item = 0x7f0d0028;

    public static final int ll_calendar_head = 0x7f0d0182;

    public static final int ll_custom_view = 0x7f0d0166;

    public static final int ll_dialog_btn = 0x7f0d00f3;

    public static final int ll_load_close = 0x7f0d018d;

    public static final int ll_menu = 0x7f0d0167;

    public static final int ll_title = 0x7f0d00f0;

    public static final int media_actions = 0x7f0d01bb;

    public static final int middle = 0x7f0d001a;

    public static final int month_view = 0x7f0d0181;

    public static final int multiply = 0x7f0d0013;

    public static final int never = 0x7f0d001e;

    /**
     * Same simple name as ColorRes.none but a different value, 0x7f0d000e, so qualify it with the
     * class wherever both classes are statically imported.
     */
    public static final int none = 0x7f0d000e;

    public static final int normal = 0x7f0d000a;

    /**
     * np_date, np_hour and np_minute hold the consecutive codes 0x00e8, 0x00e9 and 0x00ea, and
     * spi_service_host and et_server_host follow at 0x00eb and 0x00ec. The codes thus follow the
     * order np_date, np_hour, np_minute, spi_service_host, et_server_host rather than the name
     * order in which these fields are declared.
     */
    public static final int np_date = 0x7f0d00e8;

    public static final int np_hour = 0x7f0d00e9;

    public static final int np_minute = 0x7f0d00ea;

    public static final int parentPanel = 0x7f0d002d;

    public static final int progressBar = 0x7f0d0053;

    public static final int progress_circular = 0x7f0d0005;

    public static final int progress_horizontal = 0x7f0d0006;

    public static final int radio = 0x7f0d003b;

    public static final int radioBtn = 0x7f0d0163;

    public static final int rl_action_bar = 0x7f0d0164;

    public static final int rl_head_view = 0x7f0d019c;

    public static final int rl_load_more = 0x7f0d01a2;

    public static final int rl_pull_to_refresh_head_content = 0x7f0d019d;

    public static final int screen = 0x7f0d0014;

    public static final int scrollIndicatorDown = 0x7f0d0035;

    public static final int scrollIndicatorUp = 0x7f0d0032;

    public static final int scrollView = 0x7f0d0033;

    public static final int search_badge = 0x7f0d0045;

    public static final int search_bar = 0x7f0d0044;

    public static final int search_button = 0x7f0d0046;

    public static final int search_close_btn = 0x7f0d004b;

    public static final int search_edit_frame = 0x7f0d0047;

    public static final int search_go_btn = 0x7f0d004d;

    public static final int search_mag_icon = 0x7f0d0048;

    public static final int search_plate = 0x7f0d0049;

    public static final int search_src_text = 0x7f0d004a;

    public static final int search_voice_btn = 0x7f0d004e;

    public static final int select_dialog_listview = 0x7f0d004f;

    public static final int shortcut = 0x7f0d003a;

    public static final int showCustom = 0x7f0d000f;

    public static final int showHome = 0x7f0d0010;

    public static final int showTitle = 0x7f0d0011;

    public static final int spacer = 0x7f0d002c;

    public static final int spi_service_host = 0x7f0d00eb;

    public static final int split_action_bar = 0x7f0d0007;

    public static final int src_atop = 0x7f0d0015;

    public static final int src_in = 0x7f0d0016;

    public static final int src_over = 0x7f0d0017;

    public static final int status_bar_latest_event_content = 0x7f0d01ba;

    public static final int submit_area = 0x7f0d004c;

    public static final int sv_share = 0x7f0d01aa;

    public static final int tabMode = 0x7f0d000b;

    public static final int text = 0x7f0d01c2;

    /**
     * text2 sits between text and textSpacerNoButtons because '2' (0x32) precedes 'S' (0x53). Its
     * code 0x01c0 is lower than text's 0x01c2.
     */
    public static final int text2 = 0x7f0d01c0;

    public static final int textSpacerNoButtons = 0x7f0d0034;

    public static final int time = 0x7f0d01be;

    public static final int title = 0x7f0d002a;

    public static final int title_template = 0x7f0d002f;

    public static final int topPanel = 0x7f0d002e;

    public static final int tv_calendar_gregorian_day = 0x7f0d0186;

    public static final int tv_calendar_solar_day = 0x7f0d0185;

    public static final int tv_count_down = 0x7f0d01db;

    public static final int tv_loading_state = 0x7f0d01a5;

    public static final int tv_loading_tip = 0x7f0d018c;

    public static final int tv_message = 0x7f0d00f1;

    public static final int tv_name = 0x7f0d0138;

    public static final int tv_no_network = 0x7f0d0190;

    public static final int tv_no_result = 0x7f0d0192;

    /**
     * tv_refresh_state is 0x01a0, between img_refreshing (0x019f) and img_state (0x01a1), so codes
     * interleave across the img_ and tv_ prefixes.
     */
    public static final int tv_refresh_state = 0x7f0d01a0;

    public static final int tv_report_detail = 0x7f0d008d;

    /**
     * Highest entry part, 0x01df, only four above tv_count_down's 0x01db, even though eight fields
     * separate the two by name.
     */
    public static final int tv_sub_title = 0x7f0d01df;

    public static final int tv_title = 0x7f0d005d;

    public static final int tv_wx_friend = 0x7f0d01ab;

    public static final int tv_wx_timeline = 0x7f0d01ac;

    public static final int up = 0x7f0d0008;

    public static final int useLogo = 0x7f0d0012;

    public static final int vertical_line1 = 0x7f0d00f5;

    public static final int vertical_line2 = 0x7f0d00f7;

    public static final int withText = 0x7f0d001f;

    /**
     * Declared last, yet its code 0x7f0d0020 is among the lowest. Like every field here, reading
     * it costs nothing at run time because the compiler substitutes the literal.
     */
    public static final int wrap_content = 0x7f0d0020;
}
