// Stand-in for the Umeng social SDK's e-mail share content.
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {
}
