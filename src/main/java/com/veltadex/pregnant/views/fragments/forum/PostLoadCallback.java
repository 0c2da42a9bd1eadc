/*
 * Renders a fetched post and its replies into a PostDetailFragment. It clears the loading flag,
 * swaps in the fetched post row, fills the header text views, and loads the header images
 * described by the post's images JSON. It then adds the header view, sets the adapter on the list
 * and hands it the replies. PostRefreshCallback does the same header work but leaves the header
 * view and adapter as they are.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.sync.paging.RepliesCallback;

/**
 * 帖子加载回调
 */
final class PostLoadCallback implements RepliesCallback {
    final PostDetailFragment owner;

    PostLoadCallback(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReplies(TableRow post, TableRow[] replies) {
        owner.loading = false;
        owner.post = post;

        // post 头
        owner.titleView.setText(owner.post.getValue("title")); // 标题
        owner.nicknameView.setText(owner.post.getValue("nickname")); // 昵称

        // The first 19 characters of an ISO-style timestamp keep everything up to the seconds, and
        // the T separator becomes a space; a value shorter than 19 characters makes substring
        // throw.
        String date = owner.post.getValue("date_created").substring(0, 19)
                .replace("T", " ");

        owner.dateView.setText(date); // 发帖时间
        owner.contentView.setText(owner.post.getValue(""));
        owner.repliesCountView.setText(owner.post.getValue("replies_count") + "个回应"); // 回复个数

        // 帖子图片
        if (owner.post.getValue("images").length() > 5) {
            owner.headerImageContainer.setVisibility(View.VISIBLE);

            try {
                JSONArray ja = new JSONArray(owner.post.getValue("images"));
                int len = ja.length();

                for (int i = 0; i < len; i++) {
                    JSONObject jo = ja.getJSONObject(i);

                    // Image i goes into the header slot for headerImageIds[i].
                    ImageView iv = (ImageView) owner.headerView
                            .findViewById(owner.headerImageIds[i]);

                    iv.setVisibility(View.VISIBLE);
                    // Each image takes the full width and the height given in its JSON entry, in
                    // pixels.
                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, jo
                            .getInt("height")));

                    RequestManager.getInstance().loadImage(iv,
                            jo.getString("url"), R.drawable.nav_zhanweitu,
                            R.drawable.nav_zhanweitu);
                }
            } catch (JSONException e) {
                // A malformed entry ends the loop at that point; images already placed stay shown.
                e.printStackTrace();
            }
        }

        owner.contentView.setText(post.getValue("content"));

        // 显示
        owner.replyList.addHeaderView(owner.headerView, null, false);
        owner.replyList.setAdapter(owner.replyAdapter);
        owner.replyAdapter.setItems(replies);
    }

}
