/*
 * A text body labelled as UTF-8 JSON that reuses TextBody's writing and returns the wrapped string
 * unchanged as its content.
 */
package com.gartetec.androidcommon.httpclient.body;

public class JsonBody extends TextBody {

	public JsonBody(String content) {
		super(content);
	}

	@Override
	public String getContentType() {
		return "application/json; charset=UTF-8";
	}

	@Override
	public long getContentLength() {
		return text.getBytes().length;
	}

  @Override
  public String getContent() {
    return this.text;
  }

}
