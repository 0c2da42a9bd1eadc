/*
 * Runs after the welcome screen's delay and chooses the next screen. Logged-in users, or anyone
 * whose "has_guide" preference is nonzero, go straight to the root activity. Everyone else gets a
 * guide fragment swapped into the welcome layout.
 */
package com.veltadex.pregnant.views.activitys;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.views.fragments.person.GuideFragment;

/** @explain 先有指引，后进入root */
final class GuideOrRootTask implements Runnable {
   final WelcomeActivity activity;

   GuideOrRootTask(final WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // RootActivity.onCreate stores has_guide as 1, so once the root screen has opened, the guide
      // is skipped on later launches even when logged out.
      if (UserAccount.getInstance().isLoggedIn() || PreferenceStore.getInstance().getInt("has_guide", 0) != 0) {
         activity.goToRoot();
      } else {
         final GuideFragment guideFragment = new GuideFragment(0);
         final FragmentManager fm = activity.getSupportFragmentManager();
         final FragmentTransaction ft = fm.beginTransaction().setCustomAnimations(R.anim.zoom_add_fade, R.anim.fadeout);

         ft.replace(R.id.welcome_guide, guideFragment);
         ft.commit();
      }
   }
}
