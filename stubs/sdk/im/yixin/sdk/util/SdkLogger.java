// Stand-in for the Yixin SDK's logger: writes to the Android log.
package im.yixin.sdk.util;

import android.util.Log;

public final class SdkLogger {

    private static final SdkLogger instance = new SdkLogger();

    private SdkLogger() {
    }

    public static SdkLogger getInstance() {
        return instance;
    }

    public void log(Class<?> caller, Class<?> subject, String message) {
        Log.w("YixinSDK", caller.getSimpleName() + " (" + subject.getSimpleName() + "): " + message);
    }
}
