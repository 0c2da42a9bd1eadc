/*
 * Packs a message and a target scene into an Android Bundle and restores them from one. toBundle
 * writes the base request fields, the message's text, thumbnail and version, the media object's
 * class name and the media object's own fields, all into the caller's bundle. fromBundle reads the
 * base fields, then rebuilds the message through MessageBundleReader. checkValid gates the request
 * with size and image checks before handing the final decision to the media object.
 */
package im.yixin.sdk.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import im.yixin.sdk.util.ImageUtils;
import im.yixin.sdk.util.SdkLogger;
import im.yixin.sdk.util.UrlChecker;

public final class SendMessageReq
  extends BaseReq
{
  public int scene;
  public YixinMessage message;

  public SendMessageReq()
  {}

  /**
   * Builds the request straight from a received bundle, base fields first.
   */
  public SendMessageReq(Bundle bundle)
  {
    fromBundle(bundle);
  }

  @Override
  public final void toBundle(Bundle bundle)
  {
    super.toBundle(bundle);
    // message must be set before calling toBundle, since msg.version is read without a null check.
    YixinMessage msg = message;
    Bundle messageBundle = new Bundle();
    messageBundle.putInt("_yixinmessage_version", msg.version);
    messageBundle.putString("_yixinmessage_title", msg.title);
    messageBundle.putString("_yixinmessage_description", msg.description);
    messageBundle.putByteArray("_yixinmessage_thumbdata", msg.thumbData);
    if (msg.mediaObject != null)
    {
      // Only written when a media object exists, so a message without one carries no class name.
      messageBundle.putString("_yixinmessage_dataClass", msg.mediaObject.getClass().getName());
      msg.mediaObject.toBundle(messageBundle);
    }
    // Message keys are merged into the same bundle as the base request keys, so they share one key
    // space.
    bundle.putAll(messageBundle);
    bundle.putInt("_yxapi_sendmessagetoyx_req_scene", scene);
  }

  @Override
  public final boolean checkValid()
  {
    if (message != null)
    {
      YixinMessage msg = message;
      boolean valid;
      // Checks run in order and the first failure logs and ends the chain. For example, a
      // 70000-byte thumbnail fails the 65536 limit before any decoding.
      if (msg.mediaObject == null)
      {
        SdkLogger.getInstance().log(YixinMessage.class, YixinMessage.class, "messageData is null");
        valid = false;
      }
      else if (msg.thumbData != null && msg.thumbData.length > 65536)
      {
        SdkLogger.getInstance().log(YixinMessage.class, msg.mediaObject.getClass(), "thumbData.length " + msg.thumbData.length + ">65536");
        valid = false;
      }
      else if (msg.thumbData != null && ImageUtils.decodeBitmap(msg.thumbData) == null)
      {
        SdkLogger.getInstance().log(YixinMessage.class, msg.mediaObject.getClass(), "thumbData is not an image");
        valid = false;
      }
      else if (msg.title != null && msg.title.length() > 512)
      {
        SdkLogger.getInstance().log(YixinMessage.class, msg.mediaObject.getClass(), "title.length " + msg.title.length() + ">512");
        valid = false;
      }
      else if (msg.description != null && msg.description.length() > 1024)
      {
        SdkLogger.getInstance().log(YixinMessage.class, msg.mediaObject.getClass(), "description.length " + msg.description.length() + ">1024");
        valid = false;
      }
      else if (msg.mediaObject instanceof ImageMessageData && !UrlChecker.isEmpty(((ImageMessageData) msg.mediaObject).imageUrl))
      {
        // an image given by url needs a thumbnail of at least 200x200
        Bitmap bitmap = ImageUtils.decodeBitmap(msg.thumbData);
        // A 200x150 thumbnail fails here because its height is under 200.
        if (bitmap == null || bitmap.getWidth() < 200 || bitmap.getHeight() < 200)
        {
          SdkLogger.getInstance().log(YixinMessage.class, msg.mediaObject.getClass(),
            "YXImageMessageData thumbData width/height must greater than 200px when dataType is url");
          valid = false;
        }
        else
        {
          valid = msg.mediaObject.checkValid();
        }
      }
      else
      {
        // The media object decides only after every general check has passed.
        valid = msg.mediaObject.checkValid();
      }
      if (valid)
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void fromBundle(Bundle bundle)
  {
    super.fromBundle(bundle);
    message = MessageBundleReader.read(bundle);
    // Bundle.getInt gives 0 when the scene key is absent.
    scene = bundle.getInt("_yxapi_sendmessagetoyx_req_scene");
  }
}
