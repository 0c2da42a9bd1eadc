// Stand-in for the Umeng social SDK's share configuration: keeps the platforms it is given.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.UMWXHandler;

public class SocializeConfig {

    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    /** No panel is shown here, so there is no order to keep. */
    public void setPlatformOrder(SHARE_MEDIA[] order) {
    }

    public void setPlatforms(SHARE_MEDIA[] shown) {
        platforms = shown;
    }

    public SHARE_MEDIA[] getPlatforms() {
        return platforms;
    }

    public UMWXHandler supportWXPlatform(Context context, String appId, String url) {
        return new UMWXHandler();
    }

    public UMWXHandler supportWXCirclePlatform(Context context, String appId, String url) {
        return new UMWXHandler();
    }
}
