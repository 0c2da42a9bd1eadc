// Stand-in for the image-upload SDK's result under the short name the home screen uses;
// c() is the file name, "/<md5>.jpg". com.upload.task.UploadResult is the full result.
package com.a.a;

public class c {

    private final String fileName;

    protected c(String fileName) {
        this.fileName = fileName;
    }

    public String c() {
        return fileName;
    }
}
