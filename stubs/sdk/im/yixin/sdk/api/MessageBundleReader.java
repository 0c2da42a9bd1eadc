// Stand-in for the Yixin SDK's message reader: rebuilds the YixinMessage that SendMessageReq.toBundle wrote.
package im.yixin.sdk.api;

import android.os.Bundle;

public final class MessageBundleReader {

    private MessageBundleReader() {
    }

    public static YixinMessage read(Bundle bundle) {
        YixinMessage msg = new YixinMessage();
        msg.version = bundle.getInt("_yixinmessage_version");
        msg.title = bundle.getString("_yixinmessage_title");
        msg.description = bundle.getString("_yixinmessage_description");
        msg.thumbData = bundle.getByteArray("_yixinmessage_thumbdata");
        if (ImageMessageData.class.getName().equals(bundle.getString("_yixinmessage_dataClass"))) {
            ImageMessageData image = new ImageMessageData();
            image.imageUrl = bundle.getString(ImageMessageData.KEY_IMAGE_URL);
            msg.mediaObject = image;
        }
        return msg;
    }
}
