package com.gartetec.js12328.webservice.payhandler;

import java.util.ArrayList;
import java.util.List;

public class GetPayStatement$ResBody {
    /**
     * Starts as an empty list rather than null.
     */
    public List<GetPayStatement$PayItem> payitemlist = new ArrayList<GetPayStatement$PayItem>();
}
