// Stand-in for the Umeng update SDK (no update server here): every check answers "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

    /** The status UmengUpdateListener gets when there is no newer version. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /**
     * Callers set the listener right after this call, so the answer is posted on the main looper
     * and goes to the listener set by then.
     */
    public static void update(Context context) {
        // The real agent checks its server in the background; here the listener is called only
        // once the main looper runs this posted task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Nothing to pop up: the check never finds an update. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    /** Never reached here (only called for status 0); shows nothing. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
