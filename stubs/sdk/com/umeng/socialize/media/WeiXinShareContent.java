// Stand-in for the Umeng social SDK's WeChat share content.
package com.umeng.socialize.media;

public class WeiXinShareContent extends BaseShareContent {
}
