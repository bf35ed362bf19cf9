/*
 * A lazily created singleton that ties one JoyAd and one JoyBannerAd to an Activity and schedules
 * them. SetAdActivity builds both objects and posts their setup to the UI thread. It starts the
 * banner init after a 4-second countdown, shows the banner at 30 seconds and shows a "gamestart"
 * interstitial at 40 seconds. ShowAd and ShowBannerAd create their object on demand when
 * SetAdActivity left it null.
 */
package com.raldalin.unions;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

public class JoyAd4J2me {
	private static JoyAd4J2me mJoyAd4J2me = null;
	private JoyAd mAd = null;
	private Activity mAdAct = null;
	private JoyBannerAd mBannerAd = null;

	public static JoyAd4J2me GetInstance() {
		if (mJoyAd4J2me == null) {
			mJoyAd4J2me = new JoyAd4J2me();
		}
		return mJoyAd4J2me;
	}

	public void SetAdActivity(Activity act) {
		Log.e("j2me", "SetAdActivity");
		mAdAct = act;
        if (mAd == null && mAdAct != null) {
            mAd = new JoyAd();
            // initAd is posted rather than run inline, so mAd is already non-null before it is
            // initialised, and a ShowAd in between skips its own initAd.
            mAdAct.runOnUiThread(new Runnable() {
    			public void run() {
                    mAd.initAd(mAdAct);
    			}
    		});
        }
        if (mBannerAd == null && mAdAct != null) {
        	mBannerAd = new JoyBannerAd();
        	mAdAct.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	new CountDownTimer(4000, 1000) {
						public void onTick(long millisUntilFinished) {
						}
						
						public void onFinish() {
							mBannerAd.initBannerAd(mAdAct, JoyBannerAdPosition.POS_RIGHT_TOP);
						}
					}.start();
	            }
        	});
        }
        
        // The order depends on the timer lengths: the banner init fires at 4 s, well before this
        // showBannerAd at 30 s.
        new CountDownTimer(30000, 10000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				mBannerAd.showBannerAd();
			}
		}.start();
		new CountDownTimer(40000, 10000) {
			public void onTick(long millisUntilFinished) {
			}
			
			public void onFinish() {
				ShowAd("gamestart");
			}
		}.start();
	}

	public void ShowAd(final String ad) {
		if (mJoyAd4J2me == null){
			return;
		}
		if (mAd == null && mAdAct != null) {
            mAd = new JoyAd();
            mAd.initAd(mAdAct);
		}
		if (mAd != null) {
			mAd.showAd(ad);
		}
	}

	public void ResumeAd() {
		if (mJoyAd4J2me != null && mAd != null) {
			mAd.resumeAd(mAdAct);
		}
	}

	public void DestroyAd() {
		if (mJoyAd4J2me != null && mAd != null) {
			mAd.destroyAd();
			// Clearing mAd lets the next ShowAd build and initialise a fresh JoyAd.
			mAd = null;
		}
	}

	public void ShowBannerAd() {
		Log.e("j2me", "ShowBannerAd");
		if (mBannerAd == null && mAdAct != null) {
			mBannerAd = new JoyBannerAd();
			mBannerAd.initBannerAd(mAdAct, JoyBannerAdPosition.POS_RIGHT_TOP);
		}
		if (mBannerAd != null && mJoyAd4J2me != null) {
			mBannerAd.showBannerAd();
		}
	}

	public void CloseBannerAd() {
		if (mBannerAd != null && mJoyAd4J2me != null) {
			mBannerAd.closeBannerAd();
		}
	}
}
