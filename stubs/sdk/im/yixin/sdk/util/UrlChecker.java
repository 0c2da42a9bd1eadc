// Stand-in for the Yixin SDK's URL helper.
package im.yixin.sdk.util;

public final class UrlChecker {

    private UrlChecker() {
    }

    public static boolean isEmpty(String url) {
        return url == null || url.trim().length() == 0;
    }
}
