// Stand-in for the Yixin SDK's message payload. toBundle writes the payload into the bundle.
package im.yixin.sdk.api;

import android.os.Bundle;

public abstract class MediaObject {

    public abstract void toBundle(Bundle bundle);

    public abstract boolean checkValid();
}
