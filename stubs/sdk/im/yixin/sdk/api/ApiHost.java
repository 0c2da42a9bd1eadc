// Stand-in for the Yixin SDK's API host (no Yixin app here, so nothing to upgrade).
package im.yixin.sdk.api;

import android.content.Context;

public class ApiHost {

    final Context context;

    public ApiHost(Context context) {
        this.context = context;
    }

    void handleLowVersion() {
    }
}
