package com.syvezo;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvezo.common.utils.ConfigUtil;

/**
 * Hands the app Context to the static helpers before any screen starts.
 */
public class TransportApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ConfigUtil.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
