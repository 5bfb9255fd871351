package com.gartetec.js12328.webservice.linkerhandler;

public class AddLinker$ReqBody {
    public String memberId;
    public String fullName;
    public String email;
    public String gender;
    public String mobile;
    public String birthday;
    /**
     * Uses the GetLinkerInfos identity type, whose certTypeId is set by callers, not fixed.
     */
    public GetLinkerInfos$IdentityInfo identityInfo;
    public String address;
}
