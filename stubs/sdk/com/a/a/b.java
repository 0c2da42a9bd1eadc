// Stand-in for the image-upload SDK's callback under the short name the home screen uses
// (com.upload.task.UploadCallback is the same callback by its long name): a(result, index).
package com.a.a;

public interface b {

    void a(c result, int index);
}
