// Stand-in for the image-upload SDK (no image server here): reads the local file, keeps a copy as
// target/uploads/<md5>.jpg (the stand-in API server serves that folder) and hands back its real
// md5 as the file name ("/<md5>.jpg") with its width and height, on the main thread.
package com.upload.task;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageLoadTask extends AsyncTask<Void, Void, UploadResult> {

    /** Where uploads are kept; the same folder as the stand-in server's UPLOADS. */
    static final File UPLOADS = new File("target/uploads");

    private final String filePath;
    private final UploadCallback callback;
    private final int index;

    public ImageLoadTask(Context context, String filePath, UploadCallback callback, int index) {
        this.filePath = filePath;
        this.callback = callback;
        this.index = index;
    }

    @Override
    protected UploadResult doInBackground(Void... params) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(filePath);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    md5.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, bounds);
            String name = String.format("/%032x.jpg", new BigInteger(1, md5.digest()));
            UPLOADS.mkdirs();
            Files.copy(new File(filePath).toPath(), new File(UPLOADS, name.substring(1)).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return new UploadResult(name, bounds.outWidth, bounds.outHeight);
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** A file that could not be read is not reported, as a failed upload would not be. */
    @Override
    protected void onPostExecute(UploadResult result) {
        if (result != null) {
            callback.onUploaded(result, index);
        }
    }
}
