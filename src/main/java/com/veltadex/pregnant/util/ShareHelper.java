/*
 * Builds Umeng social-share panels for two cases, a pregnancy announcement and a shared tip. Each
 * public method gets a UMSocialService under its own descriptor and fixes the platform list and
 * order. It attaches a text object for each platform, ending with shareUrl, and uses
 * drawViewToBitmap to render an off-screen layout as the Sina image. openShare comes last. The
 * methods are static and keep no state besides shareUrl.
 */
package com.veltadex.pregnant.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMWXHandler;

public final class ShareHelper
{

    public ShareHelper()
    {
    }

    /**
     * Renders a view that is never attached to a window. The measure specs are UNSPECIFIED, so
     * the view takes its natural size. layout must run before the drawing cache can be built.
     */
    private static Bitmap drawViewToBitmap(View view)
    {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // buildDrawingCache has to run first; getDrawingCache then returns the cache held by the
        // view, not a separate copy.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static void shareAchievement(Activity activity)
    {
        // Uses the service for the descriptor pregnant; shareKnowledge asks for tieshi instead.
        UMSocialService umsocialservice = UMServiceFactory.getUMSocialService("pregnant", RequestType.SOCIAL);
        // Order and list name the same four platforms, so the panel shows Sina, WeChat, WeChat
        // Moments and SMS in that order.
        umsocialservice.getConfig().setPlatformOrder(new SHARE_MEDIA[] {
            SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS
        });
        umsocialservice.getConfig().setPlatforms(new SHARE_MEDIA[] {
            SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS
        });
        SinaShareContent sinasharecontent = new SinaShareContent();
        // Sina text is a fixed announcement with shareUrl appended at the end.
        sinasharecontent.setShareContent((new StringBuilder("#\u6211\u53D8\u8EAB\u4E86\uFF01# \u7279\u5927\u559C\u8BAF\uFF01\u7279\u5927\u559C\u8BAF\uFF01\u6211\u5DF2\u7ECF\u53D8\u8EAB\u4E3A\u51C6\u5988\u5988\uFF0C\u4ECE\u7814\u7A76\u751FAPP\u6BD5\u4E1A\u4E86\uFF01\u611F\u8C22@ExampleApp \u5728\u5907\u5B55\u65E5\u5B50\u91CC\u7684\u966A\u4F34\uFF0C\u63A8\u8350\u7ED9\u5927\u5BB6\uFF0C\u9020\u798F\u66F4\u591A\u7684\u672A\u51C6\u5988\u5988\uFF01 ")).append(shareUrl).toString());
        // The inflated card's text view gets the stored pregnant_key value, or the given default
        // when the key is absent, and is then drawn to a bitmap for the Sina post.
        View view = View.inflate(activity, 0x7f030064, null);
        ((TextView)view.findViewById(0x7f090296)).setText(PreferenceStore.getInstance().getStringWithDefault("pregnant_key", ""));
        sinasharecontent.setShareImage(new UMImage(activity, drawViewToBitmap(view)));
        umsocialservice.setShareMedia(sinasharecontent);
        // Registers WeChat with the app id and shareUrl as the link target before its content is
        // attached.
        umsocialservice.getConfig().supportWXPlatform(activity, "YOUR_WECHAT_APP_ID", shareUrl);
        WeiXinShareContent weixinsharecontent = new WeiXinShareContent();
        // WeChat and Moments reuse the same fixed text, while SMS below has its own.
        weixinsharecontent.setShareContent((new StringBuilder("\u5949\u5929\u627F\u5B55\uFF0C\u662D\u544A\u5929\u4E0B\uFF1A\u6211\u6709\u5B9D\u5B9D\u4E86\uFF01\u7279\u63A8\u8350\u5907\u5B55\u795E\u5668\u4E00\u679A\uFF01")).append(shareUrl).toString());
        umsocialservice.setShareMedia(weixinsharecontent);
        umsocialservice.getConfig().supportWXCirclePlatform(activity, "YOUR_WECHAT_APP_ID", shareUrl);
        CircleShareContent circleshareContent = new CircleShareContent();
        circleshareContent.setShareContent((new StringBuilder("\u5949\u5929\u627F\u5B55\uFF0C\u662D\u544A\u5929\u4E0B\uFF1A\u6211\u6709\u5B9D\u5B9D\u4E86\uFF01\u7279\u63A8\u8350\u5907\u5B55\u795E\u5668\u4E00\u679A\uFF01")).append(shareUrl).toString());
        umsocialservice.setShareMedia(circleshareContent);
        SmsShareContent smssharecontent = new SmsShareContent();
        smssharecontent.setShareContent((new StringBuilder("\u5949\u5929\u627F\u5B55\uFF0C\u662D\u544A\u5929\u4E0B\uFF1A\u672C\u4EBA\u6B63\u5F0F\u5347\u7EA7\u4E3A\u51C6\u5988\u5988\uFF0C\u7279\u6B64\u5E7F\u800C\u544A\u4E4B\uFF01\u8C22\u8001\u516C\u52AA\u529B\uFF0C\u8C22\u4EB2\u53CB\u5173\u5FC3\uFF01\u5E76\u63A8\u8350\u5907\u5B55\u795E\u5668\u2014\u2014\u201C\u7814\u7A76\u751F\u201DAPP\uFF0C\u70B9\u51FB\u4E0B\u8F7D\uFF1A")).append(shareUrl).toString());
        umsocialservice.setShareMedia(smssharecontent);
        umsocialservice.openShare(activity, false);
    }

    /**
     * Shares one tip: title and content go into every platform's text and into the rendered card,
     * and email is added as a fifth platform.
     */
    public static void shareKnowledge(Activity activity, String title, String content)
    {
        UMSocialService umsocialservice = UMServiceFactory.getUMSocialService("tieshi", RequestType.SOCIAL);
        umsocialservice.getConfig().setPlatformOrder(new SHARE_MEDIA[] {
            SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL
        });
        umsocialservice.getConfig().setPlatforms(new SHARE_MEDIA[] {
            SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL
        });
        SinaShareContent sinasharecontent = new SinaShareContent();
        sinasharecontent.setShareContent((new StringBuilder("#\u5B55\u6C14\u52A0\u5206# \u539F\u6765\u8981\u8FC5\u901F\u5B55\u4E0A\u4E00\u4E2A\u5065\u5EB7\u7684\u5B9D\u5B9D\u8FD8\u6709\u8FD9\u4E48\u5927\u7684\u5B66\u95EE\uFF0C\u77E5\u8BC6\u52A0\u5206\uFF0C\u5B55\u6C14\u4E5F\u52A0\u5206\uFF01\u4E0B\u8F7D\u7814\u7A76\u751FAPP\uFF0C\u4E00\u8D77\u7814\u7A76\u600E\u4E48\u751F(,,\u2022 \u25BD \u2022,,)@ExampleApp  ")).append(shareUrl).toString());
        // Its two text views receive title and content before rendering; the measure is
        // unconstrained, so longer text yields a larger bitmap.
        View view = View.inflate(activity, 0x7f030066, null);
        ((TextView)view.findViewById(0x7f09029e)).setText(title);
        ((TextView)view.findViewById(0x7f09029f)).setText(content);
        sinasharecontent.setShareImage(new UMImage(activity, drawViewToBitmap(view)));
        umsocialservice.setShareMedia(sinasharecontent);
        // The WeChat handler is kept so it can be added to the SDK after all contents are
        // attached.
        UMWXHandler umwxhandler = umsocialservice.getConfig().supportWXPlatform(activity, "YOUR_WECHAT_APP_ID", shareUrl);
        WeiXinShareContent weixinsharecontent = new WeiXinShareContent();
        // The WeChat text puts title and content on separate lines, followed by a fixed sign-off
        // and shareUrl.
        weixinsharecontent.setShareContent((new StringBuilder("\u4EB2\u7231\u7684\uFF0C\u5206\u4EAB\u7ED9\u4F60\u4E00\u6761\u6709\u7528\u7684\u5907\u5B55\u8D34\u58EB\u2014\u2014\n")).append(title).append("\n").append(content).append("\n \u8FD9\u662F\u6211\u5728\u201C\u7814\u7A76\u751F\u201DAPP\u4E0A\u770B\u5230\u7684\uFF0C\u4F60\u4E5F\u4E0B\u8F7D\u4E00\u4E2A\u5427\uFF01\u4E48\u4E48\u54D2\uFF01\n").append(shareUrl).toString());
        umsocialservice.setShareMedia(weixinsharecontent);
        UMWXHandler circleHandler = umsocialservice.getConfig().supportWXCirclePlatform(activity, "YOUR_WECHAT_APP_ID", shareUrl);
        CircleShareContent circleshareContent = new CircleShareContent();
        // The Moments text differs: shareUrl follows the fixed heading right away, before title
        // and content.
        circleshareContent.setShareContent((new StringBuilder("\u2606\u2606\u2606\u2606\u5907\u5B55\u77E5\u8BC6\u2606\u2606\u2606\u2606\u2606\u6765\u81EA\u201C\u7814\u7A76\u751F\u201DAPP ")).append(shareUrl).append("\n").append(title).append("\n").append(content).append("\n").toString());
        umsocialservice.setShareMedia(circleshareContent);
        // Both handlers are added to the SDK only now, after the contents are set; the Moments
        // handler is first flagged with setToCircle(true) so it posts to Moments rather than a
        // chat.
        umwxhandler.addToSocialSDK();
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
        SmsShareContent smssharecontent = new SmsShareContent();
        // SMS and email texts put the title and then the content between fixed phrases, and end
        // with shareUrl.
        smssharecontent.setShareContent((new StringBuilder("\u4EB2\u7231\u7684\uFF0C\u5FEB\u6765\u957F\u5907\u5B55\u77E5\u8BC6\uFF01\u3010")).append(title).append("\u3011").append(content).append(" \u672C\u77E5\u8BC6\u6765\u81EA\u6211\u6B63\u5728\u7528\u7684\u5907\u5B55APP\u201C\u7814\u7A76\u751F\u201D\uFF0C\u4F60\u4E5F\u6765\u7528\u5427\uFF01").append(shareUrl).toString());
        umsocialservice.setShareMedia(smssharecontent);
        MailShareContent mailsharecontent = new MailShareContent();
        mailsharecontent.setShareContent((new StringBuilder("\u4EB2\u7231\u7684\uFF0C\u5FEB\u6765\u957F\u5907\u5B55\u77E5\u8BC6\uFF01\u3010")).append(title).append("\u3011").append(content).append("\u672C\u77E5\u8BC6\u6765\u81EA\u6211\u6B63\u5728\u7528\u7684\u5907\u5B55APP\u201C\u7814\u7A76\u751F\u201D\uFF0C\u4F60\u4E5F\u6765\u7528\u5427\uFF01").append(shareUrl).toString());
        umsocialservice.setShareMedia(mailsharecontent);
        umsocialservice.openShare(activity, false);
    }

    /**
     * A mutable link appended to every share text and given to the WeChat handlers as the target
     * URL; reassigning it changes all later shares.
     */
    public static String shareUrl = "http://share.example/";

}
