/*
 * A static bridge for a plugin host that holds one Activity, one lazily created JoyAd and one
 * JoyBannerAd. ShowBannerAd turns a text position into a JoyBannerAdPosition. On the UI thread, it
 * rebuilds the banner only when the position number changed since the previous call.
 */
package com.raldalin.unions;

import android.app.Activity;

public class JoyAd4Plugin {

	private static JoyAd mAd = null;
	private static JoyBannerAd mBanner = null;
	private static Activity mAdAct = null;
	private static JoyBannerAdPosition mShowPosition;
	private static boolean mInitBanner = false;
	/**
	 * Starts at 9, outside the 0..8 ordinal range; the first banner is still built because mBanner
	 * is null at that point.
	 */
	private static int mPosInt = 9;

	/**
	 * Initialize Activity
	 * 
	 * @param act
	 */
	public static void InitAdunionPlugin(Activity act) {
		mAdAct = act;
	}

	/**
	 * Show Interstitial Ad
	 * 
	 * @param adpoint
	 */
	public static void ShowAd(String adpoint) {
		// InitAdunionPlugin must have run first, since both initAd here and the UI-thread post
		// below use mAdAct.
		if (mAd == null) {
			mAd = new JoyAd();
			mAd.initAd(mAdAct);
		}
		mAd.showAd(adpoint);
	}

	/**
	 * Show Banner Ad
	 * 
	 * @param bannerPos
	 */
	public static void ShowBannerAd(String bannerPos) {
		int pos = -1;
		try {
			pos = Integer.parseInt(bannerPos);
		} catch (Exception e) {
			pos = -1;
		}
		if (mPosInt != pos) {
			mInitBanner = true;
		}
		mPosInt = pos;
		// For example, "2" gives POS_RIGHT_TOP, while "x" (parsed as -1) and "12" both fall back
		// to POS_LEFT_TOP, yet each distinct number still counts as a change.
		mShowPosition = (pos >= 0 && pos <= 8) ? JoyBannerAdPosition.values()[pos] : JoyBannerAdPosition.POS_LEFT_TOP;

		mAdAct.runOnUiThread(new Runnable() {
			public void run() {
				if (mBanner == null || mInitBanner) {
					if (mBanner != null) {
						mBanner.destroyBannerAd();
					}
					mBanner = new JoyBannerAd();
					mBanner.initBannerAd(mAdAct, mShowPosition);
					mInitBanner = false;
				}
				mBanner.showBannerAd();
			}
		});

	}

	/**
	 * Close BannerAd
	 */
	public static void CloseBannerAd() {
		if (mBanner != null)
			mBanner.closeBannerAd();
	}

	/**
	 * Destroy Ads
	 */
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
