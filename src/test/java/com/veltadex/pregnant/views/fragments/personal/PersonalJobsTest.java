/*
 * Drives the Personal tab of RootActivity under Robolectric, one test per job, and checks each
 * result through shared preferences, local database rows and what the server recorded (accounts,
 * commits, feedback). Before each test the three record tables are emptied and today is fixed as a
 * day number, so every date in the assertions is an offset from it. The helpers at the bottom
 * create numbered server accounts, imitate a login by writing the session prefs, save cycle
 * records straight through CycleRecordStore, and read texts back out of the records page's
 * expandable lists. The controller field keeps the last started activity so a test can pause and
 * resume it.
 */
package com.veltadex.pregnant.views.fragments.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.veltadex.pregnant.AppTestSupport;
import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Md5Util;
import com.veltadex.pregnant.util.widget.WheelView;
import com.veltadex.pregnant.views.activitys.RootActivity;
import com.veltadex.pregnant.views.fragments.home.AboutUsFragment;
import com.veltadex.pregnant.views.fragments.person.GuideFragment;
import com.veltadex.pregnant.views.fragments.person.PeriodInfoEditFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The lock (S3) and the Personal tab's jobs P1-P14, each started from RootActivity's Personal tab
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends AppTestSupport {

	/**
	 * Numbers the generated emails; it is static, unlike the instance fields, which each test gets
	 * fresh, so each call across the class gives a new address.
	 */
	private static int accounts;
	/**
	 * Set by start(); s3 pauses and resumes it to bring the lock back.
	 */
	private ActivityController<RootActivity> controller;
	/**
	 * Today's day number, read before each test; records and expected dates are offsets from it,
	 * e.g. today - 12 for a period start twelve days back.
	 */
	private long today;

	@Before
	public void clearRecords() {
		// Emptying the three record tables lets each test count only its own rows; preferences and
		// server accounts are left as they are.
		today = DateUtil.currentDayNumber();
		for (String table : new String[] { "localrecord", "dateinfo", "synrecord" }) {
			DbManager.getInstance().execSql("delete from " + table);
		}
	}

	/**
	 * perword is set to the MD5 of 1234 before launch, so the lock layer covers the activity at
	 * once; a wrong code shows an error dialog and empties the field, while the right code hides
	 * the layer.
	 */
	@Test
	public void s3_lockOpensWithTheCode_wrongCodeRefused_forgotLoginClearsIt() throws Exception {
		String email = account("secret1");
		prefs().edit().putString("perword", Md5Util.md5("1234")).commit();
		start();
		View lock = activity.findViewById(R.id.root_lock_layer);
		assertEquals(View.VISIBLE, lock.getVisibility());
		EditText code = (EditText) activity.findViewById(R.id.lock_password_input);
		code.setText("1111");
		idle();
		assertEquals("隐私密码错误", closeDialog());
		assertEquals("", code.getText().toString());
		code.setText("1234");
		idle();
		assertEquals(View.GONE, lock.getVisibility());

		// Pausing and resuming locks the app again even though the code was already entered once.
		controller.pause().resume();
		idle();
		assertEquals(View.VISIBLE, lock.getVisibility());
		// The dialog count is taken first so the next assertion proves a new dialog opened for the
		// second wrong code, rather than reading the earlier one again.
		int shown = ShadowDialog.getShownDialogs().size();
		code.setText("1111");
		idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals("隐私密码错误", closeDialog());
		// Logging in through the forgot-code link unlocks the app, sets perword to an empty string
		// rather than removing it, and leaves the main container empty.
		click(R.id.forgot_password);
		type(R.id.accounts_login_email_input, email);
		type(R.id.accounts_login_password_input, "secret1");
		click(R.id.accounts_login_submit);
		waitFor("unlocked by the login", () -> lock.getVisibility() == View.GONE);
		assertEquals("", prefs().getString("perword", null));
		assertNull(top(R.id.container_activity_main));
	}

	/**
	 * The nickname entry leads to registration; a five-character password is refused by its
	 * length, while a six-character one creates the server account, stores the nickname and moves
	 * on to the pregnancy-prep page.
	 */
	@Test
	public void p1_registerFromPersonal_badPasswordRefused() {
		startPersonal();
		click(R.id.PERSONAL_NICKNAME);
		click(R.id.register_button);
		assertTrue(top(R.id.extra_fragment_container) instanceof RegisterFragment);
		type(R.id.register_email_input, "p1@example.com");
		type(R.id.register_username_input, "一号");
		type(R.id.register_password_input, "12345");
		click(R.id.register_button_layout);
		assertEquals("密码长度为6到16个字符", closeDialog());
		type(R.id.register_password_input, "123456");
		click(R.id.register_button_layout);
		waitFor("registered", () -> top(R.id.MainActivity_LayoutContainer) instanceof PregnancyPrepFragment);
		assertTrue(server.accounts().stream().anyMatch(a -> a.address().equals("p1@example.com")));
		assertEquals("一号", prefs().getString("nickname", null));
		// Back leaves that page and shows the registration page again, which stayed underneath it.
		back();
		assertTrue(top(R.id.extra_fragment_container) instanceof RegisterFragment);
	}

	/**
	 * A period start twelve days back is committed to the server under the new account before
	 * launch, so a successful login must bring it down into both localrecord and dateinfo.
	 */
	@Test
	public void p2_loginFromPersonalSyncsRecords_wrongPasswordRefused() throws Exception {
		String email = account("secret1");
		long start = today - 12;
		post("/bbt/record.json", "session_id", session, "version", "0", "commits",
				"[{\"item_name\":\"record/is_menses_start\",\"item_value\":\"1\",\"date_record\":" + start
						+ ",\"date_sync\":\"2024-01-01T08:00:00+08:00\"}]");
		startPersonal();
		click(R.id.PERSONAL_NICKNAME);
		// The login page must still be on top after the activity is recreated.
		recreate();
		assertTrue(top(R.id.extra_fragment_container) instanceof LoginFragment);
		type(R.id.email_edit_text, email);
		type(R.id.password_edit_text, "secret2");
		click(R.id.signup_button);
		// A wrong password is reported as a toast rather than a dialog, so the test polls the
		// latest toast text.
		waitFor("wrong password", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(R.id.password_edit_text, "secret1");
		click(R.id.signup_button);
		waitFor("logged in and closed", () -> top(R.id.extra_fragment_container) == null);
		assertEquals(1, count("select * from localrecord where date_record='" + start + "' and is_menses_start='1'"));
		assertEquals(1, count("select * from dateinfo where days='" + start + "'"));
		// After login the tab shows the account's nickname and, in the location row, its email.
		assertEquals(nickname(email), text(R.id.PERSONAL_NICKNAME));
		assertEquals(email, text(R.id.PERSONAL_LOCATION));
	}

	/**
	 * Two answers are picked and their stored codes checked; saving moves on to the period-profile
	 * page.
	 */
	@Test
	public void p4_questionnaireFromPersonalStoresTheAnswersShown() {
		openPersonalQuestionnaire();
		String shownStar = text(R.id.notification_star);
		click(R.id.btn_attitude_unwanted);
		click(R.id.btn_love_weird);
		click(R.id.have_set_layout);
		assertEquals("2", prefs().getString("pregnant_attitude", null));
		assertEquals("1", prefs().getString("love_relationship", null));
		// baby_star holds an index into RecordDialogs.CONSTELLATIONS, not the text, so it is
		// parsed and looked up to compare with the text the page showed.
		assertEquals(shownStar, new com.veltadex.pregnant.util.RecordDialogs().CONSTELLATIONS[Integer.parseInt(prefs().getString("baby_star", null))]);
		assertTrue(top(R.id.MainActivity_LayoutContainer) instanceof MenstrualInfoFragment);
	}

	/**
	 * With only the age filled, saving is refused as incomplete; once all four fields are filled,
	 * the period length goes to prefs and today is recorded as a period start in both tables.
	 */
	@Test
	public void p5_periodProfileFromPersonalPredictsCycles_emptyFieldsRefused() {
		openPersonalQuestionnaire();
		click(R.id.btn_user_info);
		// The questionnaire's user-info button opens the profile page, which must survive
		// recreation.
		recreate();
		assertTrue(top(R.id.MainActivity_LayoutContainer) instanceof MenstrualInfoFragment);
		type(R.id.menstrual_info_age_edittext, "30");
		click(R.id.menstrual_info_save_layout);
		assertEquals("内容填写不完整哦", closeDialog());
		type(R.id.menstrual_info_menarche_age_edittext, "12");
		type(R.id.menstrual_info_period_length_edittext, "28");
		type(R.id.menstrual_info_period_days_edittext, "6");
		click(R.id.menstrual_info_save_layout);
		waitFor("profile saved and closed", () -> top(R.id.extra_fragment_container) == null && top(R.id.MainActivity_LayoutContainer) == null);
		assertEquals("6", prefs().getString("menses_default_days", null));
		assertEquals(1, count("select * from localrecord where date_record='" + today + "' and is_menses_start='1'"));
		assertEquals(1, count("select * from dateinfo where days='" + today + "'"));
	}

	@Test
	public void p6_editProfileRebuildsTheCalendar_daysNotBelowCycleRefused() {
		// The profile prefs and a period starting today are set up directly, so the edit page
		// opens with 28 as the cycle.
		prefs().edit().putString("now_age", "30").putString("chuchao_age", "12").putString("menses_default_cycle", "28")
				.putString("menses_default_days", "5").commit();
		// the period form's default date: a start on today
		saveMensesStart(today);
		// generateCycles takes an int day, hence the cast; 5 days and 28-day cycles match the
		// prefs above.
		CycleCalendar.getInstance().generateCycles((int) today, 5, 28);
		startPersonal();
		click(R.id.PERSONAL_MENU_DATA);
		assertTrue(top(R.id.extra_fragment_container) instanceof PeriodInfoEditFragment);
		assertEquals("28", text(R.id.cycle_date_input));
		type(R.id.mentruation_days_input, "9");
		type(R.id.cycle_date_input, "9");
		click(R.id.rl_next);
		// 9 period days against a 9-day cycle is refused because the days must stay below the
		// cycle length; 35 is then accepted.
		assertEquals("您的月经天数不能大于等于周期天数哦", closeDialog());
		type(R.id.cycle_date_input, "35");
		click(R.id.rl_next);
		waitFor("profile saved and closed", () -> top(R.id.extra_fragment_container) == null);
		assertEquals("35", prefs().getString("menses_default_cycle", null));
		assertEquals("9", prefs().getString("menses_default_days", null));
		// Saving rebuilds today's dateinfo row as a recorded first-stage day, and the next period
		// moves one new cycle ahead: today + 35.
		assertEquals(1, count("select * from dateinfo where days='" + today + "' and isrecord='1' and stage='1' and stage_status='1'"));
		assertEquals(today + 35, CycleRecordStore.getNextPeriodFromToday());
	}

	/**
	 * Logged out, sync asks the user to log in; the dialog's cancel button opens the login page
	 * inside the Personal tab's own container, not the extra one.
	 */
	@Test
	public void p7_syncSendsPendingRecords_loggedOutAsksToLogIn() throws Exception {
		startPersonal();
		click(R.id.PERSONAL_MENU_MYCOUNT);
		assertEquals("请先登录才能同步信息", dialogText(R.id.alert_title));
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_cancel_btn).performClick();
		idle();
		assertTrue(top(R.id.fragment_personal) instanceof LoginFragment);
		// the pages the login opens show over it, in its container
		click(R.id.register_button);
		assertTrue(top(R.id.fragment_personal) instanceof RegisterFragment);

		// Second half: a signed-in account with seven days of temperatures, each value tagged with
		// its day offset, e.g. 36.53 for three days back.
		String email = account("secret1");
		signIn(email);
		// more days than one upload carries
		for (int d = 1; d <= 7; d++) {
			saveRecord(today - d, "temperature", "36.5" + d);
		}
		start();
		openTab();
		click(R.id.PERSONAL_MENU_MYCOUNT);
		waitFor("synced", () -> ShadowDialog.getLatestDialog() != null && "您的最新记录已拥有保存，加油哦，好孕等着你".equals(dialogText(R.id.alert_title)));
		// An empty synrecord shows that nothing is left pending; the server's commits must hold
		// every day and its value.
		assertEquals(0, count("select * from synrecord"));
		String sent = server.commits(email).toString();
		for (int d = 1; d <= 7; d++) {
			assertTrue(sent.contains("" + (today - d)) && sent.contains("36.5" + d));
		}
	}

	/**
	 * Turning the switch on asks for the code twice; a mismatch shows a message and starts over,
	 * while a match stores the code's MD5 as perword, closes the page and draws the switch on.
	 */
	@Test
	public void p8_setCheckAndRemoveTheLock_mismatchAndWrongCodeRefused() throws Exception {
		signIn(account("secret1"));
		start();
		openTab();
		click(R.id.PERSONAL_MENU_PASSWORD);
		PasswordFragment page = (PasswordFragment) top(R.id.extra_fragment_container);
		View lockSwitch = page.getView().findViewById(R.id.PASSWORD_APPLY).findViewById(R.id.PERSONAL_SWITCH);
		lockSwitch.performClick();
		idle();
		enterCode("1234");
		enterCode("4321");
		assertEquals("两次输入不一致，请重新输入", text(R.id.lcpreg_message));
		enterCode("1234");
		enterCode("1234");
		assertEquals(Md5Util.md5("1234"), prefs().getString("perword", null));
		assertNull(top(R.id.lcpreg_framelayout));
		assertEquals(R.drawable.privacy_switch_on, shadowOf(lockSwitch.getBackground()).getCreatedFromResId());

		// Turning it off asks for the current code; a wrong one is refused, and the right one
		// leaves perword empty and draws the switch off.
		lockSwitch.performClick();
		idle();
		assertEquals("密码保护", text(R.id.lcpreg_title));
		enterCode("1111");
		assertEquals("密码错误，请重新输入", text(R.id.lcpreg_message));
		enterCode("1234");
		assertEquals("", prefs().getString("perword", null));
		assertEquals(R.drawable.privacy_switch_off, shadowOf(lockSwitch.getBackground()).getCreatedFromResId());
		// Turning it on again opens the set-code page, which keeps its title across recreation
		// before storing the new code.
		lockSwitch.performClick();
		idle();
		assertEquals("设置密码", text(R.id.lcpreg_title));
		recreate();
		assertEquals("设置密码", text(R.id.lcpreg_title));
		enterCode("4321");
		enterCode("4321");
		assertEquals(Md5Util.md5("4321"), prefs().getString("perword", null));
	}

	/**
	 * Before the flag is set, the hint offers the pregnancy entry; accepting its dialog stores
	 * pregnant=yes and switches the hint to sharing, and a second accept hands share text to the
	 * share service.
	 */
	@Test
	public void p9_iAmPregnantThenShare() {
		startPersonal();
		assertEquals("我怀孕了", text(R.id.PERSONAL_CONGRATS_HINT));
		click(R.id.PERSONAL_CONGRATS_CONTAINER);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View accept = dialog.findViewById(R.id.pregnant_key_submit_btn);
		assertEquals("愉快收下", allText(accept));
		accept.performClick();
		idle();
		assertEquals("yes", prefs().getString("pregnant", null));
		assertEquals("分享我的好孕", text(R.id.PERSONAL_CONGRATS_HINT));
		click(R.id.PERSONAL_CONGRATS_CONTAINER);
		ShadowDialog.getLatestDialog().findViewById(R.id.pregnant_key_submit_btn).performClick();
		idle();
		// lastOpened is the service whose share panel was opened last; the content it was given
		// must contain the expectant-mother wording.
		assertTrue(UMSocialService.lastOpened.getLastShareContent().getShareContent().contains("准妈妈"));
	}

	@Test
	public void p10_myRecordsShowCyclesPeriodsAndTemperatures() {
		// Cycles of 28 days with 5-day periods are generated from today - 40; periods start at
		// today - 40 and today - 12, the first ends at today - 37, and one reading is taken at
		// today - 2.
		CycleCalendar.getInstance().generateCycles((int) today - 40, 5, 28);
		saveMensesStart(today - 40);
		saveRecord(today - 37, "is_menses_end", "1");
		saveMensesStart(today - 12);
		saveRecord(today - 2, "temperature", "36.60");
		startPersonal();
		click(R.id.PERSONAL_RECORD_CONTAINER);
		MyCountFragment page = (MyCountFragment) top(R.id.extra_fragment_container);
		waitFor("cycles", () -> groups(page) == 2);
		// The first cycle ends the day before the next recorded start, today - 13; the last runs a
		// full 28 days, from today - 12 to today + 15.
		assertEquals(date(today - 40) + "--" + date(today - 13), listed(page, 0, -1, R.id.temperature_group_range));
		assertEquals(date(today - 12) + "--" + date(today + 15), listed(page, 1, -1, R.id.temperature_group_range));
		click(R.id.mycount_tab_mense);
		assertTrue(page.getChildFragmentManager().findFragmentById(R.id.mycount_container) instanceof MenseRecordFragment);
		// Period days count both ends, so today - 40 to today - 37 gives 4; the cycle runs to the
		// next start at today - 12, giving 28.
		waitFor("periods", () -> groups(page) > 0);
		// start date, period days (start to recorded end) and cycle days (to the next start)
		assertEquals(date(today - 40) + " 4 28", listed(page, 0, 0, R.id.temperature_item_recordTime) + " "
				+ listed(page, 0, 0, R.id.temperature_item_temperature) + " " + listed(page, 0, 0, R.id.temperature_item_symptoms));
		click(R.id.mycount_tab_temp);
		assertTrue(page.getChildFragmentManager().findFragmentById(R.id.mycount_container) instanceof TempRecordFragment);
		// The reading two days back falls in the second cycle, so it is listed under group 1.
		waitFor("temperatures", () -> groups(page) == 2);
		assertEquals(date(today - 2) + " 36.60℃", listed(page, 1, 1, R.id.temperature_item_recordTime) + " "
				+ listed(page, 1, 1, R.id.temperature_item_temperature));
		back();
		assertNull(top(R.id.extra_fragment_container));
	}

	/**
	 * A start date after today is refused; a start three days back lists three days, the first
	 * being today - 3.
	 */
	@Test
	public void p11_enterPastDays_outOfRangeTemperatureRefused() {
		CycleCalendar.getInstance().generateCycles((int) today - 30, 5, 27);
		startPersonal();
		click(R.id.PERSONAL_MENU_DATE);
		// a later date, even one with a smaller day: the 1st of next month (in December the 31st)
		Calendar later = Calendar.getInstance();
		if (later.get(Calendar.MONTH) < Calendar.DECEMBER) {
			later.set(Calendar.DAY_OF_MONTH, 1);
			later.add(Calendar.MONTH, 1);
		} else {
			later.set(Calendar.DAY_OF_MONTH, 31);
		}
		pickStart(later);
		assertEquals("您输入的日期超过当前日期", closeDialog());
		pickStart(DateUtil.calendarFromDayNumber(today - 3));
		recreate();
		assertTrue(top(R.id.fragment_personal) instanceof IndataDetailFragment);
		ListView days = (ListView) activity.findViewById(R.id.indata_detail_list);
		waitFor("days listed", () -> days.getAdapter().getCount() == 3);

		// no reading yet: + has nothing to step from; a lone "." is refused as out of range
		days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
		idle();
		Dialog record = ShadowDialog.getLatestDialog();
		record.findViewById(R.id.indata_button_temprature_add).performClick();
		assertEquals("", ((EditText) record.findViewById(R.id.indata_edit_value_temprature)).getText().toString());
		recordFirstDay(days, ".");
		assertEquals("温度错误", closeDialog());
		recordFirstDay(days, "45");
		assertEquals("温度错误", closeDialog());
		// The refused 45 must not have been saved.
		assertEquals(0, count("select * from localrecord where temperature='45'"));
		recordFirstDay(days, "36.50");
		// 36.50 lies in range and is saved against today - 3, the first row of the list.
		waitFor("day recorded", () -> count("select * from localrecord where date_record='" + (today - 3) + "' and temperature='36.50'") == 1);
		back();
		assertTrue(top(R.id.extra_fragment_container) instanceof DateSelectFragment);
	}

	/**
	 * Help opens two guide pages and replays the first-run guide; on the replayed guide's fourth
	 * page the login button stays hidden, and leaving help empties the extra container and the
	 * back stack.
	 */
	@Test
	public void p12_helpShowsTheGuidesAndReplaysTheFirstRunGuide() {
		startPersonal();
		click(R.id.PERSONAL_MENU_HELP);
		click(R.id.HELP_GUIDE);
		assertTrue(top(R.id.extra_fragment_container) instanceof BirdGuideFragment);
		back();
		click(R.id.HELP_BIRD);
		assertTrue(top(R.id.extra_fragment_container) instanceof BirdPageFragment);
		click(R.id.bird_back_button);
		click(R.id.HELP_RELOAD);
		assertTrue(top(R.id.extra_fragment_container) instanceof GuideFragment);
		// a replay has no login to open
		ViewPager pager = (ViewPager) activity.findViewById(R.id.guideBanner);
		pager.setCurrentItem(3);
		idle();
		assertEquals(View.GONE, activity.findViewById(R.id.button_login).getVisibility());
		back();
		click(R.id.PERSONAL_HELP_BACK);
		assertNull(top(R.id.extra_fragment_container));
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
	}

	/**
	 * The update check always answers "no update" through UmengUpdateAgent, so the up-to-date
	 * dialog is expected; rating starts a market intent for the app's package.
	 */
	@Test
	public void p13_settingsCheckUpdateAboutAndRate() {
		startPersonal();
		click(R.id.PERSONAL_MENU_SETTING);
		click(R.id.settings_item_update_bg);
		waitFor("no update", () -> ShadowDialog.getLatestDialog() != null && "已经是最新版了^_^".equals(dialogText(R.id.alert_title)));
		click(R.id.settings_item_review_bg);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.veltadex.pregnant", market.getDataString());
		click(R.id.settings_item_about_bg);
		assertTrue(top(R.id.lcpreg_framelayout) instanceof AboutUsFragment);
		back();
		// Leaving About and then settings empties the extra container and the back stack.
		back();
		assertNull(top(R.id.extra_fragment_container));
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
	}

	/**
	 * The contact and content typed in must reach the server's feedback as its address and content
	 * fields; the page closes once the feedback is sent.
	 */
	@Test
	public void p14_feedbackReachesTheServer() {
		startPersonal();
		click(R.id.PERSONAL_MENU_SETTING);
		click(R.id.settings_item_feedback_bg);
		type(R.id.feedback_contact_input, "13800000000");
		type(R.id.feedback_content_input, "希望增加经期提醒");
		click(R.id.feedback_submit);
		waitFor("feedback sent", () -> top(R.id.lcpreg_framelayout) == null);
		assertTrue(server.feedback().stream().anyMatch(f -> "希望增加经期提醒".equals(f.get("content"))
				&& "13800000000".equals(f.get("address"))));
	}

	// ------------------------------------------------------------------------------------------

	private String session;

	/** A new account on the server; session keeps its server session. */
	private String account(String password) throws Exception {
		String email = "personal" + (++accounts) + "@example.com";
		session = register(email, nickname(email), password);
		return email;
	}

	private static String nickname(String email) {
		// A fixed prefix plus the part before @, so nickname(email) recomputes the registered
		// nickname for later checks.
		return "昵称" + email.substring(0, email.indexOf('@'));
	}

	/** What the app keeps after a login (the login job itself is p2). */
	private void signIn(String email) {
		// Only prefs are written; it stores the session of the latest account() call, and tests
		// call it before start().
		prefs().edit().putString("session_id", session).putString("nickname", nickname(email)).putString("address", email)
				.commit();
	}

	private void start() {
		controller = startRoot(null);
	}

	private void startPersonal() {
		start();
		openTab();
	}

	private void openTab() {
		// The Personal tab is reached through the tab bar's enonce_tabnav_more button.
		click(R.id.enonce_tabnav_more);
	}

	private void openPersonalQuestionnaire() {
		// The questionnaire is reached through registration's password-hint link, without
		// registering.
		startPersonal();
		click(R.id.PERSONAL_NICKNAME);
		click(R.id.register_button);
		click(R.id.register_passwd_hint_more_textview);
		assertTrue(top(R.id.MainActivity_LayoutContainer) instanceof PregnancyPrepFragment);
	}

	private static void saveMensesStart(long day) {
		saveRecord(day, "is_menses_start", "1");
	}

	private static void saveRecord(long day, String column, String value) {
		// getRecordByDate takes the day number as a string; one column of that day's row is
		// changed and the row is saved back.
		TableRow row = CycleRecordStore.getInstance().getRecordByDate("" + day);
		row.setValue(column, value);
		CycleRecordStore.getInstance().saveRecord(row, true);
	}

	private void enterCode(String code) {
		((EditText) activity.findViewById(R.id.lcpreg_password)).setText(code);
		// Idling after each entry lets the page react to the complete code before the next entry
		// or assertion.
		idle();
	}

	/** Picks the first day of the past-days page in its date picker and confirms. */
	private void pickStart(Calendar first) {
		click(R.id.date_select_layout);
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.indata_date_pick_year);
		// Item 7 of the year wheel is the current year and earlier years count down from it, e.g.
		// a date two years back selects item 5; the month wheel is zero-based like Calendar.MONTH,
		// and the day wheel is shifted by one.
		year.setCurrentItem(7 - (Calendar.getInstance().get(Calendar.YEAR) - first.get(Calendar.YEAR)));
		((WheelView) picker.findViewById(R.id.indata_date_pick_month)).setCurrentItem(first.get(Calendar.MONTH));
		((WheelView) picker.findViewById(R.id.indata_date_pick_day)).setCurrentItem(first.get(Calendar.DAY_OF_MONTH) - 1);
		picker.findViewById(R.id.submit_btn).performClick();
		idle();
	}

	private void recordFirstDay(ListView days, String temperature) {
		// Opens the record dialog for the list's first row each time and submits one temperature.
		days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
		idle();
		Dialog record = ShadowDialog.getLatestDialog();
		((EditText) record.findViewById(R.id.indata_edit_value_temprature)).setText(temperature);
		record.findViewById(R.id.submit_btn).performClick();
		idle();
	}

	private static String allText(View view) {
		// Joins the texts of all TextViews under the view, depth-first; a view that is neither a
		// TextView nor a ViewGroup gives an empty string.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(allText(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	/** The groups the shown tab lists; 0 until its records are loaded. */
	private static int groups(MyCountFragment page) {
		ExpandableListView list = list(page);
		// 0 while the tab, its view or its adapter is still missing, so waitFor can poll until the
		// records load.
		return list == null || list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
	}

	private static ExpandableListView list(MyCountFragment page) {
		Fragment tab = page.getChildFragmentManager().findFragmentById(R.id.mycount_container);
		return tab == null || tab.getView() == null ? null : (ExpandableListView) tab.getView().findViewById(R.id.PERSONAL_EXPANDLIST);
	}

	/** A text the shown tab lists in a group's heading (child -1) or in one of its rows. */
	private static String listed(MyCountFragment page, int group, int child, int id) {
		ExpandableListView list = list(page);
		ExpandableListAdapter rows = list.getExpandableListAdapter();
		rows.getChildrenCount(group);
		// child -1 picks the group heading; the view is built fresh with no convertView, and
		// text() reads the given id from it.
		return text(child < 0 ? rows.getGroupView(group, true, null, list) : rows.getChildView(group, child, false, null, list), id);
	}

	private static String date(long day) {
		// Matches the yyyy.MM.dd form of the dates in the records lists.
		return DateUtil.formatWithPattern(day, "yyyy.MM.dd");
	}
}
