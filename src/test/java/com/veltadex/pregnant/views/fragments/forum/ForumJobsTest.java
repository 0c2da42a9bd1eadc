/*
 * Drives the Forum tab end to end under Robolectric: each test seeds the stub API server over HTTP
 * as one of two freshly registered users, starts RootActivity through the inherited helpers,
 * clicks and types through the screens, then waits for adapters to fill before asserting on the
 * views, the server's recorded posts, replies and requests, and the local database. The app
 * helpers wrap the recurring navigation (open the tab, tap a row, scroll to a list's end, open the
 * album), and the server helpers seed content. Two pieces of global state are shared: the api.base
 * system property, which network() points away from the server and back, and FakeMediaStore.dir,
 * which openAlbum sets before the provider is registered.
 */
package com.veltadex.pregnant.views.fragments.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veltadex.pregnant.AppTestSupport;
import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.image.BitmapMemoryCache;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stubserver.ApiServer;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.veltadex.pregnant.views.fragments.personal.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Jobs F1-F9 of the Forum tab, driven from RootActivity against the stub API server: boards, hot
 * posts, the notice badge, a board's posts, a post and its replies, replying, posting, notices and
 * photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest extends AppTestSupport {
	/** The app user's session, and another user who replies to her. */
	private String me;
	/**
	 * Both sessions are new for every test because setUp registers the two users again; only me is
	 * ever written into the app's preferences.
	 */
	private String other;

	@Before
	public void setUp() throws Exception {
		// The item cache is a process-wide singleton, so it is emptied first to keep items from an
		// earlier test out of this one.
		ItemCache.getInstance().clearItems();
		me = register("me@example.com", "小红", "123456");
		other = register("ta@example.com", "小明", "123456");
	}

	// ------------------------------------ app helpers ------------------------------------

	private Forum openForum(boolean loggedIn) {
		if (loggedIn) {
			// commit() writes synchronously, so the session is in place before startRoot creates
			// the activity that reads it; when loggedIn is false the key is left as it is.
			prefs().edit().putString("session_id", me).commit();
		}
		startRoot();
		click(R.id.enonce_tabnav_forum);
		final ListView boards = (ListView) activity.findViewById(R.id.asa_board_list);
		// The stub server lists three boards, which f1 also checks against the local board table.
		waitFor("boards loaded", () -> boards.getAdapter().getCount() == 3);
		// the notice count is asked on start and again on showing the tab
		waitFor("notice count asked twice", () -> noticeCounts() >= 2);
		// Returning the Forum fragment gives tests its scrollListener for paging the hot list.
		return (Forum) top(R.id.tab_forum);
	}

	private void tapRow(int listId, int position) {
		ListView list = (ListView) view(listId);
		// The row is inflated fresh for the click and its id is the position; idle() then runs the
		// queued main-thread work so the fragment the click opens is on top before the caller
		// reads it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Logged out, opens the first board and the one post in it. */
	private PostDetailFragment openTheOnlyPost() {
		// Requires exactly one seeded post in board "1", since the wait below insists on a count
		// of one.
		openForum(false);
		tapRow(R.id.asa_board_list, 0);
		final BoardFragment board = (BoardFragment) top(R.id.main_frame_layout);
		waitFor("posts", () -> board.postAdapter.getCount() == 1);
		tapRow(R.id.post_list, 0);
		return (PostDetailFragment) top(R.id.content_layout);
	}

	/** The user scrolls a list to its end, which asks for the next page. */
	private static void scrollToEnd(AbsListView.OnScrollListener listener, ListView list) {
		// The first visible row is 0 and the visible count equals the total, so the last row is on
		// screen; with 20 rows this reports onScroll(list, 0, 20, 20).
		int count = list.getAdapter().getCount();
		listener.onScroll(list, 0, count, count);
		// The position is reported before the idle state, the order in which a real scroll ends,
		// so the listener sees the end of the list when scrolling stops.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Takes the network down (the app's requests go to a closed port) or brings it back. */
	private void network(boolean up) {
		// The property is global to the JVM, so a test that takes the network down must bring it
		// back before it expects the server again; a closed loopback port refuses the connection
		// at once.
		System.setProperty("api.base", up ? server.base() : "http://127.0.0.1:1");
	}

	/** Logged in, opens the album of count photos from a new post's picture button. */
	private AlbumFragment openAlbum(int count) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dcim");
		// The photos are small 40x30 JPEGs named 1.jpg up to count.jpg.
		dir.mkdirs();
		for (int i = 1; i <= count; i++) {
			try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".jpg"))) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		// The provider's query reads this static field, so it has to be set before the provider is
		// registered and before the app asks for albums.
		FakeMediaStore.dir = dir;
		// Registering under the "media" authority sends the app's MediaStore queries to
		// FakeMediaStore.
		Robolectric.setupContentProvider(FakeMediaStore.class, "media");

		openForum(true);
		tapRow(R.id.asa_board_list, 0);
		click(R.id.posting_btn_reply);
		click(R.id.tool_pic);
		final MediaBucketFragment buckets = (MediaBucketFragment) top(R.id.main_frame_layout);
		// One album is expected because the provider answers the album query with a single row.
		waitFor("albums", () -> buckets.adapter.getCount() == 1);
		tapRow(R.id.listview, 0);
		final AlbumFragment album = (AlbumFragment) top(R.id.container);
		waitFor("photos", () -> album.albumAdapter.getCount() == count);
		return album;
	}

	/** The latest dialog's title and text. */
	private static String dialog() {
		// Title and text are joined with a bar so one contains() check can match either part.
		return dialogText(R.id.alert_title) + "|" + dialogText(R.id.alert_text);
	}

	/** The notice counts the app has asked the server for. */
	private long noticeCounts() {
		// Counts every notice-count request the server has logged in the current test, so callers
		// compare against a count taken earlier.
		return server.requests().stream().filter(r -> r.route().equals("noticecount")).count();
	}

	// ------------------------------------ server helpers ------------------------------------

	private void seedPosts(String session, String board, int count) throws Exception {
		// Posts are created in order, and f2 depends on the server numbering them so that a post
		// seeded after 25 others has id "26".
		for (int i = 1; i <= count; i++) {
			post("/bbt/forum/post.json", "session_id", session, "board_id", board, "title", "帖子" + i, "content",
					"第" + i + "个帖子的正文", "images", "[]");
		}
	}

	private void seedReplies(String session, String postId, int count) throws Exception {
		for (int i = 1; i <= count; i++) {
			// Each reply quotes the post's author at floor 0; f5 checks the text of the first one.
			post("/bbt/forum/reply.json", "session_id", session, "post_id", postId, "floor", "0", "content",
					"[quote]回复楼主@小红:[/quote]第" + i + "条回复", "images", "[]");
		}
	}

	private ApiServer.Reply lastReply() {
		List<ApiServer.Reply> replies = server.replies();
		// Throws if the server has recorded no reply yet, so callers first wait for the reply
		// count.
		return replies.get(replies.size() - 1);
	}

	// ------------------------------------ jobs ------------------------------------

	@Test
	public void f1_boards_areListedAndCached() throws Exception {
		openForum(false);
		ListView boards = (ListView) view(R.id.asa_board_list);
		// The first board's name comes from the adapter item, the second from the row view the
		// adapter renders.
		assertEquals("备孕交流", ((TableRow) boards.getAdapter().getItem(0)).getValue("name"));
		View row = boards.getAdapter().getView(1, null, boards);
		assertEquals("体温图讨论", ((TextView) row.findViewById(R.id.board_name)).getText().toString());
		// Three rows in the board table show the list was cached locally, not only shown.
		Cursor c = DbManager.getInstance().query("select name from board");
		assertEquals(3, c.getCount());
		c.close();
	}

	@Test
	public void f2_hotPosts_pageByPage_andOpenAPost() throws Exception {
		seedPosts(other, "1", 25);
		Forum forum = openForum(false);
		click(R.id.asa_btn_top);
		final ListView hot = (ListView) view(R.id.asa_post_list);
		// Pages hold 20 posts, so 25 seeded posts need a second page.
		waitFor("first page", () -> hot.getAdapter().getCount() == 20);
		scrollToEnd(forum.scrollListener, hot);
		waitFor("second page", () -> hot.getAdapter().getCount() == 25);
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 25; i++) {
			ids.add(((TableRow) hot.getAdapter().getItem(i)).getValue("id"));
		}
		// A set of the 25 ids catches a page boundary that skips or repeats a post.
		assertEquals("no post skipped or repeated", 25, ids.size());
		Cursor c = DbManager.getInstance().query("select id from hotpost");
		// Only the first page is cached in the hotpost table; the second page adds 5 rows to the
		// adapter and none to the table.
		assertEquals(20, c.getCount());
		c.close();

		tapRow(R.id.asa_post_list, 0);
		final Fragment page = top(R.id.main_frame_layout);
		assertTrue(page instanceof PostDetailFragment);
		// The top row is 帖子25, the last one seeded, so the hot list puts the newest post first.
		waitFor("post loaded", () -> "帖子25".equals(((PostDetailFragment) page).titleView.getText().toString()));

		// at the end of the list, leaving 热门帖子 and coming back pages again
		back();
		// All 25 posts are already loaded, so this scroll reaches the end of the list, where no
		// further page is asked for.
		scrollToEnd(forum.scrollListener, hot);
		seedPosts(other, "1", 1);
		click(R.id.asa_btn_all);
		click(R.id.asa_btn_top);
		// Switching to the other tab and back reloads from the first page: the new post with id
		// "26" leads, and a later scroll pages again up to 26, so the end-of-list state was reset.
		waitFor("first page again", () -> "26".equals(((TableRow) hot.getAdapter().getItem(0)).getValue("id")));
		scrollToEnd(forum.scrollListener, hot);
		waitFor("second page again", () -> hot.getAdapter().getCount() == 26);
	}

	@Test
	public void f3_unreadBadge_showsTheNoticeCount() throws Exception {
		seedPosts(me, "1", 1);
		openForum(true);
		final View badge = view(R.id.unread_count_layout);
		idle();
		// With no replies to her post there are no notices, and the badge stays hidden.
		assertEquals(View.GONE, badge.getVisibility());

		seedReplies(other, "1", 2);
		click(R.id.enonce_tabnav_plan);
		// Leaving the tab and showing it again makes the app ask for the notice count again, which
		// now finds the two replies.
		click(R.id.enonce_tabnav_forum);
		waitFor("badge 2", () -> badge.getVisibility() == View.VISIBLE && "2".equals(text(R.id.unread_count)));
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", text(R.id.unread_count));
	}

	@Test
	public void f4_boardPosts_openAndPage() throws Exception {
		seedPosts(other, "2", 25);
		openForum(false);
		// Position 1 is the second board, the one seeded with 25 posts.
		tapRow(R.id.asa_board_list, 1);
		final BoardFragment board = (BoardFragment) top(R.id.main_frame_layout);
		assertEquals("体温图讨论", ((TextView) view(R.id.posting_tv_title)).getText().toString());
		waitFor("first page", () -> board.postAdapter.getCount() == 20);
		assertTrue(board.postListView.isShown());
		// the next page fails to come; the next scroll to the end asks again
		network(false);
		scrollToEnd(board.scrollListener, board.postListView);
		// The loadingMore flag has to clear after a page fails, or the next scroll to the end
		// would be ignored and the count would stay at 20.
		waitFor("failed page let go", () -> !board.loadingMore);
		network(true);
		scrollToEnd(board.scrollListener, board.postListView);
		waitFor("second page", () -> board.postAdapter.getCount() == 25);
		back();
		assertTrue(view(R.id.asa_board_list).isShown());
	}

	@Test
	public void f5_postWithReplies_openAndPage() throws Exception {
		seedPosts(me, "1", 1);
		seedReplies(other, "1", 25);
		final PostDetailFragment post = openTheOnlyPost();
		waitFor("replies", () -> post.replyAdapter.getCount() == 20);
		assertTrue(post.getView().isShown());
		assertEquals("帖子1", post.titleView.getText().toString());
		// The reply count shows all 25 replies although only 20 are loaded, so it comes from the
		// post rather than from the page.
		assertEquals("25个回应", post.repliesCountView.getText().toString());
		// the next page fails to come; the next scroll to the end asks again
		network(false);
		scrollToEnd(post.scrollListener, post.replyList);
		// The loading flag is cleared after the failed page so that the retry below is accepted.
		waitFor("failed page let go", () -> !post.loading);
		network(true);
		scrollToEnd(post.scrollListener, post.replyList);
		waitFor("more replies", () -> post.replyAdapter.getCount() == 25);
		View row = post.replyAdapter.getView(0, null, post.replyList);
		// Row 0 holds the first reply seeded, so replies are listed oldest first.
		assertEquals("第1条回复", ((TextView) row.findViewById(R.id.reply_row_content)).getText().toString());
	}

	@Test
	public void f6_replyToAPost_afterLoggingIn() throws Exception {
		seedPosts(other, "1", 1);
		// A post in board "2" too, for the reply at the end of the test that is made from the
		// second board.
		seedPosts(other, "2", 1);
		final PostDetailFragment post = openTheOnlyPost();
		waitFor("post", () -> "帖子1".equals(post.titleView.getText().toString()));

		// logged out: the login check opens the Personal login
		click(R.id.replybtn);
		assertTrue(dialog().contains("请先登录才能回复"));
		// In this dialog the cancel button leads to the Personal login page.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_cancel_btn).performClick();
		idle();
		assertTrue(top(R.id.fragment_personal) instanceof LoginFragment);
		type(R.id.email_edit_text, "me@example.com");
		type(R.id.password_edit_text, "123456");
		click(R.id.signup_button);
		// The login page leaves the personal container once signing in succeeds, which returns her
		// to the post.
		waitFor("logged in and back", () -> top(R.id.fragment_personal) == null);

		click(R.id.replybtn);
		assertEquals(View.VISIBLE, view(R.id.rotateframe).getVisibility());
		type(R.id.reply_content, "太短");
		click(R.id.send);
		// The two-character text is below the five-character minimum, so nothing is sent and the
		// toast gives the rule.
		assertEquals(" 正文最少5个字 ", ShadowToast.getTextOfLatestToast());
		type(R.id.reply_content, "我也想知道答案");
		// no network: she is told, and the panel shows her text to send again
		network(false);
		click(R.id.send);
		waitFor("told", () -> "回复发送失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, view(R.id.rotateframe).getVisibility());
		// After the failure the reply panel keeps her text, so sending again needs no retyping.
		assertEquals("我也想知道答案", text(R.id.reply_content));
		network(true);
		click(R.id.send);
		waitFor("reply sent", () -> server.replies().size() == 1);
		// The app adds a quote naming the post's author, 小明, ahead of her text.
		assertEquals("[quote]回复楼主@小明:[/quote]我也想知道答案", lastReply().content());
		// One reply in the adapter shows the list was reloaded after sending.
		waitFor("list refreshed", () -> post.replyAdapter.getCount() == 1);
		assertEquals("回复发送成功", ShadowToast.getTextOfLatestToast());

		// a photo picked for a reply that is left goes with no later reply
		click(R.id.replybtn);
		click(R.id.reply_btn_camera);
		startCamera(R.id.content_layout);
		click(R.id.camera_capture);
		click(R.id.take_photo_confirm);
		back();
		// Two backs leave the reply panel with its photo and then the post, returning to the board
		// list.
		back();
		tapRow(R.id.asa_board_list, 1);
		final BoardFragment board = (BoardFragment) top(R.id.main_frame_layout);
		waitFor("other board's post", () -> board.postAdapter.getCount() == 1);
		tapRow(R.id.post_list, 0);
		click(R.id.replybtn);
		type(R.id.reply_content, "这里没有照片哦");
		click(R.id.send);
		waitFor("second reply sent", () -> server.replies().size() == 2);
		// The reply in the other board carries no images, so the photo picked earlier was not kept
		// for a later reply.
		assertEquals(0, ((List<?>) lastReply().images()).size());
	}

	@Test
	public void f7_createPost_checksThenSendsOnce() throws Exception {
		openForum(true);
		tapRow(R.id.asa_board_list, 0);
		click(R.id.posting_btn_reply);
		// A logged-in tap on the board's button opens the new-post page directly.
		assertTrue(top(R.id.main_frame_layout) instanceof CreatePostFragment);
		assertTrue(view(R.id.post_title).isShown());
		click(R.id.save_post);
		assertTrue(dialog().contains("标题不能为空"));
		type(R.id.post_title, "备孕");
		type(R.id.post_content, "想问问大家的经验");
		click(R.id.save_post);
		// Two characters of title are below the three-character minimum.
		assertTrue(dialog().contains("标题最少3个字"));
		type(R.id.post_title, "备孕经验");
		view(R.id.save_post).performClick();
		// Two clicks in a row, with no idle between them, must still send the post only once.
		view(R.id.save_post).performClick();
		waitFor("sent and closed", () -> top(R.id.main_frame_layout) instanceof BoardFragment);
		// Exactly one post reaches the server, confirming the second click was ignored.
		assertEquals(1, server.posts().size());
		assertEquals("备孕经验", server.posts().get(0).title());
		assertEquals("帖子发送成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void f8_notices_answerOneWithAPhoto_andOpenItsPost() throws Exception {
		seedPosts(me, "1", 1);
		// a reply with no quote in it
		post("/bbt/forum/reply.json", "session_id", other, "post_id", "1", "floor", "0", "content", "我也是这样的", "images",
				"[]");
		openForum(true);
		click(R.id.asa_btn_post);
		final ReplyFragment notices = (ReplyFragment) top(R.id.fragment_container);
		waitFor("notices", () -> notices.adapter.getCount() == 1);
		ListView list = (ListView) view(R.id.notice_list);
		// The notice row shows the reply's text as it was sent, with no quote added.
		assertEquals("我也是这样的", text(list.getAdapter().getView(0, null, list), R.id.reply_content));
		tapRow(R.id.notice_list, 0);
		// Tapping a notice shows its action bar, and btn_post then opens the reply panel.
		assertEquals(View.VISIBLE, view(R.id.reply_presense).getVisibility());
		click(R.id.btn_post);
		type(R.id.reply_text, "谢谢你的建议");

		// a photo from the camera
		click(R.id.cameraButton);
		assertTrue(startCamera(R.id.fragment_container).getView().isShown());
		click(R.id.camera_capture);
		// Capturing opens the preview page in the container, and confirming returns to the panel
		// with the thumbnail shown.
		assertTrue(top(R.id.container) instanceof PhotoPreviewFragment);
		assertTrue(view(R.id.after_take_photos).isShown());
		click(R.id.take_photo_confirm);
		assertEquals(View.VISIBLE, view(R.id.imageView1).getVisibility());

		// no network: she is told, and the panel shows her text and photo to send again
		network(false);
		click(R.id.btn_send);
		waitFor("told", () -> "回复失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, view(R.id.reply_panel).getVisibility());
		// The panel stays open with her text after the failed send, ready to send again.
		assertEquals("谢谢你的建议", text(R.id.reply_text));
		network(true);
		click(R.id.btn_send);
		// Two replies: the one seeded above and hers.
		waitFor("reply sent", () -> server.replies().size() == 2);
		ApiServer.Reply sent = lastReply();
		// A reply to a notice quotes its floor, 1, and its author.
		assertEquals("[quote]回复1楼@小明:[/quote]谢谢你的建议", sent.content());
		assertEquals(1, ((List<?>) sent.images()).size());

		// the sent reply closed the notice's bar; tapping the notice again shows it
		tapRow(R.id.notice_list, 0);
		// The floors button opens the notice's post in the notices container.
		click(R.id.floors);
		final PostDetailFragment post = (PostDetailFragment) top(R.id.fragment_container);
		waitFor("post loaded", () -> "帖子1".equals(post.titleView.getText().toString()));
		// the photo shows in the reply (F5), not the placeholder: the bitmap has the sent width
		final ImageView photo = (ImageView) post.replyAdapter.getView(1, null, post.replyList)
				.findViewById(R.id.reply_row_image1);
		final Object width = ((Map<?, ?>) ((List<?>) sent.images()).get(0)).get("width");
		waitFor("sent photo shown", () -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == ((Number) width).intValue());
		back();
		// The count is taken before leaving, so the wait below needs one more notice-count request
		// than before.
		final long counts = noticeCounts();
		click(R.id.btn_return);
		waitFor("badge refreshed", () -> noticeCounts() > counts);

		// a turn of the device shows the notices again
		click(R.id.asa_btn_post);
		waitFor("notices", () -> ((ReplyFragment) top(R.id.fragment_container)).adapter.getCount() == 1);
		// recreate() rebuilds the activity as a device turn does; the notices fragment is fetched
		// again because the old instance is gone.
		recreate();
		final ReplyFragment again = (ReplyFragment) top(R.id.fragment_container);
		waitFor("notices again", () -> again.adapter.getCount() == 1);
	}

	@Test
	public void f9_albumPicksAtMostFour_forANewPost() throws Exception {
		openAlbum(5);
		GridView grid = (GridView) view(R.id.image_pick_gridview);
		for (int i = 0; i < 5; i++) {
			// Five taps on five photos; the fifth is refused, leaving four picked.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		}
		assertEquals("最多4张图片", ShadowToast.getTextOfLatestToast());
		// The title shows picked over maximum.
		assertEquals("(4/4)", ((TextView) view(R.id.asa_tv_title)).getText().toString());
		click(R.id.image_pick_finish);
		assertTrue(top(R.id.main_frame_layout) instanceof CreatePostFragment);
		// The fourth image slot being visible shows all four picks came back to the new post.
		assertEquals(View.VISIBLE, view(R.id.image_holder4).getVisibility());

		type(R.id.post_title, "晒晒体温图");
		type(R.id.post_content, "这是我这个月的体温");
		click(R.id.save_post);
		waitFor("post sent", () -> server.posts().size() == 1);
		// All four picked photos go with the post.
		assertEquals(4, ((List<?>) server.posts().get(0).images()).size());
	}

	@Test
	public void f9_aReusedAlbumCell_showsItsOwnPhoto() throws Exception {
		AlbumFragment album = openAlbum(15);
		GridView grid = (GridView) view(R.id.image_pick_gridview);
		final String first = ((MediaImageItem) album.albumAdapter.getItem(0)).getData();
		final String last = ((MediaImageItem) album.albumAdapter.getItem(14)).getData();
		// The first photo must be cached before the cell is reused, so the test can later compare
		// bitmaps by identity.
		waitFor("first photo shown", () -> BitmapMemoryCache.getInstance().getBitmap(first) != null);
		// scrolling: the cell given the last photo, still loading, is reused for the first one
		View cell = album.albumAdapter.getView(14, null, grid);
		// Rendering position 0 into the cell that started loading position 14 copies what a
		// GridView does when it recycles a cell.
		album.albumAdapter.getView(0, cell, grid);
		waitFor("last photo loaded", () -> BitmapMemoryCache.getInstance().getBitmap(last) != null);
		idle();
		ImageView photo = (ImageView) cell.findViewById(R.id.image_photo);
		// After the late load of photo 14 finishes, the cell still holds photo 0's bitmap, so a
		// stale load does not overwrite a reused cell.
		assertSame(BitmapMemoryCache.getInstance().getBitmap(first), ((BitmapDrawable) photo.getDrawable()).getBitmap());
	}

	@Test
	public void f9_cameraKeepsASupportedFocus_andOpensNoPreviewWithoutData() throws Exception {
		openForum(true);
		tapRow(R.id.asa_board_list, 0);
		click(R.id.posting_btn_reply);
		click(R.id.tool_camera);
		ForumCameraFragment camera = (ForumCameraFragment) top(R.id.main_frame_layout);
		SurfaceView surface = (SurfaceView) view(R.id.camera_surface);
		// no camera open yet: flash, zoom and a tap to focus do nothing
		click(R.id.camera_flash);
		// Before surfaceCreated no camera is open, so the flash label keeps its first state and
		// zoom and touch change nothing.
		assertEquals("关闭", text(R.id.camera_flash_label));
		((SeekBar) view(R.id.camera_zoom)).setProgress(1);
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		camera.surfaceCreated(surface.getHolder());
		// a camera that focuses continuously for pictures only
		Camera.Parameters parameters = camera.camera.getParameters();
		// The camera reports continuous-picture as its only focus mode, so surfaceChanged has to
		// keep it rather than set another.
		shadowOf(parameters).setSupportedFocusModes("continuous-picture");
		parameters.setFocusMode("continuous-picture");
		camera.camera.setParameters(parameters);
		camera.surfaceChanged(surface.getHolder(), 0, 320, 240);
		assertEquals("continuous-picture", camera.camera.getParameters().getFocusMode());
		// the camera delivers no picture data
		camera.jpegCallback.onPictureTaken(null, camera.camera);
		idle();
		assertSame(camera, top(R.id.main_frame_layout));
		assertEquals(null, top(R.id.container));
	}

	@Test
	public void f4_f5_f7_f9_screensComeBackAfterATurn() throws Exception {
		seedPosts(me, "1", 1);
		seedReplies(other, "1", 2);
		// the album over its bucket list
		openAlbum(2);
		// The first turn is made over the album, which sits above the bucket list.
		recreate();
		final AlbumFragment album = (AlbumFragment) top(R.id.container);
		waitFor("photos again", () -> album.albumAdapter.getCount() == 2);
		GridView grid = (GridView) view(R.id.image_pick_gridview);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		click(R.id.image_pick_finish);
		// a shot on the preview page: after a turn the camera shows again
		click(R.id.tool_camera);
		startCamera(R.id.main_frame_layout);
		click(R.id.camera_capture);
		recreate();
		// A turn on the preview page brings back the camera, not the preview.
		assertEquals(null, top(R.id.container));
		assertTrue(view(R.id.camera_surface).isShown());
		// the new post keeps its photo and still posts to its board
		back();
		assertEquals(View.VISIBLE, view(R.id.image_holder1).getVisibility());
		recreate();
		// The new post's photo survives both going back and a turn.
		assertEquals(View.VISIBLE, view(R.id.image_holder1).getVisibility());
		type(R.id.post_title, "晒晒体温图");
		type(R.id.post_content, "这是我这个月的体温");
		click(R.id.save_post);
		waitFor("sent and closed", () -> top(R.id.main_frame_layout) instanceof BoardFragment);
		// Index 1, because index 0 is the post seeded at the start; it still goes to board "1"
		// with its one photo.
		assertEquals("1", server.posts().get(1).boardId());
		assertEquals(1, ((List<?>) server.posts().get(1).images()).size());
		// the board, made again from the back stack, and a post with its replies
		final BoardFragment board = (BoardFragment) top(R.id.main_frame_layout);
		// Two posts: the seeded one and the one just made; the board is rebuilt from the back
		// stack.
		waitFor("board's posts", () -> board.postAdapter.getCount() == 2);
		// Row 1 is the seeded post, which has the two replies checked after the turn.
		tapRow(R.id.post_list, 1);
		recreate();
		final PostDetailFragment post = (PostDetailFragment) top(R.id.content_layout);
		waitFor("replies again", () -> post.replyAdapter.getCount() == 2);
		assertEquals("帖子1", post.titleView.getText().toString());
	}

	/** The camera screen shown in a container, its surface made and sized as the device does. */
	private ForumCameraFragment startCamera(int container) {
		ForumCameraFragment camera = (ForumCameraFragment) top(container);
		SurfaceView surface = (SurfaceView) view(R.id.camera_surface);
		// Calls the surface callbacks directly, in the order a device gives them: created, then
		// changed to 320x240.
		camera.surfaceCreated(surface.getHolder());
		camera.surfaceChanged(surface.getHolder(), 0, 320, 240);
		return camera;
	}

	/** Stand-in for the device's MediaStore: one album holding the JPEG files of dir. */
	public static final class FakeMediaStore extends ContentProvider {
		/**
		 * Set by openAlbum before registration; query needs it to hold at least one file, since
		 * the album row reads files[0].
		 */
		static File dir;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor.addRow throws when a row's length differs from the projection, so each
			// row below matches the columns the app asks for.
			MatrixCursor cursor = new MatrixCursor(projection);
			File[] files = dir.listFiles();
			// A projection starting with count( is the album query: one row with the photo count,
			// the first photo's path and the album's id and name.
			if (projection[0].startsWith("count(")) {
				cursor.addRow(new Object[] {files.length, 1, files[0].getPath(), "42", "相机"});
			} else {
				for (int i = 0; i < files.length; i++) {
					// Otherwise one row per file, with ids from 1, its path and the same album id
					// and name.
					cursor.addRow(new Object[] {i + 1, files[i].getPath(), "42", "相机"});
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The provider only answers queries; type lookups and writes do nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
