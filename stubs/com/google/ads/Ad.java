/*
 * Stand-in for the AdMob Ads SDK, which no registry here serves: not the SDK itself, only the
 * members that the banner code calls.
 */
package com.google.ads;

/** Something that shows ads; AdView is one. */
public interface Ad {
}
