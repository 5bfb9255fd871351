/*
 * Immutable holder for one picked contact's phone number, as ContactPicker builds it after
 * normalizing.
 */
package com.gartetec.androidcommon.contact;

/**
 * 通讯录中选中的联系人
 */
public class ContactInfo {

    private final String phoneNumber;

    public ContactInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
