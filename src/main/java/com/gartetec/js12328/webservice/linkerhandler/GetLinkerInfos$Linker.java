package com.gartetec.js12328.webservice.linkerhandler;

import java.io.Serializable;

/**
 * Serializable, so the identityInfo field's type must stay serializable too.
 */
public class GetLinkerInfos$Linker implements Serializable {
    public String linkerId;
    public String memberId;
    public String fullName;
    public String email;
    public String mobile;
    public String gender;
    public String birthday;
    public GetLinkerInfos$IdentityInfo identityInfo;
    public String address;

    @Override
    public boolean equals(Object o) {
        if (null == o)
            return false;
        else if (this == o)
            return true;
        else if (o instanceof GetLinkerInfos$Linker) {
            GetLinkerInfos$Linker linker = (GetLinkerInfos$Linker) o;
            // linkers are equal when their ids match
            if (null == linker.linkerId ? null == this.linkerId : linker.linkerId.equals(this.linkerId))
                return true;
        }
        return false;
    }

}
