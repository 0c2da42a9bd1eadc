// Stand-in for the Umeng social SDK's share service (no share platforms here): records what it was
// asked to share; openShare shows nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** The service whose share panel was opened last, or null. */
    public static UMSocialService lastOpened;

    private final SocializeConfig config = new SocializeConfig();
    private BaseShareContent lastShareContent;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        lastShareContent = content;
    }

    /** The content given to the last setShareMedia call. */
    public BaseShareContent getLastShareContent() {
        return lastShareContent;
    }

    /**
     * forceLogin is ignored and no share panel appears, unlike the real SDK; only lastOpened
     * changes.
     */
    public void openShare(Activity activity, boolean forceLogin) {
        lastOpened = this;
    }
}
