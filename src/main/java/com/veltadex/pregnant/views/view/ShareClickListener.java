/*
 * Share button handler that passes the current topic's title and summary to ShareHelper; tapping
 * does nothing until setTopic has set a topic.
 */
package com.veltadex.pregnant.views.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltadex.pregnant.util.ShareHelper;

final class ShareClickListener implements OnClickListener {
  final HomeScheduleCard owner;

  ShareClickListener(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    if (owner.topic != null) {
      ShareHelper.shareKnowledge(owner.activity, owner.topic.getValue("title"), owner.topic.getValue("summary"));
    }
  }
}
