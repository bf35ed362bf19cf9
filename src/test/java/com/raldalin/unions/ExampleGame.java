/*
 * Runs one SDK front end to end, chosen by the host property, where anything but j2me or plugin
 * means Unity. It prints the banner layouts and the started intent, then prints the layouts again
 * after close and destroy.
 */
package com.raldalin.unions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;

/**
 * Plays the game's part: a plain Activity calls one front of the SDK as a game would, and this
 * prints what a player gets. It asserts nothing and the test run leaves it out; start it with
 * mvn -q test -Dtest=ExampleGame -Dhost=unity|plugin|j2me -Dbanner=8 -Dad=gamestart
 */
public class ExampleGame extends GameTest {
	@Test
	public void play() throws Exception {
		String host = System.getProperty("host", "unity");
		String banner = System.getProperty("banner", "8");
		String ad = System.getProperty("ad", "gamestart");
		System.out.println("host " + host);
		// The j2me front follows its own schedule and ignores the banner and ad properties; 5 s of
		// looper time lets its banner appear, which J2meTest places by 4.1 s.
		if (host.equals("j2me")) {
			JoyAd4J2me.GetInstance().SetAdActivity(game);
			idleFor(5_000);
		} else if (host.equals("plugin")) {
			JoyAd4Plugin.InitAdunionPlugin(game);
			JoyAd4Plugin.ShowBannerAd(banner);
		} else {
			JoyAd4Unity.InitAdunionUnity(game);
			// A non-numeric -Dbanner makes parseInt throw NumberFormatException here, while the
			// Plugin front takes the string as it is.
			JoyAd4Unity.ShowBannerAd(Integer.parseInt(banner));
		}
		loadAds();
		if (host.equals("j2me")) {
			// 5 + 36 = 41 s of looper time passes the 40.1 s by which J2meTest sees the start
			// screen open.
			idleFor(36_000);
		} else if (host.equals("plugin")) {
			JoyAd4Plugin.ShowAd(ad);
		} else {
			JoyAd4Unity.ShowAd(ad);
		}
		printBanners();
		// started() takes only the next started intent, so any later one goes unprinted.
		printStarted(started());
		if (host.equals("j2me")) {
			JoyAd4J2me.GetInstance().CloseBannerAd();
			JoyAd4J2me.GetInstance().DestroyAd();
		} else if (host.equals("plugin")) {
			JoyAd4Plugin.CloseBannerAd();
			JoyAd4Plugin.DestroyAds();
		} else {
			JoyAd4Unity.CloseBannerAd();
			JoyAd4Unity.DestroyAds();
		}
		// Runs the tasks already due, so the second printout shows close and destroy applied.
		idleFor(0);
		System.out.println("after CloseBannerAd and destroy:");
		printBanners();
	}

	private void printBanners() {
		for (int i = 0; i < content().getChildCount(); i++) {
			ViewGroup layout = (ViewGroup) content().getChildAt(i);
			FrameLayout.LayoutParams p = params(layout);
			System.out.println("  banner " + (layout.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE")
					+ " at " + place(p.gravity) + ", margins " + p.leftMargin + "," + p.topMargin
					+ "," + p.rightMargin + "," + p.bottomMargin + ", " + layout.getChildCount() + " ad view(s)");
		}
	}

	private static String place(int gravity) {
		// Any vertical value but TOP or BOTTOM, including none, prints as middle; RIGHT | BOTTOM
		// gives "bottom right".
		int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
		int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		return (vertical == Gravity.TOP ? "top" : vertical == Gravity.BOTTOM ? "bottom" : "middle") + " "
				+ (horizontal == Gravity.LEFT ? "left" : horizontal == Gravity.RIGHT ? "right" : "middle");
	}

	private void printStarted(Intent started) {
		if (started == null) {
			System.out.println("started: nothing");
		} else if (started.getComponent() == null) {
			System.out.println("started: " + started.getAction() + " " + started.getData());
		} else {
			System.out.println("started: " + started.getComponent().getShortClassName() + " buttonValue="
					+ started.getStringExtra("buttonValue"));
			Bitmap image = image(started);
			System.out.println(image == null ? "  image: blank"
					: "  image: " + image.getWidth() + "x" + image.getHeight() + " px");
		}
	}
}
