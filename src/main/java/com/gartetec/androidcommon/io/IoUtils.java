/*
 * Stream helpers: the copy loops move bytes or chars through a 4096-element buffer and flush the
 * output, the read helpers build on them to collect a whole stream into a byte array or string,
 * and closeQuietly and disconnect release resources while accepting null. The copy methods close
 * neither side, so callers keep ownership of the streams they pass in.
 */
package com.gartetec.androidcommon.io;

import com.gartetec.androidcommon.util.StringBuilderWriter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;

/**
 * IO工具类
 */
public class IoUtils {

    /**
     * {@link File#separatorChar}
     */
    public static final char SEPARATOR_CHAR = File.separatorChar;

    /**
     * The system line separator string.
     */
    public static final String LINE_SEPARATOR;

    static {
        // println writes the platform line separator, so capturing its output through a
        // PrintWriter yields the system value.
        StringBuilderWriter buf = new StringBuilderWriter(4);
        PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
        out.close();
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // Data beyond Integer.MAX_VALUE units is still copied in full, but the count cannot fit an
        // int, so -1 is returned; callers needing the size should use copyLarge.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static int copy(Reader input, Writer output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0L;
        int n = 0;
        // read returns -1 only at end of stream; a short read of n writes just those n bytes.
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            count += n;
        }
        output.flush();
        return count;
    }

    public static long copyLarge(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096];
        long count = 0L;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        output.flush();
        return count;
    }

    public static void copy(InputStream input, Writer output) throws IOException {
        // This InputStreamReader decodes with the platform default charset and is not closed, so
        // the input stream stays open for the caller.
        Reader in = new InputStreamReader(input);

        copy(in, output);
    }

    public static byte[] readToByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            copy(input, output);
            return output.toByteArray();
        } finally {
            // The OutputStream overload is chosen as the most specific match for a
            // ByteArrayOutputStream.
            IoUtils.closeQuietly(output);
        }
    }

    public static String readToString(InputStream inputStream) throws IOException {
        StringBuilderWriter writer = new StringBuilderWriter();
        // Bytes are decoded with the platform default charset through copy(InputStream, Writer).
        copy(inputStream, writer);
        return writer.toString();
    }

    public static void disconnect(HttpURLConnection urlConnection) {
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Close failures are printed and swallowed, so cleanup in a finally block cannot
                // replace an exception already in flight.
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
