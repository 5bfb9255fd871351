/*
 * Turns a phone-picker result URI into a ContactInfo by querying only the number column, reading
 * the first row and normalizing the number.
 */
package com.gartetec.androidcommon.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 读取通讯录选择结果
 */
public class ContactPicker {

    /**
     * @param uri 选择电话号码（ContactsContract.CommonDataKinds.Phone）返回的数据地址
     * @return 联系人，号码中的空格和横线已去掉；读不到时为null
     */
    public static ContactInfo pickContact(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor or a null number both give null rather than a ContactInfo.
            if (!cursor.moveToFirst() || cursor.getString(0) == null) {
                return null;
            }
            // Whitespace and hyphens are stripped, so "+1 555-0100" becomes "+15550100".
            return new ContactInfo(cursor.getString(0).replaceAll("[\\s-]", ""));
        } finally {
            // The cursor is closed on every path, including the early null return inside the try.
            cursor.close();
        }
    }
}
