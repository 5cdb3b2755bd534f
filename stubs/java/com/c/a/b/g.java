// Stand-in for the obfuscated image loader: a(url, view, options) shows the stub image, downloads
// the picture with HttpURLConnection on a worker thread and sets it on the main looper.
package com.c.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class g {
	private static final g instance = new g();
	private final Map<String, Bitmap> memory = new HashMap<String, Bitmap>();

	public static g a() {
		return instance;
	}

	public void a(final String url, final ImageView view, final c options) {
		Bitmap cached;
		synchronized (memory) {
			cached = memory.get(url);
		}
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (options.stubImage != 0) {
			view.setImageResource(options.stubImage);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					return;
				}
				if (options.cacheInMemory) {
					synchronized (memory) {
						memory.put(url, bitmap);
					}
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						view.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
