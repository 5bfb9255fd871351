/*
 * Collects the view ids that the payment pages look up, copied from the app's generated R class so
 * the pay code reads them from one class.
 */
package com.zenbevio.secure.ui;

import com.gartetec.js12328.R;

/**
 * 支付页面控件的资源id
 */
public class ResIds {

    public static final int BANK_LIST = R.id.secure_bank_list;

    public static final int WEB_VIEW = R.id.secure_web_view;

    public static final int CLOSE_BUTTON = R.id.secure_close;

    /**
     * The item ids are looked up inside each list row view, so the same id can occur once in every
     * row.
     */
    public static final int ITEM_NAME = R.id.secure_item_name;

    public static final int ITEM_DESC = R.id.secure_item_desc;

    public static final int ITEM_CHECK = R.id.secure_item_check;

    /**
     * These ids belong to the rows that show a bound card's bank, number and status.
     */
    public static final int CARD_BANK_NAME = R.id.secure_card_bank_name;

    public static final int CARD_NUMBER = R.id.secure_card_number;

    public static final int CARD_STATUS = R.id.secure_card_status;

    public static final int GROUP_TITLE = R.id.secure_group_title;

    /**
     * These ids belong to the message dialog's text, input field and two buttons.
     */
    public static final int DIALOG_MESSAGE = R.id.secure_dialog_message;

    public static final int DIALOG_INPUT = R.id.secure_dialog_input;

    public static final int DIALOG_OK = R.id.secure_dialog_ok;

    public static final int DIALOG_CANCEL = R.id.secure_dialog_cancel;

}
