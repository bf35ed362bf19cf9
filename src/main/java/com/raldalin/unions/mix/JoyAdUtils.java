/*
 * Loads a named image from the classpath next to the config class or, failing that, from the
 * activity's assets. It decodes the image and scales it from an assumed source density to the
 * screen's density. It returns a drawable aimed at that density, or null when nothing could be
 * opened or decoded.
 */
package com.raldalin.unions.mix;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import java.io.InputStream;

public class JoyAdUtils {
	
	/**
	 * Level 2 means the image is taken as drawn for 120 dpi.
	 */
	public static BitmapDrawable GetPicFromFile(Activity activity,String picName) {
		return GetPicFromFile(activity, picName, 2);
	}

	public static BitmapDrawable GetPicFromFile(Activity activity,String picName, int sizeLevel) {
		InputStream is = null;
		try {
			is = JoyPropertyConfig.class.getResourceAsStream(picName);
		} catch (Exception e) {
			is = null;
		}
		// Fall back to the application's assets when the image is not on the classpath.
		if (is == null) {
			AssetManager am = activity.getAssets();
			try {
				is = am.open(picName);
			} catch (Exception e) {
			}
		}
		// The image is assumed to be drawn for this density; sizeLevel 1..7 selects a multiple of 60 dpi.
		int defaultDpi = 240;
		int dpisubbase = 60;
		// Levels outside 1..7 keep 240 dpi, so 0 or 9 behave like level 4.
		if(sizeLevel >= 1 && sizeLevel <= 7){
			defaultDpi = sizeLevel * dpisubbase;
		}
		DisplayMetrics dm = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		Bitmap bi = null;
		if (is != null) {
				bi = BitmapFactory.decodeStream(is);
				try {
					is.close();
				} catch (Exception e) {
				}
				if (bi != null) {
					int bmpWidth = bi.getWidth();
					int bmpHeight = bi.getHeight();

					// The same factor is used on both axes. For example, a 480 dpi screen with
					// level 2 gives 480 / 120 = 4, so a 50x50 image becomes 200x200.
					float scaleWidth = ((float) dm.densityDpi) / defaultDpi;
					float scaleHeight = ((float) dm.densityDpi) / defaultDpi;
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleHeight);
					bi = Bitmap.createBitmap(bi, 0, 0, bmpWidth, bmpHeight, matrix, true);
				}
		}
		BitmapDrawable d = null;
	
		if (bi != null) {
			d = new BitmapDrawable(bi);
			d.setTargetDensity(dm.densityDpi);
		}
		// Null when neither source opened the image or decoding failed.
		return d;
	}

}
