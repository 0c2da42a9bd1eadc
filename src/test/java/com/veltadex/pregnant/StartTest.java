/*
 * Starts the launcher activity with the guide flag already set, checks that it hands over to
 * RootActivity and finishes, then starts that intent the way the system would. The four tab
 * buttons are then clicked in turn. For each tab the test checks the TabHost's current tag, the
 * visibility of all four content containers, and that the tab's fragment is resumed and shown,
 * then writes a screenshot. buttons, tags, contents and fragments are parallel arrays: index i of
 * each describes the same tab.
 */
package com.veltadex.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TabHost;

import com.veltadex.pregnant.views.activitys.RootActivity;
import com.veltadex.pregnant.views.activitys.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * S1 start and S2 tab switching, the way a user starts the app: the launcher WelcomeActivity, on
 * to RootActivity; each tab's screen is written to target/start-<tag>.png. (The first-run guide
 * is OnboardingJobsTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void startOpensRootAndEveryTab() throws Exception {
		// Committed before WelcomeActivity is built, because the next started activity is expected
		// to be RootActivity.
		prefs().edit().putInt("has_guide", 1).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Runs Welcome's posted work, up to 2 s of looper time, before its started activity is
		// read.
		idle();

		// The started intent is only recorded, not run. startRoot builds RootActivity from it, so
		// the intent's contents reach the new activity.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		startRoot(next);
		assertEquals(View.GONE, view(R.id.ad_image).getVisibility());

		TabHost tabHost = (TabHost) view(android.R.id.tabhost);
		int[] buttons = { R.id.enonce_tabnav_plan, R.id.enonce_tabnav_forum, R.id.enonce_tabnav_more, R.id.enonce_tabnav_his };
		String[] tags = { "bbt", "forum", "setting", "home" };
		int[] contents = { R.id.main_container_activity_bbt, R.id.main_container_activity_forum,
				R.id.main_container_activity_more, R.id.main_container_activity_his };
		int[] fragments = { R.id.tab_bbt, R.id.tab_forum, R.id.tab_personal, R.id.tab_home };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			assertEquals(View.VISIBLE, view(contents[i]).getVisibility());
			// Only the chosen container may be visible; the other three must be GONE.
			for (int other : contents) {
				if (other != contents[i]) {
					assertEquals(View.GONE, view(other).getVisibility());
				}
			}
			Fragment tab = top(fragments[i]);
			assertNotNull(tab);
			// Resumed and shown together mean the fragment is running and every ancestor of its
			// view is visible.
			assertTrue(tab.isResumed());
			assertTrue(tab.getView().isShown());
			screenshot(tags[i]);
		}
	}

	/** Draws the whole screen, sized to the display if it has no size yet, into target/start-<tag>.png. */
	private void screenshot(String tag) throws IOException {
		View screen = activity.getWindow().getDecorView();
		// The window may not have been laid out. Measuring and laying it out at display size gives
		// it a real size, since createBitmap rejects a zero width or height.
		if (screen.getWidth() == 0 || screen.getHeight() == 0) {
			DisplayMetrics display = activity.getResources().getDisplayMetrics();
			screen.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, display.widthPixels, display.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Real pixels are drawn only because the test runs in GraphicsMode NATIVE.
		screen.draw(new Canvas(bitmap));
		File dir = new File("target");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "start-" + tag + ".png"))) {
			// PNG is lossless, so the quality value of 100 has no effect. compress returns false
			// on failure, which fails the test.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}
}
