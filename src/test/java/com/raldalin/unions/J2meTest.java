/*
 * Follows the J2me front's timeline, counted in idleFor time. Its banner appears at right top
 * between 3.9 and 4.1 s, is hidden at 29.1 s and shown again at 30.1 s, and the start screen opens
 * between 39.9 and 40.1 s. DestroyAd clears the activity but leaves the banner shown and ShowAd
 * still working.
 */
package com.raldalin.unions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.raldalin.unions.ads.JoyAdJoymeng;

import org.junit.Test;

public class J2meTest extends GameTest {

	@Test
	public void scheduleSetsUpShowsAndStartsTheAd() throws Exception {
		JoyAd4J2me.GetInstance().SetAdActivity(game);
		idleFor(3_900);
		assertEquals(0, content().getChildCount());
		idleFor(200);
		assertEquals(Gravity.RIGHT | Gravity.TOP, params(lastBanner()).gravity);
		loadAds();
		idleFor(25_000);
		assertEquals(View.GONE, lastBanner().getVisibility());
		idleFor(1_000);
		assertEquals(View.VISIBLE, lastBanner().getVisibility());
		idleFor(9_800);
		assertNull(started());
		idleFor(200);
		Intent intent = started();
		assertEquals(JoyAdJoymeng.class.getName(), intent.getComponent().getClassName());
		assertEquals("gamestart", intent.getStringExtra("buttonValue"));
		JoyAd4J2me.GetInstance().DestroyAd();
		assertNull(JoyAd.getActivity());
		assertEquals(View.VISIBLE, lastBanner().getVisibility());
		JoyAd4J2me.GetInstance().ShowAd("gameexit");
		assertEquals("gameexit", started().getStringExtra("buttonValue"));
	}
}
