// Stand-in for the Umeng social SDK's Sina Weibo share content: text and image.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

    private UMImage shareImage;

    public void setShareImage(UMImage image) {
        shareImage = image;
    }

    public UMImage getShareImage() {
        return shareImage;
    }
}
