/*
 * Routes an ad-type string to one of three activity launches from the Activity stored by initAd: a
 * web listing for two types, the store page for the host app's own package for two more, and
 * JoyAdJoymeng, with the type as an extra, for every other value. The Activity is a static field
 * shared by all instances and read through getActivity, so initAd must run before showAd.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raldalin.unions.ads.JoyAdJoymeng;

public class JoyAd {
	protected static final String TAG = "JoyAd";
	private static Activity mActivity = null;
	private static final boolean IS_DEMO = true;
	private static final String VERSION = "ltad-v1.0.0-dev";
	
	public void initAd(Activity act){
		mActivity = act;
		Log.i(TAG, "version:"+ VERSION);
	}

	public void showAd(String adType) {
		Log.w(TAG, "Display ad type: " + adType);
		Intent intent = null;
		// Each check calls equals on the literal, so a null adType matches none of them and
		// reaches the JoyAdJoymeng branch.
		if (("gamedefault".equals(adType)) || ("gamemore".equals(adType))) {
			Uri uri = Uri.parse("http" + "://list.adhub" + ".example/android?language=en&tag=mobappbox");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			mActivity.startActivity(intent);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: " + uri.toString());
		} else if (("gamedetail".equals(adType)) || ("gamescore".equals(adType))) {
			Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
			intent = new Intent(Intent.ACTION_VIEW, uri);
			// Only this branch catches ActivityNotFoundException, so a device with no handler for
			// the market scheme logs a warning instead of throwing.
			try {
				mActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "No store app: " + e.getMessage());
			}
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: " + uri.toString());
		} else {
			intent = new Intent(mActivity, JoyAdJoymeng.class);
			intent.putExtra("buttonValue", adType);
			mActivity.startActivity(intent);
		}
	}
	
	public static Activity getActivity() {
		return mActivity;
	}
	
	public void resumeAd(Activity act) {
	}

	public boolean haveSupportAd() {
		return true;
	}

	public int getSwitchTime() {
		return 10000;
	}

	public void destroyAd() {
		mActivity = null;
		Log.i(TAG, "release ad");
	}
}
