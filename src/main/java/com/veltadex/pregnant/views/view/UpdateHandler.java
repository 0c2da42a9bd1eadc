/*
 * Main-thread handler registered as "fragment_home" that drives the card's refreshes by message
 * code. Message 5003 marks the card stale, and 5002 then reloads it if no fragment is on the back
 * stack. Messages 1 and 2 bind the records produced by InitRecordsTask and ReloadRecordsTask;
 * message 2 also arms one relayout for message 1000.
 */
package com.veltadex.pregnant.views.view;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;

final class UpdateHandler extends Handler {
  final HomeScheduleCard owner;

  UpdateHandler(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 5002:
        // Reloads only when the back stack is empty and the card was marked stale, then clears the
        // mark so repeated 5002 messages start no further loads.
        if (owner.activity.getSupportFragmentManager().getBackStackEntryCount() == 0 && owner.needRefresh) {
          owner.updateTodayRecord();
          owner.updatePredictionText();
          new Thread(new ReloadRecordsTask(owner)).start();
          owner.needRefresh = false;
        }
        return;
      case 5003:
        owner.needRefresh = true;
        return;
      case 1:
        owner.scheduleAdapter.setItems(owner.records);
        if (AppEnvironment.getInstance().getDeviceInfo().screenWidth == 1080) {
          Logger.logInfo(HomeScheduleCard.TAG, "  SCREENWIDTH  1080 ");
          // The start position is todayIndex - 1 on screens 1080 pixels wide and todayIndex - 3
          // otherwise, so todayIndex 40 gives 39 or 37.
          owner.scheduleList.setStartPosition(owner.todayIndex - 1);
        } else {
          owner.scheduleList.setStartPosition(owner.todayIndex - 3);
        }
        owner.scheduleAdapter.notifyDataSetChanged();
        owner.scheduleList.postRelayout();
        // After the first load, the root activity is told with message 6001.
        HandlerRegistry.sendMessage("root_activity", 6001);
        return;
      case 2:
        owner.scheduleAdapter.setItems(owner.records);
        if (AppEnvironment.getInstance().getDeviceInfo().screenWidth == 1080) {
          Logger.logInfo(HomeScheduleCard.TAG, "  SCREENWIDTH  1080 ");
          owner.scheduleList.setStartPosition(owner.todayIndex - 1);
        } else {
          owner.scheduleList.setStartPosition(owner.todayIndex - 3);
        }
        owner.scheduleAdapter.notifyDataSetChanged();
        owner.scheduleList.postRelayout();
        owner.scrollPending = true;
        return;
      case 1000:
        // Relayouts once after a reload, then clears the flag; the case falls through to default,
        // which does nothing.
        if (owner.scrollPending) {
          owner.scheduleList.postRelayout();
          owner.scrollPending = false;
        }
      default:
        break;
    }
  }
}
