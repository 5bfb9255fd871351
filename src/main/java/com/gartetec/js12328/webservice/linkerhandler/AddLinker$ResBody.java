package com.gartetec.js12328.webservice.linkerhandler;

public class AddLinker$ResBody {
    public String code;
    public String description;
    /**
     * Same type that GetLinkerInfos lists, so equals matches it by linkerId.
     */
    public GetLinkerInfos$Linker linker;
}
