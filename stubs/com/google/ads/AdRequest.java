/*
 * Stand-in for the AdMob Ads SDK, which no registry here serves: not the SDK itself, only the
 * members that the banner code calls.
 */
package com.google.ads;

/** One request for an ad. */
public class AdRequest {
	/** Why a request brought no ad; the stand-in never fails. */
	public enum ErrorCode {
	}
}
