/*
 * Writer that collects everything written into an in-memory StringBuilder and hands it back
 * through toString.
 */
package com.gartetec.androidcommon.util;

import java.io.Writer;

/**
 * 写入{@link StringBuilder}的{@link Writer}，不需要同步，close无作用
 */
public class StringBuilderWriter extends Writer {

    private final StringBuilder builder;

    public StringBuilderWriter() {
        builder = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] value, int offset, int length) {
        // Writer's other write methods route through this one, so text written in any form ends up
        // here.
        builder.append(value, offset, length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
