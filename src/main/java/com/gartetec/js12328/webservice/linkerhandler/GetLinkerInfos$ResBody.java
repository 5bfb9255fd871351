package com.gartetec.js12328.webservice.linkerhandler;

import java.util.ArrayList;
import java.util.List;

public class GetLinkerInfos$ResBody {
    /**
     * Starts empty rather than null, so iterating needs no null check unless replaced.
     */
    public List<GetLinkerInfos$Linker> linkerList = new ArrayList<>();
}
