/*
 * Sends the reply typed in the PostDetailFragment panel. After checking the text length it hides
 * the panel and keyboard. With no picked images it posts the text to ForumRepository.createReply
 * at once. With images in ItemCache it scales each one to a file and starts one ImageLoadTask per
 * image, and PostDetailReplyUploadCallback finishes the send. floor and nickname are fixed when
 * showReplyPanel creates this listener, so they name the row being answered.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

import com.upload.task.ImageLoadTask;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.BitmapUtil;
import com.veltadex.pregnant.views.cycle.MediaImageItem;

final class SendClickListener implements View.OnClickListener {

    final String nickname;
    final String floor;
    final PostDetailFragment owner;

    SendClickListener(PostDetailFragment owner, String floor, String nickname) {
        this.owner = owner;
        this.floor = floor;
        this.nickname = nickname;
    }

    @Override
    public final void onClick(View v) {
        // Empty text and text under five characters are refused with separate toasts; four
        // characters, for example, shows the minimum-length message and nothing is sent.
        if (owner.contentEdit.getText().toString().length() == 0) {
            Toast.makeText(owner.getActivity(), " 必须输正文 ", Toast.LENGTH_SHORT)
                    .show();
            return;

        } else if (owner.contentEdit.getText().toString().length() < 5) {
            Toast.makeText(owner.getActivity(),
                    " 正文最少5个字 ", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Toast.makeText(owner.getActivity(), "帖子发送中", Toast.LENGTH_LONG)
                .show();
        owner.replyPanel.setVisibility(View.GONE);
        owner.hideKeyboard();
        // 上传图片，异步
        ItemCache cacheRoom = ItemCache.getInstance();
        ArrayList<MediaImageItem> items = cacheRoom.getItems();
        if (items.size() > 0) {
            int num = items.size();
            // One slot is made per image, and every slot stays null until its upload returns.
            // PostDetailReplyUploadCallback sends the reply once all slots are filled.
            owner.imageInfos = new JSONObject[num];
            for (int i = 0; i < num; i++) {
                // One analytics event is sent per image, so the event count equals the number of
                // images sent.
                AnalyticsHelper.trackEvent(owner.getActivity(),
                        "forum_create_reply_success_imagenum");
                // The scaled copy written to a file is what gets uploaded, not the cached item's
                // original data.
                String imagePath = BitmapUtil.scaleAndSaveImage(items.get(i).getData(), owner.getActivity());
                // Index i goes with each task so its result can be matched to its slot in
                // imageInfos.
                new ImageLoadTask(owner.getActivity(), imagePath, new PostDetailReplyUploadCallback(
                        owner, floor, nickname), i).execute();
            }
        } else {
            // 引用被回复的楼层和昵称
            String content = "[quote]回复"
                    + ("0".equals(floor) ? "楼主" : (floor + "楼")) + "@"
                    + nickname + ":[/quote]"
                    + owner.contentEdit.getText().toString();

            // content starts with a quote naming floor "0" as 楼主 and any other floor as the number
            // followed by 楼, e.g. floor 3 from nickname A gives [quote]回复3楼@A:[/quote] followed by
            // the text; null goes in place of image data, and replySubmitCallback gets the
            // outcome.
            ForumRepository.getInstance().createReply(owner.post.getValue("id"),
                    floor, content, null, owner.replySubmitCallback);
        }
    }

}
