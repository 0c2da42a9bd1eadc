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
    final PostDetailFragment _f;

    PostLoadCallback(PostDetailFragment _t) {
        _f = _t;
    }

    @Override
    public final void onReplies(TableRow post2, TableRow[] replis) {
        _f.loading = false;
        _f.post = post2;

        // post 头
        _f.titleView.setText(_f.post.getValue("title")); // 标题
        _f.nicknameView.setText(_f.post.getValue("nickname")); // 昵称

        // "date_created" must be at least 19 characters long. Example: "YYYY-MM-DDTHH:MM:SS..."
        // becomes "YYYY-MM-DD HH:MM:SS".
        String date = _f.post.getValue("date_created").substring(0, 19)
                .replace("T", " ");

        _f.dateView.setText(date); // 发帖时间
        _f.contentView.setText(_f.post.getValue(""));
        _f.repliesCountView.setText(_f.post.getValue("replies_count") + "个回应"); // 回复个数

        // 帖子图片
        if (_f.post.getValue("images").length() > 5) {
            // The images string is parsed only when it is longer than 5 characters. An empty array
            // "[]" is 2 characters, so it leaves the header images hidden.
            _f.headerImageContainer.setVisibility(View.VISIBLE);

            try {
                JSONArray ja = new JSONArray(_f.post.getValue("images"));
                int len = ja.length();

                for (int i = 0; i < len; i++) {
                    JSONObject jo = ja.getJSONObject(i);

                    // The image at position i goes into header slot i. Each view's height is set
                    // from the image's height value.
                    ImageView iv = (ImageView) _f.headerView
                            .findViewById(_f.headerImageIds[i]);

                    iv.setVisibility(View.VISIBLE);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, jo
                            .getInt("height")));

                    RequestManager.getInstance().loadImage(iv,
                            jo.getString("url"), R.drawable.nav_zhanweitu,
                            R.drawable.nav_zhanweitu);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        _f.contentView.setText(post2.getValue("content"));

        // 显示
        _f.replyList.addHeaderView(_f.headerView, null, false);
        // The header is added before setAdapter, as ListView requires on older platform versions.
        _f.replyList.setAdapter(_f.replyAdapter);
        _f.replyAdapter.setItems(replis);
    }

}
