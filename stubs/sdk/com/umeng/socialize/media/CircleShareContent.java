// Stand-in for the Umeng social SDK's WeChat Moments share content.
package com.umeng.socialize.media;

public class CircleShareContent extends BaseShareContent {
}
