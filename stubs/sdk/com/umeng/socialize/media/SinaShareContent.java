// Stand-in for the Umeng social SDK's Sina Weibo share content: the text (BaseShareContent); the image is not kept.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

    public void setShareImage(UMImage image) {
    }
}
