package com.gartetec.androidcommon.httpclient.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Subclasses must keep getContentLength equal to the number of bytes writeTo writes.
 */
public abstract class HttpBody {

  /** Returns the content type of this part. */
  public abstract String getContentType();

  /** Writes the HTTP request body. */
  public abstract void writeTo(OutputStream out) throws IOException;

  /** Returns the number of bytes that will be written in {@link #writeTo}. */
  public abstract long getContentLength();

  /**
   * get body content
   */
  public abstract String getContent();

  /** Whether the body is streamed. */
  public abstract boolean isStreaming();

}
