/*
 * Collects the results of the image uploads for one reply and sends the reply once all of them
 * have arrived. Each upload's size and file name go into a small JSON object, stored in the
 * owner's imageInfos at the upload's position. When no slot is null, the objects are joined into a
 * JSON array string. The reply text gets the quoted floor and nickname in front, and the whole
 * reply goes to ForumRepository.createReply. The owner's replySubmitCallback receives the outcome.
 */
package com.veltadex.pregnant.views.fragments.forum;

import org.json.JSONException;
import org.json.JSONObject;

import com.upload.task.UploadCallback;
import com.upload.task.UploadResult;
import com.veltadex.pregnant.sync.paging.ForumRepository;

final class PostDetailReplyUploadCallback implements UploadCallback {

    /**
     * Floor of the post being answered; the value "0" is shown as 楼主 instead of a floor number.
     */
    final String floor;
    final String nickname;
    final PostDetailFragment owner;


    PostDetailReplyUploadCallback(PostDetailFragment owner, String floor, String nickname) {
        this.owner = owner;
        this.floor = floor;
        this.nickname = nickname;
    }

    @Override
    public final void onUploaded(UploadResult result, int position) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("width", result.getWidth());
            jo.put("height", result.getHeight());
            // This drops the first character and the extension. Example: "/abc.jpg" gives "abc".
            jo.put("filemd5", result.getFileName().substring(1,
                    result.getFileName().lastIndexOf(".")));
            // Every image is declared as jpg, whatever extension its file name had.
            jo.put("format", "jpg");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uploads can finish in any order. Each one fills the slot at the position
        // SendClickListener gave it.
        owner.imageInfos[position] = jo;

        boolean isFull = true;

        // Only the callback that fills the last empty slot sends the reply, so the reply goes out
        // once.
        for (int i = 0; i < owner.imageInfos.length; i++) {
            if (owner.imageInfos[i] == null) {
                isFull = false;
                break;
            }
        }

        if (isFull) {

            // 构造图片json
            StringBuilder content = new StringBuilder();
            content.append("[");
            for (int i = 0; i < owner.imageInfos.length; i++) {
                content.append(owner.imageInfos[i].toString()).append(",");
            }
            // The trailing comma is removed. Example: "[{a},{b},]" becomes "[{a},{b}]".
            String images = content.append("]").toString().replace(",]", "]");

            // 引用被回复的楼层和昵称
            content = new StringBuilder();
            content.append("[quote]回复");
            // Example: floor "3" and nickname "x" give "[quote]回复3楼@x:[/quote]" followed by the
            // text.
            content.append("0".equals(floor) ? "楼主" : (floor + "楼"));
            content.append("@");
            content.append(nickname);
            content.append(":[/quote]");
            // The draft is read when the last upload finishes, so edits made while uploading are
            // included.
            content.append(owner.contentEdit.getText().toString());

            ForumRepository.getInstance().createReply(owner.post.getValue("id"),
                    floor, content.toString(), images, owner.replySubmitCallback);

        }
    }
}
