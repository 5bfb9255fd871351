package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.js12328.common.passenger.PassengerType;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;

/**
 * A passenger, a get ticket person or a child entry.
 * The type marks which kind of entry the PassengerItem is.
 */
public class PassengerItem {
    /**
     * Child and CarryChild rows hold a placeholder Linker that carries only a display name.
     */
    public PassengerType type;// 乘车人或取票人
    public GetLinkerInfos.Linker linker;

    final PassengerSelectionView owner;

    public PassengerItem(PassengerSelectionView passengerSelectionView) {
        this.owner = passengerSelectionView;
    }
}
