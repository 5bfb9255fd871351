package com.gartetec.js12328.webservice.linkerhandler;

/**
 * Same fields as AddLinker$ReqBody plus linkerId, which selects the linker to change.
 */
public class UpdateLinker$ReqBody {
    public String memberId;
    public String linkerId;
    public String fullName;
    public String email;
    public String gender;
    public String mobile;
    public String birthday;
    public GetLinkerInfos$IdentityInfo identityInfo;
    public String address;
}
