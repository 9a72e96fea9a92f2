package com.raldador.http;

/**
 * Called once a request has finished. On success request.content holds the response body; on a
 * failure (no connection, non-2xx answer) content is null.
 */
public interface HttpCallback {
	boolean httpCallback(HttpRequest request);
}
