/*
 * Stand-in for the AdMob Ads SDK, which no registry here serves: not the SDK itself, only the
 * members that the banner code calls. It fetches nothing: a loaded ad is a plain coloured
 * placeholder, and a click on it counts as a player opening the ad.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view that loads ads for one ad unit. */
public class AdView extends FrameLayout implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPresentScreen(AdView.this);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Shows the placeholder ad and tells the listener that it arrived. */
	public void loadAd(AdRequest request) {
		// This stub fetches nothing: with a listener set it adds a placeholder and calls
		// onReceiveAd at once, while the SDK fetches over the network and reports later.
		if (listener == null) {
			return;
		}
		if (getChildCount() == 0) {
			TextView placeholder = new TextView(getContext());
			placeholder.setText("Ad");
			placeholder.setTextColor(Color.WHITE);
			placeholder.setGravity(Gravity.CENTER);
			placeholder.setBackgroundColor(Color.rgb(0x1E, 0x6B, 0xD6));
			addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		listener.onReceiveAd(this);
	}

	/** Stops the view: no more ads, no more reports. */
	public void destroy() {
		listener = null;
		removeAllViews();
	}
}
