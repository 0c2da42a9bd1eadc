// Stand-in for the image-upload SDK's callback: told once per image, with the index given to ImageLoadTask.
package com.upload.task;

public interface UploadCallback {

    void onUploaded(UploadResult result, int index);
}
