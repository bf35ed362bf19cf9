/*
 * Checks where banners are placed, when they show and hide, and what close, destroy and a new init
 * leave behind. It drives the Unity and Plugin fronts, and also a JoyBannerAdAdmob built directly
 * in window mode. Banner layouts are read as children of the content view, and the SDK's private
 * statics are read through the field helper.
 */
package com.raldalin.unions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.raldalin.unions.bannerads.JoyBannerAdAdmob;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerTest extends GameTest {

	@Test
	public void unityBannerShowsAtItsPositionOnceAnAdArrives() throws Exception {
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowBannerAd(8);
		// The layout stays GONE until an ad arrives, even though the banner was asked for.
		assertEquals(View.GONE, lastBanner().getVisibility());
		loadAds();
		assertEquals(View.VISIBLE, lastBanner().getVisibility());
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, params(lastBanner()).gravity);
		assertEquals(View.VISIBLE, lastBanner().getChildAt(0).getVisibility());
		// The banner that the init built at top left was released for the new position.
		assertEquals(0, ((ViewGroup) content().getChildAt(0)).getChildCount());
	}

	@Test
	public void unknownPositionsGiveLeftTopAndUnityWithoutInitDoesNothing() throws Exception {
		JoyAd4Unity.ShowBannerAd(3);
		assertNull(JoyBannerAd.getActivity());
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowBannerAd(9);
		JoyAd4Plugin.InitAdunionPlugin(game);
		JoyAd4Plugin.ShowBannerAd("top");
		loadAds();
		// The loop alone would pass with no visible banner at all, so the count below checks that
		// two are there.
		for (View banner : visibleBanners()) {
			assertEquals(Gravity.LEFT | Gravity.TOP, params(banner).gravity);
		}
		assertEquals(2, visibleBanners().size());
	}

	@Test
	public void changedPositionMovesTheBanner() throws Exception {
		JoyAd4Plugin.InitAdunionPlugin(game);
		JoyAd4Plugin.ShowBannerAd("0");
		loadAds();
		JoyAd4Plugin.ShowBannerAd("8");
		loadAds();
		assertEquals(1, visibleBanners().size());
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, params(visibleBanners().get(0)).gravity);
		// After DestroyAds the Plugin front still shows a banner and loads its ad without a new
		// init.
		JoyAd4Plugin.DestroyAds();
		JoyAd4Plugin.ShowBannerAd("8");
		loadAds();
		assertEquals(View.VISIBLE, lastBanner().getChildAt(0).getVisibility());
	}

	@Test
	public void closedBannerStaysHiddenAndDestroyRemovesIt() throws Exception {
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowBannerAd(0);
		loadAds();
		JoyAd4Unity.CloseBannerAd();
		assertEquals(View.GONE, lastBanner().getVisibility());
		// mBanner is static, so the helper reads it with a null receiver; its admobBanner reports
		// through getShowState that it is closed.
		assertFalse(((JoyBannerAdAdmob) field(JoyBannerAd.class, field(JoyAd4Unity.class, null, "mBanner"),
				"admobBanner")).getShowState());
		JoyAd4Unity.ShowBannerAd(0);
		assertEquals(View.VISIBLE, lastBanner().getVisibility());
		lastBanner().getChildAt(0).performClick();
		JoyAd4Unity.CloseBannerAd();
		// A click brings the banner back by 91 s, as the next test shows, yet after a close it
		// stays hidden 100 s on.
		idleFor(100_000);
		assertEquals(View.GONE, lastBanner().getVisibility());
		JoyAd4Unity.DestroyAds();
		// DestroyAds takes the ad view out of the layout and clears the activity.
		assertEquals(0, lastBanner().getChildCount());
		assertNull(JoyAd.getActivity());
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowAd("gamestart");
		assertEquals("gamestart", started().getStringExtra("buttonValue"));
		JoyAd4Unity.ShowBannerAd(0);
		loadAds();
		assertEquals(View.VISIBLE, lastBanner().getVisibility());
		assertEquals(View.VISIBLE, lastBanner().getChildAt(0).getVisibility());
	}

	@Test
	public void openedAdHidesTheBannerUntilTheReviewTime() throws Exception {
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowBannerAd(4);
		loadAds();
		lastBanner().getChildAt(0).performClick();
		assertEquals(View.GONE, lastBanner().getVisibility());
		// The banner is hidden at 61 s after the click and visible by 61 + 30 = 91 s.
		idleFor(61_000);
		assertEquals(View.GONE, lastBanner().getVisibility());
		idleFor(30_000);
		assertEquals(View.VISIBLE, lastBanner().getVisibility());
	}

	@Test
	public void configurationShiftsTheBannerFromTheSidesOfItsPosition() throws Exception {
		JoyAd4Unity.InitAdunionUnity(game);
		JoyAd4Unity.ShowBannerAd(8);
		View leftTop = content().getChildAt(0);
		assertEquals(Gravity.LEFT | Gravity.TOP, params(leftTop).gravity);
		assertEquals(7, params(leftTop).leftMargin);
		assertEquals(5, params(leftTop).topMargin);
		// Margins go on the sides the gravity anchors: 7 and 5 go on left and top for left-top,
		// and on right and bottom for right-bottom, with none on the other sides.
		assertEquals(7, params(lastBanner()).rightMargin);
		assertEquals(5, params(lastBanner()).bottomMargin);
		assertEquals(0, params(lastBanner()).leftMargin);
		Object admob = field(JoyBannerAd.class, field(JoyAd4Unity.class, null, "mBanner"), "admobBanner");
		// Field.get boxes the value, so this passes only if admob_interval holds an int; a long
		// would box to Long and not be equal.
		assertEquals(600_000, field(JoyBannerAdAdmob.class, admob, "admob_interval"));
	}

	@Test
	public void windowBannerIsAddedShownAndRemoved() throws Exception {
		// The initializer runs after the superclass constructor, so "window" replaces any default
		// that constructor set, and it does so before initBannerAd runs.
		JoyBannerAdAdmob banner = new JoyBannerAdAdmob() {
			{
				defaultBannerViewType = "window";
			}
		};
		banner.initBannerAd(game, JoyBannerAdPosition.POS_MID_BOTTOM, "banner");
		banner.showBannerAd();
		List<View> windows = bannerWindows();
		assertEquals(1, windows.size());
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows.get(0).getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
		float density = game.getResources().getDisplayMetrics().density;
		// The size is 320 x 50 dp in pixels, cut to int; at the default density of 1.0 that is 320
		// x 50.
		assertEquals((int) (320 * density), params.width);
		assertEquals((int) (50 * density), params.height);
		View adView = ((ViewGroup) windows.get(0)).getChildAt(0);
		assertEquals(View.GONE, adView.getVisibility());
		loadAds();
		assertEquals(View.VISIBLE, adView.getVisibility());
		// A re-init at another place must leave one window, counted after idleFor(0) runs the
		// tasks already due.
		banner.initBannerAd(game, JoyBannerAdPosition.POS_LEFT_TOP, "banner");
		idleFor(0);
		assertEquals(1, bannerWindows().size());
		banner.releaseBannerAd();
		idleFor(0);
		assertTrue(bannerWindows().isEmpty());
	}

	private List<View> visibleBanners() {
		List<View> visible = new ArrayList<>();
		for (int i = 0; i < content().getChildCount(); i++) {
			if (content().getChildAt(i).getVisibility() == View.VISIBLE) {
				visible.add(content().getChildAt(i));
			}
		}
		return visible;
	}

	/**
	 * Reads a declared field, private or not; pass null as of for a static field.
	 */
	private static Object field(Class<?> owner, Object of, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(of);
	}

	private static List<View> bannerWindows() {
		List<View> windows = new ArrayList<>();
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View root = WindowManagerGlobal.getInstance().getRootView(name);
			// A full-screen window has MATCH_PARENT width, which is -1, so only fixed-width
			// windows, which are the banners, are kept.
			if (root.getLayoutParams() instanceof WindowManager.LayoutParams
					&& ((WindowManager.LayoutParams) root.getLayoutParams()).width > 0) {
				windows.add(root);
			}
		}
		return windows;
	}
}
