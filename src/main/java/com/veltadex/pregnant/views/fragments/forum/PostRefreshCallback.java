/*
 * Re-renders a PostDetailFragment after a refresh. It clears the loading flag, swaps in the
 * fetched post, and fills the same header text and image slots as PostLoadCallback. It then
 * empties replyAdapter and gives it the new replies. It neither adds the header view nor sets the
 * adapter, so it relies on both already being attached to the list.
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
 * 帖子刷新回调
 */
final class PostRefreshCallback implements RepliesCallback {
    final PostDetailFragment owner;

    PostRefreshCallback(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReplies(TableRow post, TableRow[] replies) {
        owner.loading = false;
        owner.post = post;

        // post 头
        owner.titleView.setText(owner.post.getValue("title")); // 标题
        owner.nicknameView.setText(owner.post.getValue("nickname")); // 昵称

        // A timestamp is cut to its first 19 characters, ending at the seconds, and T becomes a
        // space; a value shorter than 19 characters makes substring throw.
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

                // Entry i fills header slot i, setting its height from the entry and loading its
                // url with the placeholder drawable for both loading and failure.
                for (int i = 0; i < len; i++) {
                    JSONObject jo = ja.getJSONObject(i);

                    ImageView iv = (ImageView) owner.headerView
                            .findViewById(owner.headerImageIds[i]);

                    iv.setVisibility(View.VISIBLE);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, jo
                            .getInt("height")));

                    RequestManager.getInstance().loadImage(iv,
                            jo.getString("url"), R.drawable.nav_zhanweitu,
                            R.drawable.nav_zhanweitu);
                }
            } catch (JSONException e) {
                // On a parse error the images placed before it stay shown.
                e.printStackTrace();
            }
        }

        // The reply list is emptied before the new replies are set, so earlier rows do not remain.
        owner.contentView.setText(post.getValue("content"));

        // clear
        owner.replyAdapter.clear();

        // 显示
        owner.replyAdapter.setItems(replies);
    }

}
