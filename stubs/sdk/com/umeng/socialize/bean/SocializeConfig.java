// Stand-in for the Umeng social SDK's share configuration: no panel is shown here, so it keeps nothing.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.UMWXHandler;

public class SocializeConfig {

    /** No panel is shown here, so there is no order to keep. */
    public void setPlatformOrder(SHARE_MEDIA[] order) {
    }

    public void setPlatforms(SHARE_MEDIA[] shown) {
    }

    /**
     * appId and url are ignored here; the real SDK registers the WeChat app from them.
     */
    public UMWXHandler supportWXPlatform(Context context, String appId, String url) {
        return new UMWXHandler();
    }

    public UMWXHandler supportWXCirclePlatform(Context context, String appId, String url) {
        return new UMWXHandler();
    }
}
