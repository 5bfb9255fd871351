/*
 * Holds int identifiers for user-facing text as public static final fields, grouped by name prefix
 * such as calendar, payment, share, refresh and third-party login. Some fields get their value in
 * the declaration and so are compile-time constants. The rest are blank finals that get their
 * value in the static initializer at the end. The class has no methods, so callers only read the
 * fields.
 */
package com.gartetec.projectcommon;

/**
 * Final, with only static members. The implicit public constructor still exists, so instances can
 * be created, but an instance carries no state.
 */
public final class StringIds {

    /**
     * Because this field is set in its declaration, javac copies the value into every class that
     * reads it, so a changed value reaches those classes only after they are recompiled too.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    /**
     * A blank final, declared without a value and assigned once in the static block. It is not a
     * constant variable, so readers fetch it at run time, reading it triggers initialization of
     * this class, and it cannot be used as a switch case label.
     */
    public static final int calendar_day_name_format;
    public static final int calendar_invalid_date;
    public static final int calendar_month_name_format;
    public static final int calendar_rest_day;
    public static final int calendar_the_day_after_tomorrow;
    /**
     * Values do not follow how a field is assigned: this inline 2131099810 sits between
     * calendar_the_day_after_tomorrow (2131099809) and calendar_today (2131099811), which are both
     * set in the static block.
     */
    public static final int calendar_title = 2131099810;
    public static final int calendar_today;
    public static final int calendar_tomorrow;
    public static final int cancel;
    public static final int date_day_after_tomorrow;
    public static final int date_today;
    public static final int date_tomorrow;
    public static final int day;
    /**
     * The debug_ fields form one run of consecutive values, 2131099849 through 2131099855.
     */
    public static final int debug_date = 2131099849;
    public static final int debug_datetime = 2131099850;
    public static final int debug_integer = 2131099851;
    public static final int debug_long_string = 2131099852;
    public static final int debug_password = 2131099853;
    public static final int debug_short_string = 2131099854;
    public static final int debug_time = 2131099855;
    public static final int edit = 2131099856;
    /**
     * Values are not contiguous: edit is 2131099856 and this field is 2131099864, a gap of 8, so
     * an id cannot be worked out from a field's position.
     */
    public static final int filter_no_result = 2131099864;
    public static final int gender_man = 2131099865;
    public static final int gender_woman = 2131099866;
    public static final int hour;
    public static final int load_more_failed;
    public static final int load_more_no_more;
    public static final int load_succeed;
    public static final int loading;
    public static final int locate_default_city;
    public static final int locate_failed;
    public static final int locate_ongoing;
    public static final int make_call;
    public static final int minute;
    public static final int month;
    public static final int network_try_again = 2131099912;
    public static final int no_network_warning = 2131099913;
    public static final int ok;
    public static final int others = 2131099942;
    public static final int payment_activity_title = 2131099990;
    public static final int payment_card_no_hint = 2131099991;
    public static final int payment_card_no_support;
    public static final int payment_card_process = 2131099993;
    public static final int payment_failed;
    public static final int payment_order_price_tip = 2131099995;
    public static final int payment_result = 2131099996;
    public static final int payment_result_home = 2131099997;
    public static final int payment_result_jump_to_order = 2131099998;
    public static final int payment_result_success = 2131099999;
    public static final int payment_result_success_content = 2131100000;
    public static final int payment_result_success_title = 2131100001;
    public static final int payment_result_wrong_tips = 2131100002;
    public static final int payment_submit_action = 2131100003;
    public static final int payment_we_chat_not_installed_warning;
    public static final int payment_we_chat_payment_not_support_warning;
    public static final int pull_to_refresh;
    public static final int pull_to_refresh_loading;
    public static final int pull_up_to_load_more;
    public static final int refresh_failed;
    public static final int refresh_succeed;
    public static final int refreshing;
    public static final int release_to_load;
    public static final int release_to_refresh;
    public static final int rmb_dynamic_symbol = 2131100048;
    public static final int rmb_dynamic_word = 2131100049;
    public static final int rmb_static_symbol = 2131100050;
    public static final int rmb_static_word = 2131100051;
    public static final int save = 2131100052;
    public static final int search_again = 2131100053;
    public static final int search_no_result = 2131100054;
    public static final int second = 2131100056;
    public static final int share_platform_wechat = 2131100060;
    public static final int share_platform_wechat_favorite = 2131100061;
    public static final int share_platform_wechat_moments = 2131100062;
    public static final int share_result_canceled = 2131100063;
    public static final int share_result_completed = 2131100064;
    public static final int share_result_denied = 2131100065;
    public static final int share_result_failed = 2131100066;
    public static final int share_result_unknown = 2131100067;
    public static final int share_timeline_not_supported;
    /** 状态栏消息提示，数值溢出 */
    public static final int status_bar_notification_info_overflow = 2131099667;
    /**
     * Fields are sorted by name in ASCII order, not by value, so the field above is 2131099667
     * while this one is 2131100069.
     */
    public static final int submit = 2131100069;
    public static final int third_login_aliPay_unInstalled;
    public static final int third_login_auth_failed = 2131099669;
    public static final int third_login_send_auth_result_cancel = 2131099670;
    public static final int third_login_send_auth_result_denied = 2131099671;
    public static final int third_login_title = 2131099672;
    public static final int third_login_we_chat_not_installed_warning;
    public static final int verify_code_retrieve;
    public static final int verify_code_retry;
    public static final int web_service_get_server_time = 2131100121;
    public static final int web_service_json_decode_error;
    public static final int web_service_network_is_not_available;
    public static final int year = 2131100124;

