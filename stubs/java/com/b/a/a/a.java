// Stand-in for the obfuscated async HTTP client: each request runs over HttpURLConnection on a
// worker thread and its handler is called back on the main looper.
package com.b.a.a;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each request runs on a new thread; a status below 400 goes to sendSuccess with the body, while
 * 400 and up, or any exception, goes to sendFailure.
 */
public class a {

	public void a(String url, f handler) {
		send("GET", url, null, null, handler);
	}

	public void a(String url, String contentType, String body, f handler) {
		send("POST", url, contentType, body, handler);
	}

	public void b(String url, f handler) {
		send("DELETE", url, null, null, handler);
	}

	private void send(final String method, final String url, final String contentType, final String body, final f handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", contentType);
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					int status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					String text = read(in);
					if (status < 400) {
						handler.sendSuccess(status, text);
					} else {
						handler.sendFailure(new java.io.IOException("HTTP " + status), text);
					}
				} catch (Exception e) {
					handler.sendFailure(e, e.getMessage());
				}
			}
		}).start();
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
