/*
 * Certificate types with numeric codes 0 to 3; SubmitClickListener compares the IDCard code as a
 * string.
 */
package com.gartetec.js12328.common.passenger;

public enum PassengerIdType {
    IDCard(0),
    Passport(1),
    Pass(2),
    TaiwanCard(3);

    private int code;

    private PassengerIdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
