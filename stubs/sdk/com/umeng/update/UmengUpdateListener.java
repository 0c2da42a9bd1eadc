// Stand-in for the Umeng update SDK's listener. Status 0 = update available, 1 = none, 2 = no network, 3 = timeout.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
