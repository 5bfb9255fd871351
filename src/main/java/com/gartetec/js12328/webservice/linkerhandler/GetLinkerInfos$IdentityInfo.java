package com.gartetec.js12328.webservice.linkerhandler;

import java.io.Serializable;

/**
 * Serializable because GetLinkerInfos$Linker holds one and is itself Serializable.
 */
public class GetLinkerInfos$IdentityInfo implements Serializable {
    public String certTypeId;
    public String certTypeName;
    public String certNumber;
    public String certNumberTrue;
}
