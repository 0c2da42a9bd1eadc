// Stand-in for the image-upload SDK's result: the file name "/<md5>.jpg" and the image size.
package com.upload.task;

public class UploadResult {

    private final String fileName;
    private final int width;
    private final int height;

    UploadResult(String fileName, int width, int height) {
        this.fileName = fileName;
        this.width = width;
        this.height = height;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
