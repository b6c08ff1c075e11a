/*
 * Thin HTTP helper: the two public methods build a POST with a form body or a plain GET and pass
 * it to one private executor. That executor opens a fresh client for each request and shuts it
 * down afterward, so no connection is shared between calls.
 */
package com.info.comman;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/** Sends a request to a web handler and returns the response body as text. */
public class CustomHttpClient {

	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters)
			throws Exception {
		HttpPost request = new HttpPost(url);
		// Parameters are sent form-encoded as UTF-8, so non-ASCII names reach the handler intact;
		// an empty list posts an empty body.
		request.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
		return execute(request);
	}

	public static String executeHttpGet(String url) throws Exception {
		return execute(new HttpGet(url));
	}

	/**
	 * The body is read inside the try so it is fully consumed before the finally block shuts down
	 * the connection manager. The status code is never checked, so an error page's body is
	 * returned like any other; only transport and reading failures throw.
	 */
	private static String execute(HttpUriRequest request) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			// UTF-8 is the fallback charset, used only when the response does not declare its own.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
