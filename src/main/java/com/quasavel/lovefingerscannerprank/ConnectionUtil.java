/*
 * Fetches a URL with a plain GET and returns the whole body decoded as UTF-8; any I/O failure
 * becomes a CustomException whose message names the URL and the cause.
 */
package com.quasavel.lovefingerscannerprank;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionUtil {

	/**
	 * GETs url and returns the response body.
	 */
	public static String getData(String url) throws CustomException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			StringBuilder body = new StringBuilder();
			char[] buffer = new char[4096];
			int count;
			while ((count = reader.read(buffer)) != -1) {
				// After a short read only the first count chars of the buffer are valid, so only
				// those are appended.
				body.append(buffer, 0, count);
			}
			reader.close();
			return body.toString();
		} catch (IOException e) {
			throw new CustomException("GET " + url + " failed: " + e);
		}
	}
}
