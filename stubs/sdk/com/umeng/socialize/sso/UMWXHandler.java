// Stand-in for the Umeng social SDK's WeChat handler (no WeChat here): registers nothing.
package com.umeng.socialize.sso;

public class UMWXHandler {

    public void setToCircle(boolean circle) {
    }

    public void addToSocialSDK() {
    }
}
