/*
 * Robolectric tests that drive the Home tab of the running app through its screens and then check
 * the result in the database, in the preferences, on screen or in what the server received. Each
 * test starts from the same state. The record tables are cleared, a cycle profile is generated
 * from a last period ten days ago, and today's photo folder is emptied before the root activity
 * starts. The private helpers at the end find Home's header card and its day strip, map a day
 * number to a strip position, build JPEG bytes and form the per-day folder name. All of them read
 * the `today` field that setup fills.
 */
package com.veltadex.pregnant.views.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.socialize.controller.UMSocialService;
import com.veltadex.pregnant.AppTestSupport;
import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Home tab's jobs H1-H11, each driven from RootActivity's Home tab against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends AppTestSupport {

	/**
	 * Today's day number, captured once per test so that the expected dates, the SQL filters and
	 * `dayKey()` all agree even if the clock passes midnight during the test.
	 */
	private long today;

	/** A period profile (last period 10 days ago, 5 days, cycle 28), then the app on its Home tab. */
	@Before
	public void startHome() {
		// This must come before `dayKey()` below, which formats this field.
		today = DateUtil.currentDayNumber();
		DbManager.getInstance().execSql("delete from localrecord");
		DbManager.getInstance().execSql("delete from dateinfo");
		// Cycles start on today - 10, with 5 period days and a 28-day cycle, so today falls inside
		// the first cycle. h8 checks that cycle's range as today - 10 to today + 17.
		CycleCalendar.getInstance().generateCycles((int) today - 10, 5, 28);
		// Photos are kept per day under the data directory. Emptying today's folder lets h6 expect
		// exactly one file after one shot, and zero after deleting it.
		File[] photos = new File(AppEnvironment.dataDir + dayKey()).listFiles();
		for (int i = 0; photos != null && i < photos.length; i++) {
			photos[i].delete();
		}
		startRoot();
	}

	@Test
	public void h1_homeShowsStripTipAndServerColumns() {
		Home home = home();
		// Columns come from the server asynchronously, so the test polls until both column rows
		// are in the adapter before it reads any header text.
		waitFor("columns", () -> home.adapter.getCount() == 2);
		View card = home.headerView.getView();
		assertEquals("备孕期间为什么要测基础体温？", text(card, R.id.text_home_card_title));
		assertTrue(text(card, R.id.text_prediction).startsWith("预测下次月经"));
		// `position` returns -1 when no strip item has today's day number, so this checks that the
		// strip covers today.
		assertTrue(position(strip(), today) >= 0);
		assertEquals("排卵专栏", text(home.adapter.getView(1, null, null), R.id.home_item_column));
		// the columns are cached in table article
		waitFor("columns cached", () -> count("select * from article where name='排卵专栏'") == 2);
	}

	@Test
	public void h2_calendarShowsThisMonthAndSwipes() {
		// The calendar opens over Home in `main_frame`, and `back()` at the end must leave that
		// frame empty again.
		click(home().getView().findViewById(R.id.home_toolbar_calendar));
		CalendarFragment calendar = (CalendarFragment) top(R.id.main_frame);
		// The pager opens on page 600 as the current month, and neighbouring pages are one month
		// apart. Each page's view is tagged with its index, which is why `findViewWithTag(600)`
		// and `findViewWithTag(601)` work.
		assertEquals(600, calendar.viewPager.getCurrentItem());
		Calendar month = Calendar.getInstance();
		// The header is year + "年" + 1-based month + "月". `Calendar.MONTH` is 0-based, hence the +
		// 1.
		assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
				text(calendar.viewPager.findViewWithTag(600), R.id.calendar_main_head_text));
		calendar.viewPager.setCurrentItem(601);
		idle();
		month.add(Calendar.MONTH, 1);
		assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
				text(calendar.viewPager.findViewWithTag(601), R.id.calendar_main_head_text));
		back();
		assertNull(top(R.id.main_frame));
	}

	@Test
	public void h3_dayDetailShowsTheRecord_futureDayRefused() {
		// The record is written straight through the store, so the detail page has something to
		// show without going through the record form.
		saveTodayRecord("36.55", "喝水多");
		AdapterView<?> strip = strip();
		// Tomorrow must be refused with a toast. No detail fragment may be pushed into
		// `fl_app_container`.
		strip.performItemClick(null, position(strip, today + 1), 0);
		idle();
		assertEquals("不能穿越到未来哦!", ShadowToast.getTextOfLatestToast().trim());
		assertNull(top(R.id.fl_app_container));

		strip.performItemClick(null, position(strip, today), 0);
		idle();
		View detail = top(R.id.fl_app_container).getView();
		assertEquals("36.55℃", text(detail, R.id.calendar_detail_temperature));
		assertEquals("喝水多", text(detail, R.id.calendar_detail_note));
		// The detail date uses the zero-padded "MM.dd" form, unlike the unpadded month.day header
		// that the photos page shows.
		assertEquals(DateUtil.formatWithPattern(today, "MM.dd"), text(detail, R.id.calendar_detail_day_of_month));
		// the first-run guide goes after two taps and lets the buttons be reached again
		View guide = detail.findViewById(R.id.daily_report_img_guide);
		click(guide);
		click(guide);
		assertEquals(View.GONE, guide.getVisibility());
	}

	@Test
	public void h4_recordTodaySaves_outOfRangeTemperatureRefused() {
		// The today-record balloon on Home's header opens the record form in `fl_app_container`.
		click(card(R.id.ll_today_balloon));
		View page = top(R.id.fl_app_container).getView();
		EditText temperature = (EditText) page.findViewById(R.id.today_record_temperature_edit_input);
		// 45 is out of the accepted temperature range, so Finish must show the error dialog
		// instead of saving.
		temperature.setText("45");
		click(page.findViewById(R.id.today_record_camera_finish_button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("错误提示", text(dialog.getWindow().getDecorView(), R.id.alert_text));
		assertEquals("温度错误", text(dialog.getWindow().getDecorView(), R.id.alert_title));
		dialog.dismiss();
		// text that is no number is refused the same way
		temperature.setText(".");
		click(page.findViewById(R.id.today_record_camera_finish_button));
		assertEquals("温度错误", closeDialog());
		// The plus button leaves text that does not parse as a number unchanged, instead of
		// turning it into a number.
		click(page.findViewById(R.id.today_record_temperature_plus_button));
		assertEquals(".", temperature.getText().toString());
		// the page stays open to be corrected, and nothing was saved
		assertTrue(top(R.id.fl_app_container) instanceof TodayRecordFragment);
		// Both refused saves left the form open and wrote no row.
		assertEquals(0, count("select * from localrecord"));

		temperature.setText("36.80");
		click(page.findViewById(R.id.today_record_temperature_plus_button));
		// Plus adds 0.01 and keeps two decimals: 36.80 becomes 36.81.
		assertEquals("36.81", temperature.getText().toString());
		View intercourse = page.findViewById(R.id.today_record_suanxin_item);
		assertEquals("同房", text(intercourse, R.id.today_record_item_text));
		click(intercourse);
		click(page.findViewById(R.id.today_record_ovulation_smile_radio));
		click(page.findViewById(R.id.today_record_camera_finish_button));
		// Saving runs off the main thread, so the test polls until the form has closed itself.
		waitFor("record saved and page closed", () -> top(R.id.fl_app_container) == null);
		assertEquals("36.81", value("select temperature from localrecord where date_record='" + today + "'"));
		assertEquals("1", value("select is_intercourse from localrecord where date_record='" + today + "'"));
		assertEquals("1", value("select ovulation from localrecord where date_record='" + today + "'"));
		// Besides the record row, the save flags the day as recorded in `dateinfo` and queues sync
		// rows in `synrecord`. Those queued rows are what a later sync sends.
		assertEquals("1", value("select isrecord from dateinfo where days=" + today));
		assertTrue(count("select * from synrecord where date_record='" + today + "'") > 0);
	}

	@Test
	public void h4_detailRecordNoteAndPhotoPagesOutliveATurnOfTheDevice() {
		// Each `recreate()` below rebuilds the activity as a device turn would. The following
		// asserts check that the fragment that was on top, and its contents, came back.
		openTodayDetail();
		click(top(R.id.fl_app_container).getView().findViewById(R.id.calendar_detail_btn_save));
		recreate();
		Calendar now = Calendar.getInstance();
		// The photos page header uses the unpadded form month + "." + day, so the seventh day of
		// March reads "3.7", not "03.07".
		assertEquals((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH),
				text(top(R.id.home_main_layout).getView(), R.id.month_day));
		back();
		// After going back, the detail page is on top again. Its edit button opens the record form
		// for that same day in `home_main_layout`.
		click(top(R.id.fl_app_container).getView().findViewById(R.id.calendar_detail_btn_edit));
		recreate();
		String day = DateUtil.formatWithPattern(today, "MM.dd");
		assertEquals(day, text(top(R.id.fl_app_container).getView(), R.id.calendar_detail_day_of_month));
		View page = top(R.id.home_main_layout).getView();
		assertEquals(day, text(page, R.id.today_record_date_text));
		click(page.findViewById(R.id.today_record_note_edit_button));
		recreate();
		View note = top(R.id.container).getView();
		((EditText) note.findViewById(R.id.et_note)).setText("早睡");
		click(note.findViewById(R.id.button_save));
		// The note page saves its text to the record as soon as Save is pressed, without waiting
		// for Finish on the record form.
		assertEquals("早睡", value("select note from localrecord where date_record='" + today + "'"));
		page = top(R.id.home_main_layout).getView();
		((EditText) page.findViewById(R.id.today_record_temperature_edit_input)).setText("36.60");
		click(page.findViewById(R.id.today_record_camera_finish_button));
		waitFor("record saved and page closed", () -> top(R.id.home_main_layout) == null);
		assertEquals("36.60", value("select temperature from localrecord where date_record='" + today + "'"));
	}

	@Test
	public void h3_dayStoredTwiceStillOpens() {
		saveTodayRecord("36.55", "喝水多");
		// as two saves of one day running at once (Finish, then the photo urls) can leave it
		DbManager.getInstance().execSql(CycleRecordStore.getInstance().getRecordByDate("" + today).insertSql());
		openTodayDetail();
		assertEquals("36.55℃", text(top(R.id.fl_app_container).getView(), R.id.calendar_detail_temperature));
	}

	@Test
	public void h5_noteIsSavedShownAndSyncedWhole() throws Exception {
		// The text holds double quotes and a line break, which must survive the SQL store, the
		// on-screen copy and the server sync.
		String text = "早睡\"早起\"\n多喝水";
		click(card(R.id.ll_today_balloon));
		click(top(R.id.fl_app_container).getView().findViewById(R.id.today_record_note_edit_button));
		View note = top(R.id.container).getView();
		((EditText) note.findViewById(R.id.et_note)).setText(text);
		assertEquals("110", text(note, R.id.text_counter));
		click(note.findViewById(R.id.button_save));
		assertNull(top(R.id.container));
		assertEquals(text, value("select note from localrecord where date_record='" + today + "'"));
		assertEquals(text, text(top(R.id.fl_app_container).getView(), R.id.today_record_note_input));
		// the quote and the line break reach the server whole
		click(top(R.id.fl_app_container).getView().findViewById(R.id.today_record_camera_finish_button));
		waitFor("record saved and page closed", () -> top(R.id.fl_app_container) == null);
		// Storing a fresh session id logs the app in. Opening the account page from the More tab
		// then starts a sync, and the test waits until the server's commits for that account
		// contain the note unchanged.
		prefs().edit().putString("session_id", register("note@example.com", "记事", "secret1")).commit();
		click(R.id.enonce_tabnav_more);
		click(R.id.PERSONAL_MENU_MYCOUNT);
		waitFor("note synced", () -> server.commits("note@example.com").toString().contains(text));
	}

	@Test
	public void h6_stripPhotoIsSavedShownUploadedAndDeleted() throws Exception {
		click(card(R.id.ll_today_balloon));
		View page = top(R.id.fl_app_container).getView();
		click(page.findViewById(R.id.today_record_camera_button));
		CameraFragment camera = (CameraFragment) top(R.id.container);
		// The preview surface is never really created here, so the callbacks are called by hand. A
		// 1280x720 JPEG is then fed in as a taken picture.
		camera.surfaceCreated(null);
		camera.jpegCallback.onPictureTaken(jpeg(1280, 720), camera.camera);
		idle();
		// Save on the picture screen stores the shot and closes the camera from `container`.
		click(top(R.id.container_layout).getView().findViewById(R.id.rl_save));
		assertNull(top(R.id.container));
		File[] photos = new File(AppEnvironment.dataDir + dayKey()).listFiles();
		assertEquals(1, photos.length);
		// Photos are stored under the day's folder with a ".gk" extension, not as ".jpg".
		assertTrue(photos[0].getName().endsWith(".gk"));
		// shown on the record page in this visit, and uploaded with the record on Finish
		ViewGroup slots = (ViewGroup) page.findViewById(R.id.today_record_image_container);
		assertEquals(View.VISIBLE, slots.getChildAt(0).findViewById(R.id.today_record_camera_preview_image).getVisibility());
		// the upload is held until Finish has closed the page, then answers
		List<Runnable> uploads = new ArrayList<>();
		// From here until `reset()`, AsyncTask work is queued in `uploads` instead of running. The
		// upload started by Finish therefore runs only after the form has closed, and its result
		// must still reach the record.
		ShadowPausedAsyncTask.overrideExecutor(uploads::add);
		click(page.findViewById(R.id.today_record_camera_finish_button));
		waitFor("record saved and page closed", () -> top(R.id.fl_app_container) == null);
		ShadowPausedAsyncTask.reset();
		uploads.forEach(Runnable::run);
		// The stored value is a bracketed list holding one image URL whose file name is 32 hex
		// digits.
		waitFor("photo url saved", () -> value("select ovulation_image from localrecord where date_record='" + today + "'")
				.matches("\\[http://images\\.example/[0-9a-f]{32}\\.jpg\\]"));
		idle();
		// The late upload result must not have finished the activity or left Home paused.
		assertTrue(!activity.isFinishing() && home().isResumed());

		click(card(R.id.ll_today_balloon));
		page = top(R.id.fl_app_container).getView();
		// Tapping the first photo slot on a reopened form deletes that photo's file from today's
		// folder.
		click(((ViewGroup) page.findViewById(R.id.today_record_image_container)).getChildAt(0));
		assertEquals(0, new File(AppEnvironment.dataDir + dayKey()).listFiles().length);
	}

	@Test
	public void h7_stripPhotosPageIsSavedAsPng() throws Exception {
		File dir = new File(AppEnvironment.dataDir + dayKey());
		dir.mkdirs();
		// A ".gk" photo is placed in today's folder by hand, named by the current time in
		// milliseconds, so the photos page has a picture to show.
		try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".gk"))) {
			out.write(jpeg(300, 400));
		}
		openTodayDetail();
		click(top(R.id.fl_app_container).getView().findViewById(R.id.calendar_detail_btn_save));
		View photos = top(R.id.home_main_layout).getView();
		// Slot 1 shows the photo's time, which contains a colon. Slot 2 has no photo and shows the
		// empty-slot text.
		assertTrue(text(photos, R.id.text_time_1).contains(":"));
		assertEquals("暂无照片", text(photos, R.id.text_time_2));
		click(photos.findViewById(R.id.rl_save_image));
		File png = new File(AppEnvironment.saveDir + dayKey() + ".png");
		assertTrue(png.length() > 0);
		byte[] magic = new byte[4];
		try (FileInputStream in = new FileInputStream(png)) {
			in.read(magic);
		}
		// A PNG file starts with byte 0x89 followed by the ASCII letters "PNG", so bytes 1 to 3
		// prove the page was written as PNG.
		assertEquals("PNG", new String(magic, 1, 3, "US-ASCII"));
		back();
		assertTrue(top(R.id.fl_app_container) instanceof CalendarDetailFragment);
	}

	@Test
	public void h8_cycleListShowsEveryCycle() {
		openTodayDetail();
		click(top(R.id.fl_app_container).getView().findViewById(R.id.calendar_detail_btn_cycle));
		ListView list = (ListView) top(R.id.home_main_layout).getView().findViewById(R.id.listview);
		// The list shows one entry fewer than the `dateinfo` rows with status '1'.
		assertEquals(count("select * from dateinfo where status='1'") - 1, list.getAdapter().getCount());
		String first = DateUtil.formatWithPattern(today - 10, "yyyy.MM.dd") + " - "
				+ DateUtil.formatWithPattern(today + 17, "yyyy.MM.dd");
		boolean found = false;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			found |= first.equals(text(list.getAdapter().getView(i, null, list), R.id.cycle_item_range));
		}
		assertTrue(found);
	}

	@Test
	public void h9_columnArticlesAndArticlePage() {
		Home home = home();
		waitFor("columns", () -> home.adapter.getCount() == 2);
		View row = home.adapter.getView(0, null, null);
		click(row.findViewById(R.id.home_item_column));
		ArticleListFragment column = (ArticleListFragment) top(R.id.fragment_pregnant_level);
		waitFor("column articles", () -> column.adapter.getCount() == 3);
		ListView list = (ListView) column.getView().findViewById(R.id.topic_article_list);
		assertEquals("营养专栏", text(column.getView(), R.id.topic_title));
		// The item at position 2 is the third article. Its page loads article 79 in a web view,
		// pushed in the same frame as the list.
		list.performItemClick(null, 2, 2);
		idle();
		WebView web = (WebView) top(R.id.fragment_pregnant_level).getView().findViewById(R.id.article_web_view);
		assertEquals("https://app.example/topic/article/79", shadowOf(web).getLastLoadedUrl());
		back();
		assertTrue(top(R.id.fragment_pregnant_level) instanceof ArticleListFragment);
		// an article straight from the Home column row
		back();
		// The Home column row also links straight to articles. Its second article link opens
		// article 82 without going through the list.
		click(home.adapter.getView(1, null, null).findViewById(R.id.home_item_article_2));
		web = (WebView) top(R.id.fragment_pregnant_level).getView().findViewById(R.id.article_web_view);
		assertEquals("https://app.example/topic/article/82", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void h9_columnPagesAfterReturningToTheAppAndATurn() throws Exception {
		Home home = home();
		waitFor("columns", () -> home.adapter.getCount() == 2);
		click(home.adapter.getView(0, null, null).findViewById(R.id.home_item_column));
		ArticleListFragment column = (ArticleListFragment) top(R.id.fragment_pregnant_level);
		waitFor("column articles", () -> column.adapter.getCount() == 3);
		// leaving the app and coming back keeps the list as it was
		root.pause().stop().restart().start().resume();
		for (int i = 0; i < 20; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(3, column.adapter.getCount());
		// the column page, the list under it and an article come back after a turn
		click(column.getView().findViewById(R.id.topic_info));
		recreate();
		// The column info button opens the column's own page. After the turn it must still have
		// its URL loaded.
		WebView web = (WebView) top(R.id.fragment_pregnant_level).getView().findViewById(R.id.topic_webview);
		assertEquals("https://pregnancy.example/topic/12", shadowOf(web).getLastLoadedUrl());
		back();
		ArticleListFragment again = (ArticleListFragment) top(R.id.fragment_pregnant_level);
		assertEquals("营养专栏", text(again.getView(), R.id.topic_title));
		// After the turn, back rebuilds the article list, which loads its articles again, so the
		// test polls for them.
		waitFor("column articles", () -> again.adapter.getCount() == 3);
		((ListView) again.getView().findViewById(R.id.topic_article_list)).performItemClick(null, 2, 2);
		idle();
		recreate();
		web = (WebView) top(R.id.fragment_pregnant_level).getView().findViewById(R.id.article_web_view);
		assertEquals("https://app.example/topic/article/79", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void h6_cameraSetsASupportedFocusMode_noPictureDataKeepsTheCamera() {
		// A camera is opened briefly only to set the focus modes the shadow camera reports, and
		// released again. The fragment's own camera then sees those modes.
		Camera probe = Camera.open();
		shadowOf(probe.getParameters()).setSupportedFocusModes("auto", "continuous-picture");
		probe.release();
		click(card(R.id.ll_today_balloon));
		click(top(R.id.fl_app_container).getView().findViewById(R.id.today_record_camera_button));
		CameraFragment camera = (CameraFragment) top(R.id.container);
		camera.surfaceCreated(null);
		// `surfaceChanged` is where the fragment configures the camera. Of the modes offered, it
		// picks "continuous-picture".
		camera.surfaceChanged(null, 0, 0, 0);
		assertEquals("continuous-picture", camera.camera.getParameters().getFocusMode());
		// a shot that brings no picture opens no picture screen; the camera stays ready
		camera.jpegCallback.onPictureTaken(null, camera.camera);
		idle();
		assertNull(top(R.id.container_layout));
		assertTrue(camera.previewing && shadowOf(camera.camera).isPreviewing());
	}

	@Test
	public void h7_stripPhotosPageThatCannotBeWrittenIsNotReportedSaved() {
		openTodayDetail();
		click(top(R.id.fl_app_container).getView().findViewById(R.id.calendar_detail_btn_save));
		// Deleting the save directory and its files after the photos page is open makes writing
		// the PNG fail. The page must then show the failure toast rather than a saved message.
		File dir = new File(AppEnvironment.saveDir);
		File[] saved = dir.listFiles();
		for (int i = 0; saved != null && i < saved.length; i++) {
			saved[i].delete();
		}
		dir.delete();
		click(top(R.id.home_main_layout).getView().findViewById(R.id.rl_save_image));
		assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast().trim());
	}

	@Test
	public void h10_aboutUsWithPrivacyAndRights() {
		// The about balloon opens About Us in `fl_app_container`. Privacy and rights open over it
		// in `main_frame`, and its back button empties the frame.
		click(card(R.id.ll_about_balloon));
		assertTrue(top(R.id.fl_app_container) instanceof AboutUsFragment);
		click(top(R.id.fl_app_container).getView().findViewById(R.id.personal_privacy));
		assertEquals("PrivacyFragment", top(R.id.main_frame).getClass().getSimpleName());
		back();
		click(top(R.id.fl_app_container).getView().findViewById(R.id.personal_uselimite));
		assertEquals("RightsFragment", top(R.id.main_frame).getClass().getSimpleName());
		back();
		click(top(R.id.fl_app_container).getView().findViewById(R.id.aboutus_back));
		assertNull(top(R.id.fl_app_container));
	}

	@Test
	public void h11_shareTheDailyTip() {
		Home home = home();
		// The shared text is built from the daily tip, which arrives with the columns, so the test
		// waits for them first.
		waitFor("columns", () -> home.adapter.getCount() == 2);
		click(card(R.id.ll_share));
		// The share service object records the content of the last share, which is read back here.
		String shared = UMSocialService.lastOpened.getLastShareContent().getShareContent();
		assertTrue(shared.contains("备孕期间为什么要测基础体温？"));
		assertTrue(shared.contains("基础体温在排卵后会升高约0.3到0.5度"));
	}

	// ------------------------------------------------------------------------------------------

	private void openTodayDetail() {
		AdapterView<?> strip = strip();
		// Clicking the strip item for today opens that day's detail in `fl_app_container`.
		strip.performItemClick(null, position(strip, today), 0);
		idle();
	}

	private AdapterView<?> strip() {
		// The day strip is a view inside Home's header card.
		return (AdapterView<?>) card(R.id.calendar_schedule_top_collection);
	}

	private View card(int id) {
		// Header views are looked up through Home's header, not through the activity, so they are
		// taken from Home's own card.
		return home().headerView.getView().findViewById(id);
	}

	private Home home() {
		// Home is the fragment in `tab_home`. This cast fails if another fragment is there.
		return (Home) top(R.id.tab_home);
	}

	/** Today's record as the record page would store it, through the app's own store. */
	private void saveTodayRecord(String temperature, String note) {
		// The store hands back today's row, and `saveRecord(record, true)` writes it, so the test
		// row has the same layout as a real save.
		TableRow record = CycleRecordStore.getInstance().getRecordByDate("" + today);
		record.setValue("temperature", temperature);
		record.setValue("note", note);
		CycleRecordStore.getInstance().saveRecord(record, true);
	}

	private String dayKey() {
		Calendar c = DateUtil.calendarFromDayNumber(today);
		// The folder name is year-month-day with no zero padding and a 1-based month.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
	}

	private static byte[] jpeg(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A solid-colour image compressed at quality 90 gives valid JPEG bytes of the requested
		// size.
		bitmap.eraseColor(0xFFE91E63);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static int position(AdapterView<?> strip, long day) {
		for (int i = 0; i < strip.getAdapter().getCount(); i++) {
			// Searches the strip linearly, matching on each item's day number. Returns -1 when the
			// day is not shown, as with tomorrow when the strip stops at today.
			if (((CalendarItem) strip.getAdapter().getItem(i)).getDays() == day) {
				return i;
			}
		}
		return -1;
	}
}
