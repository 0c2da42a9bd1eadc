/*
 * Collects upload results for a post with pictures. Each result becomes a JSON object with width,
 * height, a file hash taken from the returned name and the format jpg, and it is stored in the
 * owner's imageInfos at the upload's index. Once no slot is empty, the objects are joined into a
 * JSON array string and the post is sent with it.
 */
package com.veltadex.pregnant.views.fragments.forum;

import org.json.JSONException;
import org.json.JSONObject;

import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.Logger;
import com.upload.task.UploadCallback;
import com.upload.task.UploadResult;

final class ImageUploadListener implements UploadCallback {

    final CreatePostFragment owner;

    ImageUploadListener(CreatePostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onUploaded(UploadResult uploadResult, int i) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("width", uploadResult.getWidth());
            jsonobj.put("height", uploadResult.getHeight());
            // Takes the file name from its second character up to its last dot; for example
            // "/abc.jpg" gives "abc".
            jsonobj.put("filemd5", uploadResult.getFileName().substring(1, uploadResult.getFileName().lastIndexOf(".")));
            jsonobj.put("format", "jpg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.imageInfos[i] = jsonobj;

        // The post is only sent once every image has been uploaded
        int j = 1;
        for (int k = 0; k < owner.imageInfos.length; k++) {
            if (owner.imageInfos[k] == null) {
                j = 0;
                break;
            }
        }

        if (j != 0) {
            StringBuilder images = new StringBuilder("[");
            for (int k = 0; k < owner.imageInfos.length; k++) {
                images.append(owner.imageInfos[k].toString()).append(",");
            }

            images.append("]");
            // Drops the trailing comma: two objects build "[{a},{b},]", which becomes "[{a},{b}]".
            String realImages = images.toString().replace(",]", "]");
            Logger.logInfo(CreatePostFragment.TAG, " images >>> " + realImages);
            ForumRepository.getInstance().createPost(owner.forumId, owner.titleEdit.getText().toString(), owner.contentEdit.getText().toString(), realImages, owner.submitCallback);
        }
    }
}
