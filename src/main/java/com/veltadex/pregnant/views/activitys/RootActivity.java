/*
 * Main screen of the app: a four-tab host driven by a radio group, a cover image over the content,
 * and a numeric lock layer shown whenever a "perword" hash is stored. onCreate builds the tabs and
 * stores the screen metrics. It registers a RootHandler under "root_activity" so messages 900 and
 * 6001 can hide the lock and the cover image, and starts the Umeng update check. onResume resets
 * the password field, reattaches PasswordWatcher and schedules ShowKeyboardTask. Tab clicks arrive
 * in onCheckedChanged, which switches the tab, swaps the button backgrounds and messages some
 * fragments.
 */
package com.veltadex.pregnant.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;

/** @explain 应用主Activity */

public class RootActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

   /** 数字锁界面 根视图 */
   RelativeLayout lockLayer;
   /** 输入数字密码 */
   EditText passwordInput;
   /** 覆盖图片 */
   ImageView adImage;
   /** 忘记密码 */
   private TextView forgotPassword;

   /** 用于数字锁密码指示的点显示 */
   static Integer[] passwordDotIds = new Integer[] { R.id.lock_password_fist_dot, R.id.lock_password_second_dot,
            R.id.lock_password_third_dot, R.id.lock_password_forth_dot };

   /** 标签按钮组 */
   private RadioGroup tabGroup;
   /** tab切换 */
   private TabHost tabHost;

   /** handler */
   private Handler handler;

   /** 标签名 */
   private String homeTag = "home";
   /**
    * Each tag names both a TabHost tab and its indicator text, and onCheckedChanged selects tabs
    * by these same strings, so they must stay in step.
    */
   private String bbtTag = "bbt";
   private String forumTag = "forum";
   private String settingTag = "setting";

   int currentIndex = 0;

   /** passwordWatcher */
   TextWatcher passwordWatcher;

   String[] extras;

   /**
    * Set to this in onCreate; RootUpdateListener reads it to show the update dialog.
    */
   Context context;

   /**
    * The watcher is built once per instance, so onResume can remove and add back the same object
    * on every resume without stacking duplicate listeners.
    */
   public RootActivity() {
      extras = new String[2];
      passwordWatcher = new PasswordWatcher(this);
   }

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      context = this;
      // Also here, since RootActivity can start without WelcomeActivity (a notification tap).
      AppEnvironment.getInstance().initDeviceInfo(this);

      setContentView(R.layout.activity_root);

      // 存入用户不需要第一次跳转步骤
      PreferenceStore.getInstance().putInt("has_guide", 1);

      // Width and height are in pixels, density is the float scale factor and densityDpi the
      // integer dpi; all four are logged and then saved under the SCREEN* preference keys.
      final DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      Log.i("PXUtil", "SCREENWIDTH >>> " + dm.widthPixels);
      Log.i("PXUtil", "SCREENHEIGHT >>> " + dm.heightPixels);
      Log.i("PXUtil", "SCREENDENSITY >>> " + dm.density);
      Log.i("PXUtil", "SCREENDENSITYDPI >>> " + dm.densityDpi);

      PreferenceStore.getInstance().putInt("SCREENWIDTH", dm.widthPixels);
      PreferenceStore.getInstance().putInt("SCREENHEIGHT", dm.heightPixels);
      PreferenceStore.getInstance().putFloat("SCREENDENSITY", dm.density);
      PreferenceStore.getInstance().putInt("SCREENDENSITYDPI", dm.densityDpi);

      tabGroup = (RadioGroup) findViewById(R.id.root_radioGroup);
      tabHost = (TabHost) findViewById(android.R.id.tabhost);
      lockLayer = (RelativeLayout) findViewById(R.id.root_lock_layer);
      // Touches on the lock layer go to FocusTouchListener, which calls showKeyboard and consumes
      // them, so the tab content under the lock cannot be reached.
      lockLayer.setOnTouchListener(new FocusTouchListener(this));

      tabGroup.setOnCheckedChangeListener(this);
      // setup() must run before any addTab when the TabHost is found with findViewById rather than
      // being hosted by a TabActivity.
      tabHost.setup();

      handler = new RootHandler(this);

      // The handler is registered by name so other code can post to it through HandlerRegistry;
      // RootHandler acts on codes 900 and 6001.
      HandlerRegistry.getInstance().register("root_activity", handler);

      final TabHost.TabSpec spec1 = tabHost.newTabSpec(homeTag);
      final TabHost.TabSpec spec2 = tabHost.newTabSpec(bbtTag);
      final TabHost.TabSpec spec3 = tabHost.newTabSpec(forumTag);
      final TabHost.TabSpec spec4 = tabHost.newTabSpec(settingTag);

      // Each tab's content is a view already in the layout, and the indicator text is simply the
      // tag.
      spec1.setIndicator(homeTag).setContent(R.id.main_container_activity_his);
      spec2.setIndicator(bbtTag).setContent(R.id.main_container_activity_bbt);
      spec3.setIndicator(forumTag).setContent(R.id.main_container_activity_forum);
      spec4.setIndicator(settingTag).setContent(R.id.main_container_activity_more);

      // Tabs are added in home, bbt, forum, setting order; the first tab added becomes current,
      // which matches the home button highlighted just below.
      tabHost.addTab(spec1);
      tabHost.addTab(spec2);
      tabHost.addTab(spec3);
      tabHost.addTab(spec4);

      // 默认选中首页标签
      ((RadioButton) tabGroup.findViewById(R.id.enonce_tabnav_his)).setBackgroundResource(R.drawable.bg_tab_content_his_on);

      adImage = (ImageView) findViewById(R.id.ad_image);
      // The cover image consumes every touch, blocking the content below until a 6001 message
      // hides it.
      adImage.setOnTouchListener(new ConsumeTouchListener(this));

      // The image is loaded under the key "mark", the same key RootHandler passes to
      // ImageViewRecycler.recycle when it removes the image.
      ImageViewRecycler.showResourceImage("mark", this, adImage, R.drawable.mark);
      adImage.setVisibility(View.VISIBLE);

      // 自动更新
      UmengUpdateAgent.update(this);
      // Update results arrive at RootUpdateListener, which shows the Umeng dialog only for status
      // 0.
      UmengUpdateAgent.setUpdateListener(new RootUpdateListener(this));
   }

   /*
    * (非 Javadoc) 方法名：showKeyboard
    * @说明: 展示键盘
    */
   public final void showKeyboard() {
      // Works in two steps: without focus it only requests focus on the field. With focus held and
      // the window's soft input mode unspecified, it asks InputMethodManager to show the keyboard.
      // With focus held and any other mode, it does nothing.
      if (passwordInput.hasFocus()) {
         if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            final InputMethodManager imm = (InputMethodManager) passwordInput.getContext().getSystemService(
                     Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordInput, 0);
         }
      } else {
         passwordInput.requestFocus();
      }

   }

   /*
    * (非 Javadoc) 方法名：onCheckedChanged
    * @说明: 标签变化监听
    * @param group 组
    * @param checkedId 选中id
    */
   @Override
   public void onCheckedChanged(final RadioGroup group, final int checkedId) {
      // Each branch selects its tab by tag and resets all four button backgrounds, so only the
      // chosen button uses its "on" image. The home button has its own "off" image, while the
      // others go back to their plain image.
      switch (checkedId) {
         case R.id.enonce_tabnav_his:

            tabHost.setCurrentTabByTag(homeTag);

            ((RadioButton) group.findViewById(R.id.enonce_tabnav_his)).setBackgroundResource(R.drawable.bg_tab_content_his_on);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_plan)).setBackgroundResource(R.drawable.bg_tab_content_plan);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_forum)).setBackgroundResource(R.drawable.bg_tab_content_family);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_more)).setBackgroundResource(R.drawable.bg_tab_content_myccount);

            // The home fragment is sent 1000 and then 5002 through HandlerRegistry; the plan and
            // more tabs send no messages.
            HandlerRegistry.getInstance().sendMessage("fragment_home", 1000);
            HandlerRegistry.getInstance().sendMessage("fragment_home", 5002);

            break;

         case R.id.enonce_tabnav_plan:

            tabHost.setCurrentTabByTag(bbtTag);

            ((RadioButton) group.findViewById(R.id.enonce_tabnav_his)).setBackgroundResource(R.drawable.bg_tab_content_his_off);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_plan)).setBackgroundResource(R.drawable.bg_tab_content_plan_on);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_forum)).setBackgroundResource(R.drawable.bg_tab_content_family);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_more)).setBackgroundResource(R.drawable.bg_tab_content_myccount);

            break;
         case R.id.enonce_tabnav_forum:

            tabHost.setCurrentTabByTag(forumTag);
            // The forum fragment is sent 3000 before the button backgrounds are updated.
            HandlerRegistry.getInstance().sendMessage("fragment_forum", 3000);

            ((RadioButton) group.findViewById(R.id.enonce_tabnav_his)).setBackgroundResource(R.drawable.bg_tab_content_his_off);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_plan)).setBackgroundResource(R.drawable.bg_tab_content_plan);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_forum)).setBackgroundResource(R.drawable.bg_tab_content_family_on);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_more)).setBackgroundResource(R.drawable.bg_tab_content_myccount);

            break;
         case R.id.enonce_tabnav_more:

            tabHost.setCurrentTabByTag(settingTag);

            ((RadioButton) group.findViewById(R.id.enonce_tabnav_his)).setBackgroundResource(R.drawable.bg_tab_content_his_off);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_plan)).setBackgroundResource(R.drawable.bg_tab_content_plan);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_forum)).setBackgroundResource(R.drawable.bg_tab_content_family);
            ((RadioButton) group.findViewById(R.id.enonce_tabnav_more)).setBackgroundResource(R.drawable.bg_tab_content_myccount_on);

            break;

         // Unknown ids change neither the tab nor the backgrounds.
         default:
            break;
      }
   }

   @Override
   protected void onDestroy() {
      Logger.logInfo("RootActivity", "  ***onDestroy*** ");
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      Logger.logInfo("RootActivity", "  ***pause*** ");
      super.onPause();
      // The Umeng session pause is recorded after the activity's own pause.
      MobclickAgent.onPause(this);
   }

   @Override
   protected void onResume() {
      Logger.logInfo("RootActivity", "  onResume()  ");

      // An empty stored hash means no lock. Any non-empty value shows the lock layer again on
      // every resume, including a return from the background.
      final String perword = PreferenceStore.getInstance().getStringWithDefault("perword", "");

      if (perword.length() != 0) {

         lockLayer.setVisibility(View.VISIBLE);

         forgotPassword = (TextView) findViewById(R.id.forgot_password);
         // The forgot-password text is looked up and wired to OpenLoginListener each time the lock
         // is shown.
         forgotPassword.setOnClickListener(new OpenLoginListener(this));

         passwordInput = (EditText) findViewById(R.id.lock_password_input);
         // Detached while the field is reset; attached again below, once, whatever the resumes.
         passwordInput.removeTextChangedListener(passwordWatcher);
         passwordInput.setText("");

         // The dots are cleared here by hand because the watcher is detached while the text is
         // reset, so it cannot redraw them.
         for (int i = 0; i < passwordDotIds.length; i++) {
            findViewById(passwordDotIds[i]).findViewById(R.id.dot_on).setVisibility(View.GONE);
         }

         passwordInput.addTextChangedListener(passwordWatcher);

         // Focus in touch mode must be allowed for requestFocus to succeed while the device is in
         // touch mode.
         passwordInput.setFocusable(true);
         passwordInput.setFocusableInTouchMode(true);
         passwordInput.requestFocus();

         final Timer timer = new Timer();
         // The keyboard is shown 500 ms later by a ShowKeyboardTask on a java.util.Timer; a new
         // Timer is created on each resume that shows the lock.
         timer.schedule(new ShowKeyboardTask(this), 500);
      }

      super.onResume();
      MobclickAgent.onResume(this);
   }

   @Override
   protected void onStart() {

      super.onStart();
   }

   @Override
   protected void onStop() {
      Logger.logInfo("RootActivity", "  ***stop*** ");
      super.onStop();
   }
}
