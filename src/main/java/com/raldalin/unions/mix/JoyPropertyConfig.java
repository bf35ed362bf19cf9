/*
 * Serves values from one default properties file through a lazily created shared instance. The
 * file is read on the first lookup, from the classpath beside this class or otherwise from the
 * assets of the activity held by JoyAd or JoyBannerAd. Keys that are absent return an empty
 * string.
 */
package com.raldalin.unions.mix;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.raldalin.unions.JoyAd;
import com.raldalin.unions.JoyBannerAd;

import java.io.InputStream;
import java.util.Properties;

public class JoyPropertyConfig {

	private static final String TAG = "JoyPropertyConfig";
	private static JoyPropertyConfig mInstance = null;

	private Properties mProperty = null;

	private final String DEFAULT_FILE = "default.properties";

	private JoyPropertyConfig() {
	}

	/**
	 * The instance is created on the first call with no locking.
	 */
	public static JoyPropertyConfig getInstance() {
		if (mInstance == null) {
			mInstance = new JoyPropertyConfig();
		}
		return mInstance;
	}

	public String getDefultConf(String key) {
		return getData(key, null);
	}

	private String getData(String key, String filename) {
		if (mProperty == null) {
			loadProperty();
		}
		// An unknown key returns "" rather than null.
		return mProperty.getProperty(key, "");
	}

	private void loadProperty() {
		InputStream in = JoyPropertyConfig.class.getResourceAsStream(DEFAULT_FILE);
		// The Properties object is created before loading, so a failed load leaves it empty. Later
		// lookups then return "" and the load is not retried.
		mProperty = new Properties();
		try {
			
			if (in == null) {
				// JoyAd's activity is preferred, and JoyBannerAd's is used only when JoyAd has
				// none.
				Activity tmpActivity = JoyAd.getActivity();
				if (tmpActivity == null) {
					   tmpActivity = JoyBannerAd.getActivity();
				}
			    AssetManager am = tmpActivity.getAssets();
			    in = am.open(DEFAULT_FILE);
		    }
			mProperty.load(in);
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception: " + e.getMessage());
		}
	}
}
