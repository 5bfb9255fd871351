package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * One departure city. Every field, including enabled, is a string.
 */
public class GetBusDepartures$City {
    public String prefixLetter;
    public String name;
    public String enName;
    public String shortEnName;
    public String type;
    public String searchName;
    public String enabled;
}
