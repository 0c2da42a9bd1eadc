package com.veltadex.pregnant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TabHost;

import com.veltadex.pregnant.stubserver.ApiServer;
import com.veltadex.pregnant.views.activitys.RootActivity;
import com.veltadex.pregnant.views.activitys.WelcomeActivity;
import com.veltadex.pregnant.views.fragments.person.GuideFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;

/**
 * S1 start and S2 tab switching, the way a user starts the app: the launcher WelcomeActivity, on
 * to RootActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartTest.RealTabHost.class, StartTest.RealTabSpec.class })
public class StartTest {
	/** Robolectric's own TabHost shadow keeps the tab specs aside and never shows or hides a tab's
	 * content; these empty shadows let the real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start(0);
		System.setProperty("api.base", server.base());
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("api.base");
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("gk_sp", 0);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Idles until the cover is gone: Home loads its days on a worker thread, then sends 6001. */
	private static void idleUntilGone(View view) throws InterruptedException {
		for (int i = 0; i < 100 && view.getVisibility() != View.GONE; i++) {
			Thread.sleep(50);
			idle();
		}
	}

	@Test
	public void firstRunShowsTheGuide() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle();

		assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_guide) instanceof GuideFragment);
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void startOpensRootAndEveryTab() throws Exception {
		prefs().edit().putInt("has_guide", 1).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle();

		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		RootActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
		idleUntilGone(root.findViewById(R.id.ad_image));
		assertEquals(View.GONE, root.findViewById(R.id.ad_image).getVisibility());
		assertEquals(1, prefs().getInt("has_guide", 0));

		TabHost tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
		int[] buttons = { R.id.enonce_tabnav_plan, R.id.enonce_tabnav_forum, R.id.enonce_tabnav_more, R.id.enonce_tabnav_his };
		String[] tags = { "bbt", "forum", "setting", "home" };
		int[] contents = { R.id.main_container_activity_bbt, R.id.main_container_activity_forum,
				R.id.main_container_activity_more, R.id.main_container_activity_his };
		int[] fragments = { R.id.tab_bbt, R.id.tab_forum, R.id.tab_personal, R.id.tab_home };
		for (int i = 0; i < buttons.length; i++) {
			root.findViewById(buttons[i]).performClick();
			idle();
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			assertEquals(View.VISIBLE, root.findViewById(contents[i]).getVisibility());
			for (int other : contents) {
				if (other != contents[i]) {
					assertEquals(View.GONE, root.findViewById(other).getVisibility());
				}
			}
			Fragment tab = root.getSupportFragmentManager().findFragmentById(fragments[i]);
			assertNotNull(tab);
			assertTrue(tab.isResumed());
			assertTrue(tab.getView().isShown());
		}
	}
}
