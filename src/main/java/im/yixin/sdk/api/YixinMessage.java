/*
 * Plain holder whose public fields are filled by the caller. The no-argument constructor leaves
 * mediaObject null, so it has to be set before the message is sent.
 */
package im.yixin.sdk.api;

public final class YixinMessage {
  public int version;
  public String title;
  public String description;
  public byte[] thumbData;
  public MediaObject mediaObject;

  public YixinMessage() {
  }

  /**
   * SendMessageReq.checkValid rejects any message whose mediaObject is null.
   */
  public YixinMessage(MediaObject mediaObject) {
    this.mediaObject = mediaObject;
  }
}
