/*
 * Stand-in for the AdMob Ads SDK, which no registry here serves: not the SDK itself, only the
 * members that the banner code calls.
 */
package com.google.ads;

/** Told what happens to the ads of an AdView. */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	/** A player opened the ad. */
	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
