/*
 * List screen types with int values 0 to 4, used to choose a tracking event code.
 */
package com.gartetec.js12328.common.passenger;

/**
 * 常用乘客列表页类型
 */
public enum PassengerType {
    Common(0),
    Passenger(1),
    GetTicket(2),
    Child(3),
    CarryChild(4),
    ;
    private int value;

    private PassengerType(int value) {
        this.value = value;
    }

    /**
     * 统计事件code
     */
    public static String trackCode(int type) {
        // Passenger and GetTicket get their own codes; Common, Child, CarryChild and any unknown
        // int fall back to this default.
        String code = "cbd_028";
        if (type == PassengerType.Passenger.getValue()) {
            code = "cbd_006";
        } else if (type == PassengerType.GetTicket.getValue()) {
            code = "cbd_007";
        }

        return code;
    }

    public int getValue() {
        return value;
    }
}
