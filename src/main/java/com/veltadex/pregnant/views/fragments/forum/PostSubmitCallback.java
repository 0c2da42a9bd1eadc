/*
 * Receives the server reply to a new post. onError, onResult and onLoaded each clear submitting,
 * so the save button works again. onError shows a no-network dialog, and onResult logs the key and
 * the first row. onLoaded shows a success toast, pops the create screen off the back stack and
 * records an analytics event.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.widget.Toast;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.PageCallback;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.RecordDialogs;

final class PostSubmitCallback implements PageCallback {

    final CreatePostFragment owner;

    PostSubmitCallback(CreatePostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        owner.submitting = false;
        RecordDialogs recordDialogs = new RecordDialogs();
        recordDialogs.showMessageDialog(owner.getActivity(), "当前没有网络哦", "错误提示");
    }

    @Override
    public final void onResult(String key, TableRow[] tableRows) {
        owner.submitting = false;
        Logger.logInfo(CreatePostFragment.TAG, " key >>  " + key);
        Logger.logInfo(CreatePostFragment.TAG, " errs >>  " + tableRows[0].toJson());
    }

    @Override
    public final void onLoaded(TableRow[] tableRows) {
        // The catch handles failures raised here, for example when the fragment has no activity
        // any more because the user has already left.
        try {
            Toast.makeText(this.owner.getActivity(), "帖子发送成功", Toast.LENGTH_SHORT).show();
            owner.submitting = false;
            this.owner.getActivity().getSupportFragmentManager().popBackStack();
            AnalyticsHelper.trackEvent(this.owner.getActivity(), "forum_create_post_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpdated(TableRow[] tableRows) {

    }
}
