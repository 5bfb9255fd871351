/*
 * Mutable pair of two public strings, a key and a value.
 */
package com.gartetec.androidcommon.utils;

/**
 * 键值对
 */
public class KeyValue {

    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
