/*
 * Robolectric tests of the first-run flow, started from `WelcomeActivity`: the guide pages, login
 * and register over the guide, forgot password, the questionnaire and the period profile. Setup
 * clears the record, cycle and sync tables and builds a fresh welcome activity. Most tests open
 * the login through the last guide page with `openLogin()`, then fill the forms and check the
 * server, the preferences, the tables or the prediction Home shows. When onboarding finishes,
 * `WelcomeActivity` asks for `RootActivity`. `startedRoot()` detects that request, and
 * `homePrediction()` starts that activity and reads the predicted next-period day.
 */
package com.veltadex.pregnant.views.fragments.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltadex.pregnant.AppTestSupport;
import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.util.widget.WheelView;
import com.veltadex.pregnant.views.activitys.RootActivity;
import com.veltadex.pregnant.views.activitys.WelcomeActivity;
import com.veltadex.pregnant.views.fragments.person.account.ForgotPasswordFragment;
import com.veltadex.pregnant.views.fragments.person.account.LoginFragment;
import com.veltadex.pregnant.views.fragments.person.account.RegisterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The first-run jobs from WelcomeActivity: the guide (S1 on a first run), then P1-P5 through the
 * onboarding forms, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest extends AppTestSupport {

	/**
	 * Static, so the count survives between test instances. Each run of p2 therefore registers a
	 * new address instead of one that is already taken.
	 */
	private static int accounts;
	/**
	 * Kept so the p5 turn test can call `recreate()` on the welcome activity and pick up the new
	 * instance.
	 */
	private ActivityController<WelcomeActivity> welcome;

	/** A fresh install: no records, no account, the guide on screen. */
	@Before
	public void startWelcome() {
		DbManager.getInstance().execSql("delete from localrecord");
		DbManager.getInstance().execSql("delete from dateinfo");
		// `synrecord` is cleared too, so p2's login sync starts without queued local changes.
		DbManager.getInstance().execSql("delete from synrecord");
		// `setup()` takes the activity through create, start and resume, so the guide is showing
		// when each test begins.
		welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		activity = welcome.get();
		idle();
	}

	@Test
	public void guide_pagesEndInLoginOverTheGuide() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guideBanner);
		// The guide has four pages. Nothing has started another activity yet.
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(top(R.id.welcome_guide) instanceof GuideFragment);
		assertNull(shadowOf(activity).getNextStartedActivity());
		openLogin();
		// login goes into the guide's rootLayout, drawn above its pages
		assertTrue(top(R.id.rootLayout) instanceof LoginFragment);
		ViewGroup guide = (ViewGroup) view(R.id.rootLayout);
		// The login view is the last child of `rootLayout`, so it is drawn above the guide pages.
		assertEquals(top(R.id.rootLayout).getView(), guide.getChildAt(guide.getChildCount() - 1));
		assertTrue(activity.findViewById(R.id.accounts_login_submit).isShown());
	}

	@Test
	public void p1_registerKeepsTheAccountAndOpensTheQuestionnaire_badEmailRefused() {
		openLogin();
		click(R.id.accounts_login_register);
		// the form opens in the login's place
		assertTrue(top(R.id.rootLayout) instanceof RegisterFragment);
		type(R.id.accounts_register_email_input, "mei@example");
		type(R.id.accounts_register_name_input, "小梅");
		type(R.id.accounts_register_password_input, "secret1");
		click(R.id.accounts_register_submit);
		// The address has no dot in its domain, so the form refuses it with a dialog before any
		// request is made, and the server has no such account.
		assertEquals("邮箱格式不对", closeDialog());
		assertTrue(server.accounts().stream().noneMatch(a -> a.nickname().equals("小梅")));

		type(R.id.accounts_register_email_input, "mei@example.com");
		click(R.id.accounts_register_submit);
		// Registering replaces the form with the questionnaire in `fragment_container`. The
		// polling covers the request to the server.
		waitFor("registered", () -> top(R.id.fragment_container) instanceof PregnancyPrepareFragment);
		assertTrue(server.accounts().stream().anyMatch(a -> a.address().equals("mei@example.com") && a.nickname().equals("小梅")));
		assertEquals("小梅", prefs().getString("nickname", null));
		assertNotNull(prefs().getString("session_id", null));
		back();
		// Back pops only the questionnaire, leaving the register form in `rootLayout`.
		assertNull(top(R.id.fragment_container));
		assertTrue(top(R.id.rootLayout) instanceof RegisterFragment);
	}

	@Test
	public void p2_loginSyncsRecordsAndOpensHomeWithTheirCycle_wrongPasswordRefused() throws Exception {
		String email = "user" + (++accounts) + "@example.com";
		String session = register(email, "n" + accounts, "secret1");
		long start = DateUtil.currentDayNumber() - 20;
		// One period-start commit is placed on the server for start = today - 20, as the account's
		// history.
		post("/bbt/record.json", "session_id", session, "version", "0", "commits",
				"[{\"item_name\":\"record/is_menses_start\",\"item_value\":\"1\",\"date_record\":" + start
						+ ",\"date_sync\":\"2024-01-01T08:00:00+08:00\"}]");
		// A record made before login, for start + 18. It must still be in `localrecord` after the
		// login sync.
		TableRow before = CycleRecordStore.createDefaultRecord("" + (start + 18));
		before.setValue("temperature", "36.70");
		CycleRecordStore.getInstance().saveRecord(before, true);
		openLogin();
		type(R.id.accounts_login_email_input, email);
		type(R.id.accounts_login_password_input, "wrong12");
		click(R.id.accounts_login_submit);
		// A wrong password gives a toast and stores no session.
		waitFor("wrong password", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(prefs().getString("session_id", null));

		type(R.id.accounts_login_password_input, "secret1");
		click(R.id.accounts_login_submit);
		waitFor("RootActivity started", () -> startedRoot() != null);
		assertNotNull(prefs().getString("session_id", null));
		assertEquals(1, count("select * from localrecord where date_record='" + start + "' and is_menses_start='1'"));
		assertEquals(1, count("select * from dateinfo where days='" + start + "'"));
		// the day recorded before the login came back from the server
		assertEquals(1, count("select * from localrecord where date_record='" + (start + 18) + "' and temperature='36.70'"));
		// With a period start 20 days ago, Home must predict the next period after today.
		assertTrue(homePrediction() > DateUtil.currentDayNumber());
	}

	@Test
	public void p3_forgotPasswordAsksTheServer_badEmailRefused() throws Exception {
		register("forgot@example.com", "忘记", "secret1");
		openLogin();
		click(R.id.accounts_login_password_forget);
		assertTrue(top(R.id.fragment_container) instanceof ForgotPasswordFragment);
		type(R.id.forgot_email_input, "forgot@");
		click(R.id.forgot_email_submit);
		assertEquals("邮箱格式错误", closeDialog());

		type(R.id.forgot_email_input, "nobody@example.com");
		click(R.id.forgot_email_submit);
		waitFor("unknown account", () -> "账号错误".equals(ShadowToast.getTextOfLatestToast()));

		type(R.id.forgot_email_input, "forgot@example.com");
		click(R.id.forgot_email_submit);
		waitFor("asked and closed", () -> top(R.id.fragment_container) == null);
		// The reset request must reach the server on its password route, carrying the entered
		// address.
		assertTrue(server.requests().stream().anyMatch(c -> c.route().equals("password")
				&& "forgot@example.com".equals(c.params().get("address"))));
		assertTrue(top(R.id.rootLayout) instanceof LoginFragment);
	}

	@Test
	public void p4_questionnaireStoresTheAnswersShown() {
		openLogin();
		// The back icon on the login form opens the questionnaire without an account.
		click(R.id.accounts_login_back_icon);
		assertTrue(top(R.id.fragment_container) instanceof PregnancyPrepareFragment);
		String shownYear = text(R.id.birthYear);
		String shownStar = text(R.id.starValue);
		click(R.id.pregnantAttitude1);
		click(R.id.naturalAbortion0);
		click(R.id.submitLayout);
		assertEquals("1", prefs().getString("pregnant_attitude", null));
		assertEquals("0", prefs().getString("natural_abortion", null));
		// The unanswered relationship question is stored as "-1".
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
		// A cycle of 6 is refused for being outside the accepted range, whatever the period
		// length.
		assertEquals("您的月经周期不在合理区间哦", closeDialog());
		type(R.id.cycle_date_input, "15");
		type(R.id.mentruation_days_input, "15");
		click(R.id.rl_next);
		// A cycle of 15 passes, but 15 period days are refused because the days must be fewer than
		// the cycle days.
		assertEquals("您的月经天数不能大于等于周期天数哦", closeDialog());
		assertEquals(0, count("select * from dateinfo"));

		// this year's February 30 (2026-2-30 in 2026) does not exist
		Calendar start = DateUtil.calendarFromDayNumber(DateUtil.currentDayNumber() - 5);
		// Month index 1 is February and day 30 goes to wheel item 29, so the picker is given a
		// date that does not exist.
		pickLastPeriod(Calendar.getInstance().get(Calendar.YEAR), 1, 30);
		assertEquals("您输入的日期不存在", closeDialog());
		// The last period is set to today - 5, which the later prediction checks use.
		pickLastPeriod(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		assertEquals(start.get(Calendar.YEAR) + "年" + (start.get(Calendar.MONTH) + 1) + "月" + start.get(Calendar.DAY_OF_MONTH) + "日",
				text(R.id.mentruation_last_date_input));

		type(R.id.cycle_date_input, "30");
		type(R.id.mentruation_days_input, "5");
		click(R.id.rl_next);
		waitFor("RootActivity started", () -> startedRoot() != null);
		long last = DateUtil.currentDayNumber() - 5;
		assertEquals("28", prefs().getString("now_age", null));
		assertEquals("30", prefs().getString("menses_default_cycle", null));
		assertEquals(1, count("select * from localrecord where date_record='" + last + "' and is_menses_start='1'"));
		assertEquals(1, count("select * from dateinfo where days='" + last + "'"));
		// Confirming the profile generates cycle rows past the first predicted start, last + 30.
		assertTrue(count("select * from dateinfo where days>'" + (last + 30) + "'") > 0);
		// the next period comes one entered cycle after the last start
		assertEquals(last + 30, homePrediction());
	}

	@Test
	public void p5_guideLoginAndProfileFormsStayAfterATurnOfTheDevice() {
		openLogin();
		click(R.id.accounts_login_back_icon);
		click(R.id.guideLayout);
		type(R.id.now_age_input, "28");
		// Recreating the welcome activity stands for a device turn. The profile form, its typed
		// age, the guide and the login underneath must all come back.
		welcome.recreate();
		activity = welcome.get();
		idle();
		assertTrue(top(R.id.fragment_container) instanceof PeriodInfoFragment);
		assertEquals("28", text(R.id.now_age_input));
		// `rl_2` is the last-period row. It is shown in the onboarding form but hidden in the edit
		// form of p6.
		assertTrue(view(R.id.rl_2).isShown());
		assertTrue(top(R.id.welcome_guide) instanceof GuideFragment);
		assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
	}

	@Test
	public void p6_profileEditStaysAfterATurnOfTheDevice() {
		// The same profile form is opened for editing from the More tab of the root activity, in
		// `extra_fragment_container`.
		startRoot();
		click(R.id.enonce_tabnav_more);
		click(R.id.PERSONAL_MENU_DATA);
		recreate();
		assertTrue(top(R.id.extra_fragment_container) instanceof PeriodInfoEditFragment);
		assertTrue(view(R.id.now_age_input).isShown());
		assertEquals(View.GONE, view(R.id.rl_2).getVisibility());
	}

	// ------------------------------------------------------------------------------------------

	private void openLogin() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guideBanner);
		// Page 3 is the last guide page, the one that holds the login button.
		pager.setCurrentItem(3);
		idle();
		click(R.id.button_login);
	}

	/** Opens the last-period dialog and confirms the date (0-based month) set on its wheels. */
	private void pickLastPeriod(int year, int month, int day) {
		click(R.id.rl_2);
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.indata_date_pick_year)).setCurrentItem(7 - (Calendar.getInstance().get(Calendar.YEAR) - year));
		((WheelView) picker.findViewById(R.id.indata_date_pick_month)).setCurrentItem(month);
		((WheelView) picker.findViewById(R.id.indata_date_pick_day)).setCurrentItem(day - 1);
		click(picker.findViewById(R.id.submit_btn));
	}

	/** Starts the RootActivity that onboarding asked for and reads the day Home predicts. */
	private long homePrediction() throws Exception {
		// Starts `RootActivity` from the intent onboarding requested. Home then computes its
		// prediction asynchronously, so the test polls for it.
		TextView prediction = (TextView) startRoot(startedRoot()).get().findViewById(R.id.text_prediction);
		waitFor("prediction", () -> prediction.getText().toString().startsWith("预测下次月经在"));
		String date = prediction.getText().toString().replace("预测下次月经在", "").replace("到来", "");
		// Removing the text before and after leaves a date in "yyyy.MM.dd" form, which is parsed
		// and turned into a day number for comparing with today.
		return DateUtil.dateToDayNumber(new SimpleDateFormat("yyyy.MM.dd").parse(date));
	}

	private Intent startedRoot() {
		// Peeking leaves the intent queued. Repeated calls from `waitFor` and the later
		// `homePrediction()` call therefore all see the same request.
		Intent next = shadowOf(activity).peekNextStartedActivity();
		// Returns the intent only when it targets `RootActivity`. A request for any other activity
		// counts as not started.
		return next != null && RootActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
	}
}
