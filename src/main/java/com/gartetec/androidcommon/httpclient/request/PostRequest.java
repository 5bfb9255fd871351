/*
 * A POST request whose body can be any HttpBody subtype; getBody exposes the body's text and
 * getHttpBody the object itself.
 */
package com.gartetec.androidcommon.httpclient.request;

import com.gartetec.androidcommon.httpclient.body.HttpBody;

/**
 * Post method
 */
public class PostRequest extends BaseRequest {
  private HttpBody body;

	public PostRequest(String url) {
		super(url);
	}

  public <T extends HttpBody> void setBody(T body) {
    this.body = body;
  }

	@Override
	public String getMethod() {
		return "POST";
	}

  @Override
  public String getBody() {
    // With no body set, this gives an empty string while getHttpBody gives null.
    return body == null ? "" : body.getContent();
  }

  public HttpBody getHttpBody() {
    return this.body;
  }

}
