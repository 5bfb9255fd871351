/*
 * Wraps a string as a plain-text request body that is not streamed and is written in one call from
 * the string's bytes.
 */
package com.gartetec.androidcommon.httpclient.body;

import java.io.IOException;
import java.io.OutputStream;

public class TextBody extends HttpBody {

  protected String text;

	public TextBody(String textContent) {
    this.text = textContent;
	}
	
	@Override
	public String getContentType() {
		return "text/plain; charset=ISO-8859-1";
	}
	
	@Override
	public void writeTo(OutputStream out) throws IOException {
		out.write(text.getBytes());
		out.flush();
	}
	
	@Override
	public long getContentLength() {
		// Uses the same getBytes call as writeTo, so the reported length matches the number of
		// bytes written.
		return text.getBytes().length;
	}

  @Override
  public String getContent() {
    return this.text;
  }

  @Override
  public boolean isStreaming() {
    return false;
  }

}
