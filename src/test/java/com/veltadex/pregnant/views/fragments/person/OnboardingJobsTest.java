package com.veltadex.pregnant.views.fragments.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.stubserver.ApiServer;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.activitys.RootActivity;
import com.veltadex.pregnant.views.activitys.WelcomeActivity;
import com.veltadex.pregnant.views.fragments.person.account.ForgotPasswordFragment;
import com.veltadex.pregnant.views.fragments.person.account.LoginFragment;
import com.veltadex.pregnant.views.fragments.person.account.RegisterFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first-run jobs from WelcomeActivity: the guide, then P1-P5 through the onboarding forms,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

	private static ApiServer server;
	private static int accounts;
	private WelcomeActivity activity;

	@BeforeClass
	public static void startServer() {
		server = ApiServer.start(0);
		System.setProperty("api.base", server.base());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A fresh install: no records, no account, the guide on screen. */
	@Before
	public void startWelcome() {
		DbManager.getInstance().execSql("delete from localrecord");
		DbManager.getInstance().execSql("delete from dateinfo");
		DbManager.getInstance().execSql("delete from synrecord");
		activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle();
	}

	@Test
	public void guide_pagesEndInLoginOverTheGuide() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guideBanner);
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(top(R.id.welcome_guide) instanceof GuideFragment);
		openLogin();
		assertTrue(top(R.id.welcome_guide) instanceof LoginFragment);
		assertTrue(activity.findViewById(R.id.accounts_login_submit).isShown());
	}

	@Test
	public void p1_registerKeepsTheAccountAndOpensTheQuestionnaire_badEmailRefused() {
		openLogin();
		click(R.id.accounts_login_register);
		assertTrue(top(R.id.fragment_container) instanceof RegisterFragment);
		type(R.id.accounts_register_email_input, "mei@example");
		type(R.id.accounts_register_name_input, "小梅");
		type(R.id.accounts_register_password_input, "secret1");
		click(R.id.accounts_register_submit);
		assertEquals("邮箱格式不对", dialogText());
		assertTrue(server.accounts().stream().noneMatch(a -> a.nickname().equals("小梅")));

		type(R.id.accounts_register_email_input, "mei@example.com");
		click(R.id.accounts_register_submit);
		waitUntil(() -> top(R.id.fragment_container) instanceof PregnancyPrepareFragment);
		assertTrue(server.accounts().stream().anyMatch(a -> a.address().equals("mei@example.com") && a.nickname().equals("小梅")));
		assertEquals("小梅", prefs().getString("nickname", null));
		assertNotNull(prefs().getString("session_id", null));
		activity.onBackPressed();
		idle();
		assertTrue(top(R.id.fragment_container) instanceof RegisterFragment);
	}

	@Test
	public void p2_loginSyncsRecordsAndOpensHomeWithTheirCycle_wrongPasswordRefused() throws Exception {
		String email = "user" + (++accounts) + "@example.com";
		String session = session(post("/bbt/register.json", "address", email, "nickname", "n" + accounts, "password", "secret1"));
		long start = DateUtil.currentDayNumber() - 20;
		post("/bbt/record.json", "session_id", session, "version", "0", "commits",
				"[{\"item_name\":\"record/is_menses_start\",\"item_value\":\"1\",\"date_record\":" + start
						+ ",\"date_sync\":\"2024-01-01T08:00:00+08:00\"}]");
		openLogin();
		type(R.id.accounts_login_email_input, email);
		type(R.id.accounts_login_password_input, "wrong12");
		click(R.id.accounts_login_submit);
		waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(prefs().getString("session_id", null));

		type(R.id.accounts_login_password_input, "secret1");
		click(R.id.accounts_login_submit);
		waitUntil(() -> startedRoot() != null);
		assertNotNull(prefs().getString("session_id", null));
		assertEquals(1, count("select * from localrecord where date_record='" + start + "' and is_menses_start='1'"));
		assertEquals(1, count("select * from dateinfo where days='" + start + "'"));
		assertTrue(homePrediction() > DateUtil.currentDayNumber());
	}

	@Test
	public void p3_forgotPasswordAsksTheServer_badEmailRefused() throws Exception {
		post("/bbt/register.json", "address", "forgot@example.com", "nickname", "忘记", "password", "secret1");
		openLogin();
		click(R.id.accounts_login_password_forget);
		assertTrue(top(R.id.fragment_container) instanceof ForgotPasswordFragment);
		type(R.id.forgot_email_input, "forgot@");
		click(R.id.forgot_email_submit);
		assertEquals("邮箱格式错误", dialogText());

		type(R.id.forgot_email_input, "nobody@example.com");
		click(R.id.forgot_email_submit);
		waitUntil(() -> "账号错误".equals(ShadowToast.getTextOfLatestToast()));

		type(R.id.forgot_email_input, "forgot@example.com");
		click(R.id.forgot_email_submit);
		waitUntil(() -> top(R.id.fragment_container) == null);
		assertTrue(server.requests().stream().anyMatch(c -> c.route().equals("password")
				&& "forgot@example.com".equals(c.params().get("address"))));
		assertTrue(top(R.id.welcome_guide) instanceof LoginFragment);
	}

	@Test
	public void p4_questionnaireStoresTheAnswersShown() {
		openLogin();
		click(R.id.accounts_login_back_icon);
		assertTrue(top(R.id.fragment_container) instanceof PregnancyPrepareFragment);
		String shownYear = text(R.id.birthYear);
		String shownStar = text(R.id.starValue);
		click(R.id.pregnantAttitude1);
		click(R.id.naturalAbortion0);
		click(R.id.submitLayout);
		assertEquals("1", prefs().getString("pregnant_attitude", null));
		assertEquals("0", prefs().getString("natural_abortion", null));
		assertEquals("-1", prefs().getString("love_relationship", null));
		// the pickers were never opened: the year and star shown are the ones stored
		assertEquals(shownYear, new RecordDialogs().ZODIAC_YEARS[Integer.parseInt(prefs().getString("baby_birth_year", null))]);
		assertEquals(shownStar, new RecordDialogs().CONSTELLATIONS[Integer.parseInt(prefs().getString("baby_star", null))]);
		assertTrue(top(R.id.fragment_container) instanceof PeriodInfoFragment);
	}

	@Test
	public void p5_periodProfilePredictsCyclesAndOpensHome_daysNotBelowCycleRefused() throws Exception {
		openLogin();
		click(R.id.accounts_login_back_icon);
		click(R.id.guideLayout);
		assertTrue(top(R.id.fragment_container) instanceof PeriodInfoFragment);
		type(R.id.now_age_input, "28");
		type(R.id.chuchao_age_input, "13");
		type(R.id.cycle_date_input, "6");
		type(R.id.mentruation_days_input, "6");
		click(R.id.rl_next);
		assertEquals("您的月经周期不在合理区间哦", dialogText());
		type(R.id.cycle_date_input, "15");
		type(R.id.mentruation_days_input, "15");
		click(R.id.rl_next);
		assertEquals("您的月经天数不能大于等于周期天数哦", dialogText());
		assertEquals(0, count("select * from dateinfo"));

		type(R.id.cycle_date_input, "30");
		type(R.id.mentruation_days_input, "5");
		click(R.id.rl_next);
		waitUntil(() -> startedRoot() != null);
		long today = DateUtil.currentDayNumber();
		assertEquals("28", prefs().getString("now_age", null));
		assertEquals("30", prefs().getString("menses_default_cycle", null));
		assertEquals(1, count("select * from localrecord where date_record='" + today + "' and is_menses_start='1'"));
		assertEquals(1, count("select * from dateinfo where days='" + today + "'"));
		assertTrue(count("select * from dateinfo where days>'" + (today + 30) + "'") > 0);
		assertTrue(homePrediction() > today);
	}

	// ------------------------------------------------------------------------------------------

	private void openLogin() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guideBanner);
		pager.setCurrentItem(3);
		idle();
		click(R.id.button_login);
	}

	/** Starts the RootActivity that onboarding asked for and reads the day Home predicts. */
	private long homePrediction() throws Exception {
		RootActivity root = Robolectric.buildActivity(RootActivity.class, startedRoot()).setup().get();
		TextView prediction = (TextView) root.findViewById(R.id.text_prediction);
		waitUntil(() -> prediction.getText().toString().startsWith("预测下次月经在"));
		String date = prediction.getText().toString().replace("预测下次月经在", "").replace("到来", "");
		return DateUtil.dateToDayNumber(new SimpleDateFormat("yyyy.MM.dd").parse(date));
	}

	private Intent startedRoot() {
		Intent next = shadowOf(activity).peekNextStartedActivity();
		return next != null && RootActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
	}

	private Fragment top(int container) {
		return activity.getSupportFragmentManager().findFragmentById(container);
	}

	private void click(int id) {
		View view = activity.findViewById(id);
		assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
		view.performClick();
		idle();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString();
		dialog.dismiss();
		return text;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("gk_sp", 0);
	}

	private static int count(String sql) {
		Cursor c = DbManager.getInstance().query(sql);
		int n = c == null ? 0 : c.getCount();
		if (c != null) {
			c.close();
		}
		return n;
	}

	/** A form POST straight to the stand-in server, as another device would send it. */
	static String post(String path, String... keysAndValues) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
		}
		HttpURLConnection http = (HttpURLConnection) new URL(server.base() + path).openConnection();
		http.setRequestMethod("POST");
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	static String session(String json) {
		Matcher m = Pattern.compile("\"session_id\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
		assertTrue(json, m.find());
		return m.group(1);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Lets the main looper and the app's worker threads (Volley, saving) run until done holds. */
	private static void waitUntil(BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
