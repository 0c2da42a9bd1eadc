package im.yixin.sdk.api;

import android.widget.Toast;

final class UpgradeToastTask implements Runnable {
   final ApiHost apiHost;

   UpgradeToastTask(ApiHost host) {
      this.apiHost = host;
   }

   @Override
   public final void run() {
      // The application context keeps the toast from holding an activity.
      Toast.makeText(this.apiHost.context.getApplicationContext(), "您的易信版本过低，请先升级!", Toast.LENGTH_SHORT).show();
      this.apiHost.handleLowVersion();
   }
}
