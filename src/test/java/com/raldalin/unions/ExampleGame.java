package com.raldalin.unions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldalin.unions.ads.JoyAdJoymeng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Plays the game's part: a plain Activity calls one front of the SDK as a game would, and this
 * prints what a player gets. It asserts nothing and the test run leaves it out; start it with
 * mvn -q test -Dtest=ExampleGame -Dhost=unity|plugin|j2me -Dbanner=8 -Dad=gamestart
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	private Activity game;

	@Test
	public void play() throws Exception {
		String host = System.getProperty("host", "unity");
		String banner = System.getProperty("banner", "8");
		String ad = System.getProperty("ad", "gamestart");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		System.out.println("host " + host);
		if (host.equals("j2me")) {
			JoyAd4J2me.GetInstance().SetAdActivity(game);
			looper.idleFor(Duration.ofSeconds(5));
		} else if (host.equals("plugin")) {
			JoyAd4Plugin.InitAdunionPlugin(game);
			JoyAd4Plugin.ShowBannerAd(banner);
		} else {
			JoyAd4Unity.InitAdunionUnity(game);
			JoyAd4Unity.ShowBannerAd(Integer.parseInt(banner));
		}
		// The banner's first ad comes from its reload thread, a real second after it is set up.
		Thread.sleep(1500);
		looper.idle();
		if (host.equals("j2me")) {
			looper.idleFor(Duration.ofSeconds(36));
		} else if (host.equals("plugin")) {
			JoyAd4Plugin.ShowAd(ad);
		} else {
			JoyAd4Unity.ShowAd(ad);
		}
		printBanners();
		printStarted(shadowOf(game).getNextStartedActivity());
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
		looper.idle();
		System.out.println("after CloseBannerAd and destroy:");
		printBanners();
	}

	private void printBanners() {
		ViewGroup content = game.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			ViewGroup layout = (ViewGroup) content.getChildAt(i);
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layout.getLayoutParams();
			System.out.println("  banner " + (layout.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE")
					+ " at " + place(p.gravity) + ", margins " + p.leftMargin + "," + p.topMargin
					+ "," + p.rightMargin + "," + p.bottomMargin + ", " + layout.getChildCount() + " ad view(s)");
		}
	}

	private static String place(int gravity) {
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
			JoyAdJoymeng screen = Robolectric.buildActivity(JoyAdJoymeng.class, started).setup().get();
			ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
			BitmapDrawable image = (BitmapDrawable) layout.getChildAt(0).getBackground();
			System.out.println(image == null ? "  image: blank"
					: "  image: " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight() + " px");
		}
	}
}
