/*
 * Base class for Robolectric tests that drive the app's screens. Each test gets its own ApiServer,
 * whose base URL is published as the api.base system property before the test and removed after
 * it. Subclasses must call startRoot, or otherwise set activity, before any view helper, since
 * those look everything up in activity. Helpers that click, go back or recreate idle the main
 * looper afterwards, so fragment transactions and posts have run before the next assertion reads
 * the screen.
 */
package com.veltadex.pregnant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.stubserver.ApiServer;
import com.veltadex.pregnant.views.activitys.RootActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the app's job tests share: a fresh API stand-in server for each test (found through the
 * api.base property), the real TabHost, the app's preferences and tables, idling the main looper
 * and waiting for a result, and the views of the activity under test.
 */
@Config(shadows = { AppTestSupport.RealTabHost.class, AppTestSupport.RealTabSpec.class })
public abstract class AppTestSupport {
	/** Robolectric's own TabHost shadow keeps the tab specs aside and never shows or hides a tab's
	 * content; these empty shadows let the real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Replaced by startServer before every test.
	protected ApiServer server;
	/** The activity on screen, whose views click, type, text and top use. */
	protected FragmentActivity activity;
	/** RootActivity as startRoot started it. */
	protected ActivityController<RootActivity> root;

	@Before
	public void startServer() {
		server = ApiServer.start(0);
		// Set before any activity is built, so code reading api.base sees this test's server.
		System.setProperty("api.base", server.base());
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so a later test that does not extend this class cannot reach a stopped server.
		System.clearProperty("api.base");
	}

	public static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. Values committed here before an activity starts are the flags
		// that startRoot and the tests use to skip guides.
		return RuntimeEnvironment.getApplication().getSharedPreferences("gk_sp", 0);
	}

	/** Runs what the main looper has due in the next 2 s (posts, fragment animations). */
	public static void idle() {
		// Advances the paused looper's clock by 2 s and runs every task that falls due, including
		// tasks posted while it runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * Idles the main looper while the app's worker threads (Volley, saving, loading) run, until the
	 * condition holds; fails after 30 s.
	 */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The deadline uses nanoTime, which wall-clock changes do not affect.
		long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			// Each round runs 200 ms of looper time and then sleeps 20 ms of real time. This lets
			// worker threads finish and post their results back.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test at once instead of looping on.
				throw new AssertionError(e);
			}
		}
		// The condition is checked once more after the loop, so one that turned true in the last
		// round still passes.
		assertTrue("timed out: " + what, condition.getAsBoolean());
	}

	/**
	 * Starts RootActivity past the first-run guide (intent: the one WelcomeActivity started, or
	 * null) and waits until Home has loaded its days and the cover is gone.
	 */
	protected ActivityController<RootActivity> startRoot(Intent intent) {
		prefs().edit().putInt("has_guide", 1).commit();
		// setup runs create, start, postCreate, resume and visible in that order.
		root = Robolectric.buildActivity(RootActivity.class, intent).setup();
		activity = root.get();
		// The cover is looked up once and captured by the lambda, which then polls that same view.
		final View cover = view(R.id.ad_image);
		waitFor("Home's days loaded", () -> cover.getVisibility() == View.GONE);
		return root;
	}

	protected RootActivity startRoot() {
		// No intent is passed, so Robolectric builds a default one for RootActivity.
		return startRoot(null).get();
	}

	/** Turns the device: RootActivity is made again from its saved state, its fragments and back stack included. */
	protected void recreate() {
		// After recreate, get returns the new instance, so activity is refreshed here. Any View
		// held from before belongs to the destroyed activity.
		root.recreate();
		activity = root.get();
		idle();
	}

	protected View view(int id) {
		View v = activity.findViewById(id);
		// The id's resource entry name becomes the failure message, so a missing view names
		// itself.
		assertNotNull(activity.getResources().getResourceEntryName(id), v);
		return v;
	}

	/** Clicks a view the user can see (a tab button, a button of the shown screen). */
	protected void click(int id) {
		View v = view(id);
		// isShown requires the view and all its ancestors to be visible, so a button inside a
		// hidden tab fails here rather than being clicked silently.
		assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), v.isShown());
		click(v);
	}

	protected static void click(View v) {
		// performClick runs the listener synchronously. The idle that follows runs whatever the
		// listener posted or committed.
		v.performClick();
		idle();
	}

	// Text watchers run during setText, but there is no idle, so anything they post waits for the
	// next idle.
	protected void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		// Searches a given view tree rather than the activity, for views outside its window.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The fragment shown in a container. */
	protected Fragment top(int container) {
		// Returns null when nothing is in that container.
		return activity.getSupportFragmentManager().findFragmentById(container);
	}

	protected void back() {
		// Goes through the activity's own back handling, so a back stack entry is popped when
		// there is one.
		activity.onBackPressed();
		idle();
	}

	/** A view's text in the latest dialog. */
	protected static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** The latest dialog's title; the dialog is closed. */
	protected static String closeDialog() {
		String title = dialogText(R.id.alert_title);
		ShadowDialog.getLatestDialog().dismiss();
		return title;
	}

	/** The rows an app query returns. */
	protected static int count(String sql) {
		Cursor c = DbManager.getInstance().query(sql);
		// A null cursor counts as zero rows.
		int n = c == null ? 0 : c.getCount();
		if (c != null) {
			c.close();
		}
		return n;
	}

	/** The first column of the first row an app query returns. */
	protected static String value(String sql) {
		Cursor c = DbManager.getInstance().query(sql);
		// Expects at least one row. Column 0 is read as text, so a stored 7 comes back as "7".
		c.moveToFirst();
		String v = c.getString(0);
		c.close();
		return v;
	}

	/** A form POST straight to the stand-in server, as another device would send it. */
	protected String post(String path, String... keysAndValues) throws Exception {
		StringBuilder body = new StringBuilder();
		// Arguments alternate key and value. Only values are URL-encoded, so keys must already be
		// form-safe, and an odd count throws. For example ("a", "x y") gives a=x+y.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
		}
		HttpURLConnection http = (HttpURLConnection) new URL(server.base() + path).openConnection();
		http.setRequestMethod("POST");
		// Required before getOutputStream, which otherwise throws.
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream throws on an HTTP error status, which fails the calling test. The \A
		// delimiter makes next return the whole body, and an empty body throws.
		try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	/** Registers an account on the server and returns its session id. */
	protected String register(String address, String nickname, String password) throws Exception {
		String answer = post("/bbt/register.json", "address", address, "nickname", nickname, "password", password);
		// Takes the first quoted session_id value in the reply. If there is none, the reply
		// becomes the failure message.
		Matcher m = Pattern.compile("\"session_id\"\\s*:\\s*\"([^\"]+)\"").matcher(answer);
		assertTrue(answer, m.find());
		return m.group(1);
	}
}
