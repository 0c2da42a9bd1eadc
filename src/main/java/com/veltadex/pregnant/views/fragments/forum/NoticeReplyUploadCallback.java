/*
 * Turns finished image uploads into the JSON image list of a forum reply, then sends the reply.
 * Each onUploaded call fills the owner's uploadedImages slot at imageIndex. The call that finds no
 * slot left empty joins the objects into a JSON array and builds the quoted message for the
 * replied floor and author. It then passes both to ForumRepository.createReply with the owner's
 * replyCallback.
 */
package com.veltadex.pregnant.views.fragments.forum;

import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.upload.task.UploadCallback;
import com.upload.task.UploadResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects one upload result per image slot and sends the reply once every slot is filled.
 */
final class NoticeReplyUploadCallback implements UploadCallback {
	final ReplyFragment owner;
	final String floor;
	final String authorName;

	NoticeReplyUploadCallback (ReplyFragment owner, String floor, String authorName) {
		this.owner = owner;
		this.floor = floor;
		this.authorName = authorName;
	}

    @Override
    public final void onUploaded(UploadResult result, int imageIndex) {
        JSONObject image = new JSONObject();
        try {
            // A JSONException leaves this object partly filled, and it is still stored below.
            image.put("width", result.getWidth());
            image.put("height", result.getHeight());
            // filemd5 is the file name without its first character and without its extension, e.g.
            // "/ab12.jpg" gives "ab12".
            image.put("filemd5",
                    result.getFileName().substring(1,
                    result.getFileName().lastIndexOf(".")));
            image.put("format", "jpg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are stored by index, so the image order stays the same whatever order the
        // uploads finish in.
        owner.uploadedImages[imageIndex] = image;
        // Every call rescans all slots, so the reply goes out from whichever upload finishes last.
        boolean all = true;
        for (int i = 0; i < owner.uploadedImages.length; ++i) {
        	if (owner.uploadedImages[i] == null) {
        		all = false;
        		break;
        	}
        }
        // If any slot stays null, no reply is sent.
        if (all) {
            StringBuilder val = new StringBuilder("[");
            for (int i = 0; i < owner.uploadedImages.length; ++i) {
            	val.append(owner.uploadedImages[i].toString());
            	val.append(",");
            }
            String imagesJson = val.append("]").toString();
            // Drops the trailing comma: "[{a},{b},]" becomes "[{a},{b}]".
            imagesJson = imagesJson.replace(",]", "]");
            String floorStr = floor + "楼";
            // Floor "0" gets its own label instead of a numbered one.
            if ("0".equals(floor)) {
                floorStr = "楼主";
            }
            // Produces, for example, "[quote]回复5楼@nick:[/quote]text", the same form
            // ReplyListAdapter splits into a quote line and the reply text.
            String finalMessage = "[quote]回复" + floorStr
                    + "@" + authorName + ":[/quote]" + owner.replyEdit.getText().toString();
            // The reply is sent for the post_id of the owner's selectedPost, and its outcome goes
            // to the owner's replyCallback.
            ForumRepository.getInstance().createReply(owner.selectedPost.getValue("post_id"),
            		floor, finalMessage, imagesJson, owner.replyCallback);
        }
    }
}
