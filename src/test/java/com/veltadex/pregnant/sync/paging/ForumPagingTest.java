package com.veltadex.pregnant.sync.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stubserver.ApiServer;
import com.veltadex.pregnant.sync.account.LoginCallback;
import com.veltadex.pregnant.sync.account.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hot-post paging against the API stand-in: the first page and every "load more" page together
 * hold each post exactly once.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPagingTest {

	private ApiServer server;

	@Before
	public void startServer() {
		server = ApiServer.start(0);
		System.setProperty("api.base", server.base());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("api.base");
	}

	@Test
	public void hotPostPages_noPostSkippedOrRepeated() throws Exception {
		AtomicBoolean registered = new AtomicBoolean();
		UserAccount.getInstance().register("mama@example.com", "小红", "123456", new LoginCallback() {
			public void onSuccess(TableRow[] rows) { registered.set(true); }
			public void onUpdate(TableRow[] rows) { fail(rows[0].getValue("error")); }
			public void onFailure() { fail("network"); }
		});
		await(registered);
		int total = 45;
		ForumRepository forum = ForumRepository.getInstance();
		for (int i = 0; i < total; i++) {
			AtomicBoolean created = new AtomicBoolean();
			forum.createPost("1", "帖子" + i, "今天的体温记录" + i, null, page(created, new ArrayList<String>()));
			await(created);
		}

		List<String> ids = new ArrayList<String>();
		AtomicBoolean loaded = new AtomicBoolean();
		forum.fetchHotPosts(page(loaded, ids));
		await(loaded);
		while (true) {
			AtomicBoolean more = new AtomicBoolean();
			if (forum.loadMoreHotPosts(page(more, ids))) {
				break;
			}
			await(more);
		}
		assertEquals(total, ids.size());
		assertEquals(total, new HashSet<String>(ids).size());
	}

	private static PageCallback page(final AtomicBoolean done, final List<String> ids) {
		return new PageCallback() {
			public void onLoaded(TableRow[] rows) {
				for (TableRow row : rows) {
					ids.add(row.getValue("id"));
				}
				done.set(true);
			}
			public void onUpdated(TableRow[] cached) {
			}
			public void onResult(String endpoint, TableRow[] rows) {
				fail(endpoint + ": " + rows[0].getValue("error"));
			}
			public void onError() {
				fail("network");
			}
		};
	}

	/** Runs the main looper until Volley has delivered the answer. */
	private static void await(AtomicBoolean done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.get(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.get());
	}
}
