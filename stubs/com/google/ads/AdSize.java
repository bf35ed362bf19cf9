/*
 * Stand-in for the AdMob Ads SDK, which no registry here serves: not the SDK itself, only the
 * members that the banner code calls.
 */
package com.google.ads;

/** The size of a banner, in dp. */
public class AdSize {
	/**
	 * This stub's BANNER carries no width or height, unlike the SDK's 320 x 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
