// Stand-in for the Umeng social SDK's share content: the text to share.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String shareContent;

    public void setShareContent(String text) {
        shareContent = text;
    }

    public String getShareContent() {
        return shareContent;
    }
}
