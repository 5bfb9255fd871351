package com.gartetec.js12328.webservice.linkerhandler;

import java.io.Serializable;

/**
 * Both type fields are final, so every instance describes the same certificate type.
 */
public class AddLinker$IdentityInfo implements Serializable {
    /** 证件号码类型Id；1为身份证 */
    public final String certTypeId = "1";
    /** 证件号码类型名称 */
    public final String certTypeName = "身份证";
    /** 证件号码 */
    public String certNumber;
    public String certNumberTrue;
}
