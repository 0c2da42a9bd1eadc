/*
 * Loads forum data (boards, hot posts, board posts, replies and notices) and creates posts and
 * replies, each by queueing a RequestManager request with a listener that holds the caller's
 * callback. Boards and hot posts are first served from local tables and then requested from the
 * server. Three lists page independently, each with an offset, limit, count and finished flag. A
 * first-page method resets its set, and the matching load-more method sends the current offset and
 * sends nothing once the flag is set through setHotEOP, setPostEOP or setReplyEOP. This class only
 * resets the offsets and never advances them.
 */
package com.veltadex.pregnant.sync.paging;

import android.database.Cursor;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.Logger;

import java.util.HashMap;

public class ForumRepository {
    static final String TAG = ForumRepository.class.getSimpleName();
    /**
     * Hot post paging state, reset by fetchHotPosts and read by loadMoreHotPosts.
     */
    int hotOffset = 0;
    /**
     * All three lists use 20 rows per page, and only their resets assign these limits.
     */
    int hotLimit = 20;
    int hotCount = 0;
    boolean hotFinished = false;

    /**
     * Board post paging state, reset by fetchBoardPosts and read by loadMoreBoardPosts.
     */
    int postOffset = 0;
    int postLimit = 20;
    int postCount = 0;
    boolean postFinished = false;

    /**
     * Reply paging state, reset by fetchPostDetail and read by fetchReplies.
     */
    int replyOffset = 0;
    int replyLimit = 20;
    int replyCount = 0;
    boolean replyFinished = false;

    private ForumRepository() {
    }

    // 供 SyncPagerHolder 创建单例
    ForumRepository(byte marker) {
        this();
    }

    /**
     * 获取单例ForumRepository对象
     *
     * @return ForumRepository
     */
    public static ForumRepository getInstance() {
        return SyncPagerHolder.instance;
    }

    /**
     * 获取通知个数
     *
     * @param commitCallback
     */
    public final void fetchNoticeCount(CommitCallback commitCallback) {
        HashMap<String, String> para = new HashMap<String, String>();
        // When no session is stored the value is null, which HashMap accepts as a value.
        para.put("session_id", UserAccount.getInstance().getSessionId());
        // Logs only whether a session id exists, not the id itself.
        Logger.logInfo(TAG, "session_id >>" + (UserAccount.getInstance().getSessionId() != null));
        RequestManager.getInstance().addRequest("noticecount", new NoticeCountListener(this, commitCallback), para);
    }

    /**
     * 订阅通知列表
     *
     * @param commitCallback
     */
    public final void fetchNotices(CommitCallback commitCallback) {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("session_id", UserAccount.getInstance().getSessionId());
        RequestManager.getInstance().addRequest("notice", new NoticeListener(this, commitCallback), para);
    }

    /**
     * 获取帖子详情
     *
     * @param postId
     * @param repliesCallback
     */
    public final void fetchPostDetail(String postId, RepliesCallback repliesCallback) {
        // Resetting here lets fetchReplies start a new post at offset 0, even if an earlier post
        // had reached its last page.
        replyOffset = 0;
        replyLimit = 20;
        replyCount = 0;
        replyFinished = false;
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("post_id", postId);
        RequestManager.getInstance().addRequest("postdetail", new RepliesListener(this, repliesCallback), para);
    }

    /**
     * 获取热门帖子,优先返回本地的热门贴
     *
     * @param postCallback
     */
    public final void fetchHotPosts(PageCallback postCallback) {
        // postCallback must be non-null whenever the cache has rows, since it is called unguarded.
        // The server request below follows whether or not the cache had rows.
        Cursor cursor = DbManager.getInstance().query(" select * from hotpost ");
        if (DbManager.getInstance().hasRows(cursor)) {
            cursor.moveToFirst();
            int rows = cursor.getCount();
            TableRow[] dataBack = new TableRow[rows];
            int count = dataBack.length;
            for (int i = 0; i < count; i++) {
                // TableRow(18) supplies the column names, and each value is read by looking that
                // name up in the cursor.
                TableRow tr = new TableRow(18);
                for (String column : tr.columns) {
                    String value = cursor.getString(cursor.getColumnIndex(column));
                    tr.setValue(column, value);
                }
                dataBack[i] = tr;
                cursor.moveToNext();
            }
            cursor.close();
            // Cached rows go to onUpdated, while the listener queued below handles the server
            // reply separately.
            postCallback.onUpdated(dataBack);
        }
        // Reset before the request so the first network page is offset 0, limit 20.
        hotOffset = 0;
        hotLimit = 20;
        hotCount = 0;
        hotFinished = false;
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("retrieve_type", "hot_post");
        para.put("offset", hotOffset + "");
        para.put("limit", hotLimit + "");
        RequestManager.getInstance().addRequest("hotpost", new HotPostsPageListener(this, postCallback), para);
    }

    /**
     * 获取所有圈子,优先返回本地的圈子
     *
     * @param listCallback
     */
    public final void fetchBoards(String spec, int limit, int random, ListCallback listCallback) {
        // Same cache-first pattern as fetchHotPosts, reading the board table through TableRow(7)
        // columns; BoardListener later replaces that table with the server reply.
        Cursor cursor = DbManager.getInstance().query("select * from board");
        if (DbManager.getInstance().hasRows(cursor)) {
            int rows = cursor.getCount();
            TableRow[] dataBack = new TableRow[rows];
            cursor.moveToFirst();
            int count = dataBack.length;
            for (int i = 0; i < count; i++) {
                TableRow tr = new TableRow(7);
                for (String column : tr.columns) {
                    String value = cursor.getString(cursor.getColumnIndex(column));
                    tr.setValue(column, value);
                }
                dataBack[i] = tr;
                cursor.moveToNext();
            }
            cursor.close();
            listCallback.onUpdated(dataBack);
        }
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("limit", 20 + "");
        RequestManager.getInstance().addRequest("board", new BoardListener(this, listCallback), para);
    }

