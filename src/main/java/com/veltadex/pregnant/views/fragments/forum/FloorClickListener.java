/*
 * Handles a tap on a reply row of a post: a logged-out user gets a login prompt, and a logged-in
 * user gets the reply panel opened so the reply quotes that row's floor and nickname.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.AdapterView;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.RecordDialogs;

final class FloorClickListener implements
        AdapterView.OnItemClickListener {

    final PostDetailFragment owner;

    FloorClickListener(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                                  long id) {
        // The list's own adapter is asked, not replyAdapter, because the list wraps replyAdapter
        // together with the header view, and the wrapper's getItem maps the position past the
        // header.
        TableRow reply = (TableRow) parent.getAdapter().getItem(position);

        if (!UserAccount.getInstance().isLoggedIn()) {

            new RecordDialogs().showConfirmDialog(owner.getActivity(),
                    "请先登录才能回复", "未登录", "去登录");

        } else {
            // 回复别的用户
            owner.showReplyPanel(reply.getValue("floor"),
                    reply.getValue("nickname"));
        }
    }
}
