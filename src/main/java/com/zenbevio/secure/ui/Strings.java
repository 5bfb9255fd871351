/*
 * Holds the payment page texts as static strings that stay null until load reads them from string
 * resources. Every page must run load before it reads a field. Calling load again overwrites all
 * fields with the texts for the given context's current configuration.
 */
package com.zenbevio.secure.ui;

import android.content.Context;

import com.gartetec.js12328.R;

/**
 * 支付页面的文字，由 load 从资源读入
 */
public class Strings {

    /**
     * These are plain static fields, so every page in the process shares one copy.
     */
    public static String TITLE_BANK_LIST;

    public static String GROUP_PRIMARY;

    public static String GROUP_OTHER;

    public static String CARD_NO_FORMAT;

    public static String CARD_TAG_ORDER;

    public static String CARD_TAG_VERIFY;

    public static String MSG_QUERY;

    public static String MSG_SIGN_QUERY;

    public static String MSG_CARD_PAY;

    public static String MSG_SELECT_CARD;

    public static String MSG_CONFIRM_CARD;

    public static String MSG_UNBIND;

    public static String MSG_VERIFY;

    public static String MSG_ADD_INFO;

    public static String BTN_CONFIRM;

    /**
     * Any Context works, since only getString is called on it.
     */
    public static void load(Context context) {
        TITLE_BANK_LIST = context.getString(R.string.secure_title_bank_list);
        GROUP_PRIMARY = context.getString(R.string.secure_group_primary);
        GROUP_OTHER = context.getString(R.string.secure_group_other);
        CARD_NO_FORMAT = context.getString(R.string.secure_card_no_format);
        CARD_TAG_ORDER = context.getString(R.string.secure_card_tag_order);
        CARD_TAG_VERIFY = context.getString(R.string.secure_card_tag_verify);
        // MSG_QUERY is also the loading text that WebPayViewClient shows while a page loads.
        MSG_QUERY = context.getString(R.string.secure_msg_query);
        MSG_SIGN_QUERY = context.getString(R.string.secure_msg_sign_query);
        MSG_CARD_PAY = context.getString(R.string.secure_msg_card_pay);
        MSG_SELECT_CARD = context.getString(R.string.secure_msg_select_card);
        MSG_CONFIRM_CARD = context.getString(R.string.secure_msg_confirm_card);
        // MSG_UNBIND is the loading text of the unbind task that DeleteClickListener starts.
        MSG_UNBIND = context.getString(R.string.secure_msg_unbind);
        MSG_VERIFY = context.getString(R.string.secure_msg_verify);
        MSG_ADD_INFO = context.getString(R.string.secure_msg_add_info);
        BTN_CONFIRM = context.getString(R.string.secure_btn_confirm);
    }

}
