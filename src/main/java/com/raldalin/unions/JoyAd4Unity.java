/*
 * A static Unity bridge. InitAdunionUnity builds the JoyAd and a top-left JoyBannerAd on the given
 * Activity only once, and ShowAd forwards to that JoyAd only after this has happened. ShowBannerAd
 * records the numeric position and, on the UI thread, replaces the banner when the number differs
 * from the last call before showing it.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.util.Log;

public class JoyAd4Unity {
	private static final String TAG = "JoyAd4Unity";
	private static JoyAd mAd = null;
	private static JoyBannerAd mBanner = null;
	private static Activity mActivity = null;
	private static JoyBannerAdPosition mShowPosition;
	private static boolean mInitBanner = false;
	private static int mPosInt = 9;
	
	public static void InitAdunionUnity(Activity act) {
		if (act == null) {
			Log.e(TAG, "Activity is null");
			return;
		}
		mActivity = act;
		if (mAd == null) {
			mAd = new JoyAd();
			mAd.initAd(mActivity);
		}
		if (mBanner == null) {
			mBanner = new JoyBannerAd();
			mBanner.initBannerAd(mActivity, JoyBannerAdPosition.POS_LEFT_TOP);
		}
	}
		
	public static void ShowAd(String adpoint) {
		if (mAd != null) {
			mAd.showAd(adpoint);			
		} else {
			Log.w(TAG, "mAd is null");
		}
	}
	
	public static void ShowBannerAd(int pos) {
		// Raw numbers are compared, so -1 and 20 both map to POS_LEFT_TOP but still count as a
		// change and force a rebuild.
		if (mPosInt != pos) {
			mInitBanner = true;
		}
		mPosInt = pos;
		mShowPosition = (pos >= 0 && pos <= 8) ? JoyBannerAdPosition.values()[pos] : JoyBannerAdPosition.POS_LEFT_TOP;
		// mPosInt and mShowPosition are already updated when this check returns early.
		if(mActivity == null) {
			Log.e(TAG, "Activity is null");
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// mInitBanner is cleared only after the replacement banner has been initialised.
				if (mBanner == null || mInitBanner) {
					if (mBanner != null) {
						mBanner.destroyBannerAd();
					}
					mBanner = new JoyBannerAd();
					mBanner.initBannerAd(mActivity, mShowPosition);
					mInitBanner = false;
				}
				mBanner.showBannerAd();
			}
		});
	}
	
	public static void CloseBannerAd() {
		if (mBanner != null)
			mBanner.closeBannerAd();
	}
	
	public static void DestroyAds() {
		if (mBanner != null) {
			mBanner.destroyBannerAd();
			mBanner = null;
		} 
		if (mAd != null) {
			mAd.destroyAd();
			mAd = null;
		}
	}
}
