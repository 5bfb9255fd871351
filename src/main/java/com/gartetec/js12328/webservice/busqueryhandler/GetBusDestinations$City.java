package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * A destination city. It lacks the type, searchName and enabled fields of the departure City.
 */
public class GetBusDestinations$City {
    public String prefixLetter;
    public String name;
    public String enName;
    public String shortEnName;
}
