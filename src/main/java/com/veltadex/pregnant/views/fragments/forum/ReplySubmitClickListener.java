/*
 * Sends the reply typed in the form, quoting the floor and author name captured when the form
 * opened. With images in ItemCache, each is scaled, saved and uploaded by its own ImageLoadTask;
 * with none, the reply goes to ForumRepository.createReply at once.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.Toast;

import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.BitmapUtil;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.upload.task.ImageLoadTask;

import java.util.ArrayList;

import org.json.JSONObject;

final class ReplySubmitClickListener implements View.OnClickListener {
	final ReplyFragment owner;
	final String floor;
	final String authorName;

	ReplySubmitClickListener (ReplyFragment owner, String floor, String authorName) {
		this.owner = owner;
		this.floor = floor;
		this.authorName = authorName;
	}

    @Override
    public final void onClick(View v) {
        // Length checks: an empty text and one of 1 to 4 characters each get their own toast; 5 or
        // more passes.
        if(owner.replyEdit.getText().toString().length() == 0){
            Toast.makeText(owner.getActivity(), " 必须输正文 ", Toast.LENGTH_SHORT).show();
        }else if(owner.replyEdit.getText().toString().length() < 5){
            Toast.makeText(owner.getActivity(), " 正文最少5个字 ", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(owner.getActivity(), "回复发送中", Toast.LENGTH_SHORT).show();
            ArrayList<MediaImageItem> items = ItemCache.getInstance().getItems();
            if (items.size() > 0) {
                // One slot per cached image. NoticeReplyUploadCallback sends the reply only after every
                // slot is filled.
                owner.uploadedImages = new JSONObject[items.size()];
                for (int i = 0, size = items.size(); i < size; ++i) {
                    // Logged once per image, so three images log the event three times.
                    AnalyticsHelper.trackEvent(owner.getActivity(),
                            "forum_create_reply_success_imagenum");
                    // Each task carries the image's index i, matching a slot of uploadedImages.
                    String imagePath = BitmapUtil.scaleAndSaveImage(items.get(i).getData(),
                            owner.getActivity());
                    (new ImageLoadTask(owner.getActivity(), imagePath,
                            new NoticeReplyUploadCallback(owner, floor, authorName), i)).execute();
                }
            } else {
                // Floor "7" gives "7" plus a suffix; floor "0" gets a fixed label instead. The
                // message is a quote block naming that floor and the author, followed by the typed
                // text.
                String floorStr = floor + "楼";
                if ("0".equals(floor)) {
                    floorStr = "楼主";
                }
                String finalMessage = "[quote]回复" + floorStr
                        + "@" + authorName + ":[/quote]" + owner.replyEdit.getText().toString();
                // Filed under the selected post's post_id; owner.replyCallback gets the result.
                ForumRepository.getInstance().createReply(owner.selectedPost.getValue("post_id"),
                        floor, finalMessage, null, owner.replyCallback);
            }
            // The panel closes right away; the text stays until the reply is sent, because the
            // upload callback reads it (NoticeReplySubmitCallback clears it).
            owner.hideKeyboard();
            owner.replyScroll.setVisibility(View.GONE);
        }
    }
}
