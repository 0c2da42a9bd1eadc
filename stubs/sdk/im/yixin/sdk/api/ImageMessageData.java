// Stand-in for the Yixin SDK's image payload, given by URL.
package im.yixin.sdk.api;

import android.os.Bundle;

import im.yixin.sdk.util.SdkLogger;
import im.yixin.sdk.util.UrlChecker;

public class ImageMessageData extends MediaObject {

    static final String KEY_IMAGE_URL = "_yiximagemessagedata_imageurl";

    public String imageUrl;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(KEY_IMAGE_URL, imageUrl);
    }

    @Override
    public boolean checkValid() {
        if (UrlChecker.isEmpty(imageUrl)) {
            SdkLogger.getInstance().log(ImageMessageData.class, ImageMessageData.class, "imageUrl is empty");
            return false;
        }
        return true;
    }
}
