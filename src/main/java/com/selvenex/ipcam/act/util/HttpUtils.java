/*
 * Downloads a whole response body into memory and decodes it as UTF-8. The stream is closed on
 * every path, and a failure to connect or read reaches the caller as an IOException.
 */
package com.selvenex.ipcam.act.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpUtils {

	/** The body of a GET of url, as UTF-8 text. */
	public static String fetch(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop; each chunk of up to
			// 4096 bytes is appended in order.
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
