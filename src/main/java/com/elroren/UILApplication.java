package com.ELROREN;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader the legacy screens share (once per process).
 */
public class UILApplication {

	public static void initImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.denyCacheImageMultipleSizesInMemory()
					.build());
		}
	}
}
