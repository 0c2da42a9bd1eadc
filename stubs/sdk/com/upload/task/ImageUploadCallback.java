// Stand-in for the image-upload SDK's callback under its other name; the same as UploadCallback.
package com.upload.task;

public interface ImageUploadCallback extends UploadCallback {
}
