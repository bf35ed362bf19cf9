/*
 * Checks what each ShowAd word starts through the Plugin and Unity fronts: most words open the
 * JoyAdJoymeng screen with the word in its buttonValue extra and an image of its own, while
 * "gamemore" and "gamescore" start ACTION_VIEW intents instead.
 */
package com.raldalin.unions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.raldalin.unions.ads.JoyAdJoymeng;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics decodes real bitmaps, so the sizes and pixel colours below can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdScreenTest extends GameTest {

	@Test
	public void adPointOpensItsScreenScaledForTheDensity() {
		JoyAd4Plugin.InitAdunionPlugin(game);
		JoyAd4Plugin.ShowAd("gamestart");
		Intent intent = started();
		assertEquals(JoyAdJoymeng.class.getName(), intent.getComponent().getClassName());
		assertEquals("gamestart", intent.getStringExtra("buttonValue"));
		Bitmap image = image(intent);
		// 120 x 180 px drawn for 120 dpi, on a 160 dpi screen.
		assertEquals(160, image.getWidth());
		assertEquals(240, image.getHeight());
		// (80, 120) is the centre of 160 x 240, which is 120 x 180 scaled by 160 / 120.
		assertEquals(Color.rgb(0x2E, 0x9E, 0x44), image.getPixel(80, 120));
		// A ShowAd after DestroyAds still opens the screen.
		JoyAd4Plugin.DestroyAds();
		JoyAd4Plugin.ShowAd("gameexit");
		assertEquals("gameexit", started().getStringExtra("buttonValue"));
	}

	@Test
	public void eachWordPicksItsOwnImageAndAnUnknownOneNone() {
		String[] words = {"gamestart", "gameexit", "gamedefault", "gamegift", "gamepause", "gamedetail"};
		int[] colours = {Color.rgb(0x2E, 0x9E, 0x44), Color.rgb(0xD3, 0x2F, 0x2F), Color.rgb(0x19, 0x5E, 0xC8),
				Color.rgb(0xF2, 0xA9, 0x00), Color.rgb(0x7B, 0x3F, 0xB5), Color.rgb(0x00, 0x96, 0x96)};
		for (int i = 0; i < words.length; i++) {
			// The word is the failure message, so a wrong colour names the word that picked it.
			assertEquals(words[i], colours[i], image(screenFor(words[i])).getPixel(10, 10));
		}
		// A word with no image, or an intent without buttonValue, leaves the view without a
		// background, so image returns null.
		assertNull(image(screenFor("gamelevel")));
		assertNull(image(new Intent()));
	}

	@Test
	public void moreGamesOpenTheWebList() {
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowAd("gamemore");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://list.adhub.example/android?language=en&tag=mobappbox"), intent.getData());
	}

	@Test
	public void rateOpensTheGamesStorePage() {
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowAd("gamescore");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=" + game.getPackageName()), intent.getData());
		// Without a store app to open the page, the game goes on.
		shadowOf(game.getApplication()).checkActivities(true);
		JoyAd4Unity.ShowAd("gamedetail");
	}

	private static Intent screenFor(String word) {
		return new Intent().putExtra("buttonValue", word);
	}
}
