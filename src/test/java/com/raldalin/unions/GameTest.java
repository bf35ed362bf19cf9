/*
 * Base of the tests: each test starts with the SDK's static state cleared and a fresh plain
 * Activity as the game. The helpers step the main looper, read the banner layouts under the
 * content view, take started intents and open the ad screen to read its image.
 */
package com.raldalin.unions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldalin.unions.ads.JoyAdJoymeng;
import com.raldalin.unions.mix.JoyPropertyConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/** A plain Activity plays the game that calls the SDK. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Activity game;

	@Before
	public void newGame() throws Exception {
		// The SDK keeps its state in static fields, which outlive a test under Robolectric.
		for (Class<?> c : new Class<?>[] {JoyAd4Unity.class, JoyAd4Plugin.class, JoyAd4J2me.class,
				JoyAd.class, JoyBannerAd.class, JoyPropertyConfig.class}) {
			// Final statics stay as they are; the rest become 9 if int, false if boolean and null
			// otherwise, so a static of another primitive type would make set throw.
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getType() == int.class ? 9 : f.getType() == boolean.class ? false : null);
				}
			}
		}
		// setup() runs the Activity through create, start and resume, so its content view exists.
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Waits for the banners' reload threads, which load 1 s after init, and runs what they post. */
	protected static void loadAds() throws InterruptedException {
		// This waits in real time, since the reload threads run outside Robolectric's clock;
		// idle() then runs the tasks they posted.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The banner layouts that the SDK added over the game's content, oldest first. */
	protected ViewGroup content() {
		return game.findViewById(android.R.id.content);
	}

	protected ViewGroup lastBanner() {
		// With no banner, getChildAt(-1) gives null.
		return (ViewGroup) content().getChildAt(content().getChildCount() - 1);
	}

	protected static FrameLayout.LayoutParams params(View view) {
		return (FrameLayout.LayoutParams) view.getLayoutParams();
	}

	protected Intent started() {
		// Each call takes the next started intent, or gives null when none is left.
		return shadowOf(game).getNextStartedActivity();
	}

	/** Opens the ad screen from the intent and gives the image that fills it, or null. */
	protected static Bitmap image(Intent intent) {
		JoyAdJoymeng screen = Robolectric.buildActivity(JoyAdJoymeng.class, intent).setup().get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The first child of the screen's layout holds the image as its background; a drawable of
		// another type fails this cast.
		BitmapDrawable background = (BitmapDrawable) layout.getChildAt(0).getBackground();
		return background == null ? null : background.getBitmap();
	}
}
