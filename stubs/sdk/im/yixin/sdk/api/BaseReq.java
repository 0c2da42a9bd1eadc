// Stand-in for the Yixin SDK's base request (no Yixin app here): a request with no fields of its own.
package im.yixin.sdk.api;

import android.os.Bundle;

public abstract class BaseReq {

    public void toBundle(Bundle bundle) {
    }

    public void fromBundle(Bundle bundle) {
    }

    public abstract boolean checkValid();
}
