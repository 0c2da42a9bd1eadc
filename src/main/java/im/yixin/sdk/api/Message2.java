package im.yixin.sdk.api;

public final class Message2 {
  public int version;
  public String title;
  public String description;
  public byte[] thumbData;
  public MediaObject mediaObject;

  public Message2() {
  }

  /**
   * SendMessageReq.checkValid rejects any message whose mediaObject is null.
   */
  public Message2(MediaObject mediaObject) {
    this.mediaObject = mediaObject;
  }
}