    /**
     * 获取bid下所有帖子
     *
     * @param bid
     */
    public final void fetchBoardPosts(String bid, PageCallback postCallback) {
        // A null bid logs an error and returns without a request, so postCallback is never called.
        if (bid == null) {
            Logger.logError(TAG, " board_id 不能为空 ");
        } else {
            postOffset = 0;
            postLimit = 20;
            postCount = 0;
            postFinished = false;
            HashMap<String, String> para = new HashMap<String, String>();
            para.put("retrieve_type", "by_board");
            para.put("board_id", bid);
            para.put("offset", postOffset + "");
            para.put("limit", postLimit + "");
            RequestManager.getInstance().addRequest("post", new BoardPostsPageListener(this, postCallback), para);
        }
    }

    /**
     * 发帖
     *
     * @param bid
     * @param commitCallback
     */
    public final void createPost(String bid, String postTitle, String content, String pics, PageCallback commitCallback) {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("session_id", UserAccount.getInstance().getSessionId());
        para.put("board_id", bid);
        para.put("content", content);
        para.put("title", postTitle);
        para.put("images", pics);
        // A null pics is replaced by the text [], so images is always sent.
        if (pics == null) {
            para.put("images", "[]");
        }
        RequestManager.getInstance().addRequest("postcreate", new PostCreateListener(this, commitCallback), para);
    }

    /**
     * 回复
     *
     * @param post_id
     * @param commitCallback
     */
    public final void createReply(String post_id, String floor, String content, String pics, ResultCallback commitCallback) {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put("session_id", UserAccount.getInstance().getSessionId());
        para.put("content", content);
        para.put("post_id", post_id);
        if (pics == null) {
            para.put("images", "[]");
        } else {
            para.put("images", pics);
        }
        para.put("floor", floor);
        RequestManager.getInstance().addRequest("replycreate", new ReplyCreateListener(this, commitCallback), para);
    }

    /**
     * 获取帖子的回复列表
     *
     * @param post_id
     * @param replyCallback
     */
    public final boolean fetchReplies(String post_id, ResultCallback replyCallback) {
        // Relies on fetchPostDetail having reset the reply offset and flag for this post. Once the
        // flag is set, it returns true and queues nothing.
        if (!replyFinished) {
            HashMap<String, String> para = new HashMap<String, String>();
            para.put("retrieve_type", "by_post");
            para.put("post_id", post_id);
            para.put("offset", replyOffset + "");
            para.put("limit", replyLimit + "");
            RequestManager.getInstance().addRequest("replyarray", new RepliesPageListener(this, replyCallback), para);
        }
        return replyFinished;
    }

    /**
     * 加载更多的贴子
     *
     * @param boardId
     * @param pageCallback
     */
    public final boolean loadMoreBoardPosts(String boardId, PageCallback pageCallback) {
        // The paging state is not tied to a board, so a boardId other than the one given to
        // fetchBoardPosts is paged from that earlier board's offset.
        if (!postFinished) {
            HashMap<String, String> para = new HashMap<String, String>();
            para.put("retrieve_type", "by_board");
            para.put("board_id", boardId);
            para.put("offset", postOffset + "");
            para.put("limit", postLimit + "");
            RequestManager.getInstance().addRequest("post", new MoreBoardPostsPageListener(this, pageCallback), para);
        }
        return postFinished;
    }

    /**
     * 加载更多的热门帖子
     *
     * @param pageCallback
     */
    public final boolean loadMoreHotPosts(PageCallback pageCallback) {
        // Returns true without a request once setHotEOP(true) has been called since the last
        // fetchHotPosts.
        if (!hotFinished) {
            HashMap<String, String> para = new HashMap<String, String>();
            para.put("retrieve_type", "hot_post");
            para.put("offset", hotOffset + "");
            para.put("limit", hotLimit + "");
            Logger.logInfo(TAG, "  offset = " + hotOffset + " <><>  limit >> " + hotLimit);
            RequestManager.getInstance().addRequest("hotpost", new MoreHotPostsPageListener(this, pageCallback), para);
        }
        return hotFinished;
    }

    /**
     * Called with true to stop loadMoreHotPosts from sending more requests; false allows them
     * again.
     */
    void setHotEOP(boolean finished) {
        hotFinished = finished;
    }

    /**
     * Same role as setHotEOP, for board posts here and for replies below.
     */
    void setPostEOP(boolean finished) {
        postFinished = finished;
    }

    void setReplyEOP(boolean finished) {
        replyFinished = finished;
    }

    /**
     * 用热门帖子第一页替换本地缓存(与 BoardListener 相同：先删除，再插入)
     *
     * @param rows
     */
    void storeHotPosts(TableRow[] rows) {
        // Deletes the TableRow(18) rows, the layout fetchHotPosts reads from hotpost. rows must be
        // non-null, and an empty array still clears the table, leaving fetchHotPosts no cache to
        // show.
        DbManager.getInstance().execSql(new TableRow(18).deleteSql());
        String[] sqls = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            sqls[i] = rows[i].insertSql();
        }
        DbManager.getInstance().execBatch(sqls);
    }

}