    static {
        // Assigns each blank final declared above, in the same name order as the declarations.
        // Each must be assigned exactly once here or the class does not compile. This block runs
        // once, when the class is initialized, before a normal read of any of these fields can
        // return.
        calendar_day_name_format = 2131099805;
        calendar_invalid_date = 2131099806;
        calendar_month_name_format = 2131099807;
        calendar_rest_day = 2131099808;
        calendar_the_day_after_tomorrow = 2131099809;
        calendar_today = 2131099811;
        calendar_tomorrow = 2131099812;
        cancel = 2131099813;
        date_day_after_tomorrow = 2131099845;
        date_today = 2131099846;
        date_tomorrow = 2131099847;
        day = 2131099848;
        hour = 2131099870;
        load_more_failed = 2131099877;
        load_more_no_more = 2131099878;
        load_succeed = 2131099879;
        loading = 2131099880;
        locate_default_city = 2131099881;
        locate_failed = 2131099882;
        locate_ongoing = 2131099883;
        make_call = 2131099909;
        minute = 2131099910;
        month = 2131099911;
        ok = 2131099914;
        payment_card_no_support = 2131099992;
        payment_failed = 2131099994;
        payment_we_chat_not_installed_warning = 2131100004;
        payment_we_chat_payment_not_support_warning = 2131100005;
        pull_to_refresh = 2131100007;
        pull_to_refresh_loading = 2131100008;
        pull_up_to_load_more = 2131100009;
        refresh_failed = 2131100010;
        refresh_succeed = 2131100011;
        refreshing = 2131100012;
        release_to_load = 2131100046;
        release_to_refresh = 2131100047;
        share_timeline_not_supported = 2131100068;
        // Assignment order does not follow value either: this one is 2131099668, far below the
        // 2131100068 assigned just above.
        third_login_aliPay_unInstalled = 2131099668;
        third_login_we_chat_not_installed_warning = 2131099673;
        verify_code_retrieve = 2131100119;
        verify_code_retry = 2131100120;
        web_service_json_decode_error = 2131100122;
        web_service_network_is_not_available = 2131100123;
    }
}
