/*
 * Shows the unread notice count on the forum screen. On load it keeps the rows in noticeCounts and
 * reads unread_count from the first row. It hides the badge when that value is the text "0", and
 * otherwise shows the badge with that text. onUpdated only logs the first row.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.CommitCallback;
import com.veltadex.pregnant.util.Logger;

final class NoticeCallback implements CommitCallback {

    final Forum owner;

    NoticeCallback(Forum owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(TableRow[] tableRows) {
        owner.noticeCounts = tableRows;
        if ("0".equals(owner.noticeCounts[0].getValue("unread_count"))) {
            owner.rootView.findViewById(R.id.unread_count_layout).setVisibility(View.GONE);
        } else {
            owner.rootView.findViewById(R.id.unread_count_layout).setVisibility(View.VISIBLE);
            ((TextView) owner.rootView.findViewById(R.id.unread_count)).setText(owner.noticeCounts[0].getValue("unread_count"));
        }
    }

    @Override
    public final void onUpdated(TableRow[] tableRows) {
        Logger.logInfo("eerrs", " notice " + tableRows[0].toJson());
    }
}
