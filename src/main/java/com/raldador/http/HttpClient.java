/*
 * Fetches a URL with an HTTP GET on a new daemon thread, stores the body or null in the request,
 * then hands the request to its callback.
 */
package com.raldador.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.raldador.tools.Debug;

/**
 * Sends HttpRequests as asynchronous GETs, one worker thread per request; the callback runs on
 * that thread.
 */
public class HttpClient {

	private static HttpClient instance = null;

	/**
	 * Lazily creates the single shared client; synchronized so concurrent first calls still get
	 * one instance.
	 */
	public static synchronized HttpClient instance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public void sendHttpResquest(final HttpRequest request) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// The callback's boolean result is not used here.
				request.content = get(request.url);
				if (request.callback != null) {
					request.callback.httpCallback(request);
				}
			}
		}, "HttpClient");
		// A daemon thread does not keep the process alive while a request is pending.
		t.setDaemon(true);
		t.start();
	}

	private static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both connecting and reading give up after 10 seconds, which ends in the catch block
			// and a null body.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			// Any status outside 200..299 is logged and yields null, without reading the body.
			if (code < 200 || code >= 300) {
				Debug.loge("HttpClient", "GET " + url + " -> " + code);
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// read returns -1 at end of stream, which ends the loop.
			while ((n = in.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			in.close();
			return new String(bos.toByteArray(), "UTF-8");
		} catch (Exception e) {
			Debug.loge("HttpClient", "GET " + url + " failed: " + e);
			return null;
		} finally {
			// Runs on every path, including the early null return for a bad status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
