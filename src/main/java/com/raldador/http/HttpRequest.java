package com.raldador.http;

/**
 * One GET request: its address, its callback and, once sent, the response body.
 */
public class HttpRequest {

	public String url;
	public HttpCallback callback;
	/** Response body (UTF-8), or null when the request failed. */
	public String content;

	public static HttpRequest create(String url, HttpCallback cb) {
		HttpRequest r = new HttpRequest();
		r.url = url;
		r.callback = cb;
		return r;
	}
}
