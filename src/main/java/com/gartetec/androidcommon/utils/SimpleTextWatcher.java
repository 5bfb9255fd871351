package com.gartetec.androidcommon.utils;

/**
 * 同{@link TextWatcherAdapter}
 */
public class SimpleTextWatcher extends TextWatcherAdapter {
}
