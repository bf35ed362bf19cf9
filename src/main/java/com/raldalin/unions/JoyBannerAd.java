/*
 * Chooses a banner backend from configuration and forwards show, close and release calls to it.
 * initBannerAd reads the key "<point>_type" from JoyPropertyConfig and defaults to admob when the
 * value is missing or empty. Only admob is handled, so any other type leaves mBannerType unchanged
 * and showBannerAd just logs it. The Activity is a static field exposed through getActivity.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.util.Log;

import com.raldalin.unions.bannerads.JoyBannerAdAdapter;
import com.raldalin.unions.bannerads.JoyBannerAdAdmob;
import com.raldalin.unions.mix.JoyPropertyConfig;

public class JoyBannerAd {
	private static final String TAG = "JoyBannerAd";
	private static Activity mActivity = null;
	private JoyBannerAdAdapter admobBanner = null;
	private String mBannerType = "banner";
	private boolean mFirstAdmob = true;
	private JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	
	public void initBannerAd(Activity activity, JoyBannerAdPosition pos) {
		initBannerAd(activity, pos, "banner");
	}

	private void initBannerAd(Activity activity, JoyBannerAdPosition pos, String bannerpoint) {
		Log.i(TAG, ">>>>>>>>>> init BannerAd detail <<<<<<<<<<");
		mActivity = activity;	
		// With the public overload, bannerpoint is "banner", so the key read is "banner_type".
		String proBannerType = bannerpoint + "_type";
		
		String typeString = JoyPropertyConfig.getInstance().getDefultConf(proBannerType);
		
		if (typeString == null || typeString.equals("")) {
			typeString = "admob";			
		}
		
		if (typeString.trim().equals("admob")) {
			if (mFirstAdmob) {
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			// Example: mPosition starts at POS_LEFT_TOP, so a first call with POS_RIGHT_TOP
			// releases the adapter just created and builds another one, while a repeat call with
			// the same position re-initialises the existing adapter.
			if (!mPosition.equals(pos)) {
				if (admobBanner != null) {
					admobBanner.releaseBannerAd();
				}
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob  = false;
			}
			mPosition = pos;
			admobBanner.initBannerAd(mActivity, pos, bannerpoint);			
			mBannerType = "admob";
		} 
	}

	public void showBannerAd() {
		Log.i(TAG, "ready to showbanner");
		// mBannerType starts as "banner", so a call before any admob init only logs and never
		// touches the null adapter.
		if (mBannerType.trim().equals("admob")) {
			admobBanner.showBannerAd();
		} else {
			Log.i(TAG, mBannerType);
		} 

	}

	public void closeBannerAd() {
		if (admobBanner != null) {
			admobBanner.closeBannerAd();
		}
	}

	public void destroyBannerAd() {
		Log.i(TAG, "destroy banner ad");	
		if (admobBanner != null) {
			admobBanner.releaseBannerAd();
		}
	}

	
	public static Activity getActivity() {
		return mActivity;
	}

	
}
