/*
 * Registration page: collects email, username and password and keeps the submit button enabled
 * only while all three are filled and the agreement is checked. onCreateView binds the fields and
 * routes each id in clickIds to onClick. It also attaches PasswordToggleListener,
 * AgreementToggleListener and one RegisterButtonWatcher per field, and these helpers read and
 * write the package-visible fields here. The submit click validates email format and password
 * length before calling UserAccount.register. RegisterCallback then resets submitting and, on
 * success, calls openNextStep.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.EmailValidator;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.fragments.person.account.UserDetailFragment;

/**
 * 注册fragment.
 * 
 * @file RegisterFragment.java
 *
 */
public final class RegisterFragment extends Fragment implements
    View.OnClickListener {

  /**
   * Each id is looked up in the inflated layout and routed to onClick, so an id added here needs a
   * case in onClick and must exist in register_page. Otherwise findViewById returns null and the
   * listener call throws.
   */
  private static final Integer[] clickIds = { 2131296880,
    R.id.register_passwd_hint_more_textview, R.id.register_passwd_hint_more_imageview,
      R.id.privacy_layout, R.id.register_button_layout };

  EditText emailInput;
  EditText usernameInput;
  EditText passwordInput;

  ImageView passwordToggle;
  ImageView agreementToggle;

  /**
   * passwordHidden starts true to match the masked field. agreementChecked starts true, so the
   * button can be enabled as soon as all three fields have text.
   */
  boolean passwordHidden = true;
  boolean agreementChecked = true;

  /**
   * 当前页面是否正在提交数据.
   */
  int submitting = 0;


  /**
   * Replaces the main container with PregnancyPrepFragment using the same transition animations as
   * the other navigations here. It is added to the back stack, so back returns to this page.
   */
  final void openNextStep() {
	  PregnancyPrepFragment pfragment = new PregnancyPrepFragment();	
	  FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(2130968578, 2130968579, 2130968580, 2130968581).replace(R.id.MainActivity_LayoutContainer, pfragment).addToBackStack(null);
		fragmentTransaction.commit();
  }

    private void watchInput(final EditText aView, final RelativeLayout button) {

        // The three fields share one submit button, but each field gets its own watcher instance.
        final TextWatcher watcher = new RegisterButtonWatcher(this, button);

        aView.addTextChangedListener(watcher);
    }

  @Override
  public final void onClick(final View view) {

    switch (view.getId()) {
    // Matches the first id in clickIds and goes back one back stack entry.
    case 2131296880:
    	this.getActivity().getSupportFragmentManager().popBackStack();
      break;

    case R.id.register_button_layout: {
      final String email = this.emailInput.getText().toString();
      final String username = this.usernameInput.getText().toString();
      final String passwd = this.passwordInput.getText().toString();

      final RecordDialogs dialogs = new RecordDialogs();
      new EmailValidator();
      
      //检查邮箱是否符合规范.
      if (!EmailValidator.isValid(email)) {
        dialogs.showMessageDialog(this.getActivity(), "邮箱格式不对", 
            this.getActivity().getString(R.string.dialog_title));
      } else if (passwd.length() < 6 || passwd.length() > 16) {
        // Example: a 5-character or a 17-character password ends up here; lengths 6 through 16 go
        // on to submit.
        dialogs.showMessageDialog(this.getActivity(), "密码长度为6到16个字符", 
            this.getActivity().getString(R.string.dialog_title));
      } else {
        
        // submitting becomes 1 before the request, so repeated taps do nothing until one of
        // RegisterCallback's three callbacks sets it back to 0.
        if (this.submitting == 0) {
          this.submitting = 1;

          UserAccount.getInstance().register(email, username, passwd,
              new RegisterCallback(this, dialogs));
        }
      }

      break;
    }
    
    case R.id.register_passwd_hint_more_textview:
      // The text hint opens the next step directly, without registering.
      this.openNextStep();
      break;

    case R.id.register_passwd_hint_more_imageview:
      final UserDetailFragment detail = new UserDetailFragment();
      FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(2130968578, 2130968579, 2130968580, 2130968581).replace(R.id.MainActivity_LayoutContainer, detail).addToBackStack(null);
		fragmentTransaction.commit();
      break;
           
    case R.id.privacy_layout:
        final PrivacyFragment privacy = new PrivacyFragment();
        FragmentManager privacyManager = this.getActivity().getSupportFragmentManager();
  		FragmentTransaction privacyTransaction = privacyManager.beginTransaction().setCustomAnimations(2130968578, 2130968579, 2130968580, 2130968581).replace(R.id.MainActivity_LayoutContainer, privacy).addToBackStack(null);
  		privacyTransaction.commit();
    	break;
    default:
      break;
    }

  }

  @Override
  public final View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {

    // Inflated with no parent, so the root's layout_ attributes in register_page are not applied.
    final View view = inflater.inflate(R.layout.register_page, null, false);

    // RegisterTouchListener consumes every touch on the root, so taps do not reach the page
    // underneath.
    view.setOnTouchListener(new RegisterTouchListener(this));

    // The login header that is part of the shared layout is hidden on this page.
    view.findViewById(R.id.subtab_header_login).setVisibility(View.GONE);

    this.emailInput = (EditText) view.findViewById(R.id.register_email_input);
    this.usernameInput = (EditText) view.findViewById(R.id.register_username_input);
    this.passwordInput = (EditText) view.findViewById(R.id.register_password_input);

    this.passwordToggle = (ImageView) view.findViewById(R.id.register_passwd_toggle);
    this.agreementToggle=(ImageView) view.findViewById(R.id.register_agreement_toggle);

    for (Integer id : RegisterFragment.clickIds) {
      view.findViewById(id).setOnClickListener(this);
    }

    /*
     * 密码显示/隐藏到按钮的监听
     */
    this.passwordToggle.setOnClickListener(new PasswordToggleListener(this));


    /*
     * 同意服务条款的checkbox监听.
     * 
     */
    this.agreementToggle.setOnClickListener(new AgreementToggleListener(this, view));
    
    // All three watchers target the same submit button, so the button's state always reflects the
    // latest check across the fields.
    this.watchInput(
        this.emailInput,
        (RelativeLayout) view.findViewById(R.id.register_button_layout));
    this.watchInput(
        this.usernameInput,
        (RelativeLayout) view.findViewById(R.id.register_button_layout));
    this.watchInput(
        this.passwordInput,
        (RelativeLayout) view.findViewById(R.id.register_button_layout));
    
    return view;
  }//onCreateView()

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();

    MobclickAgent.onPageStart("regist");
  }

  @Override
  public final void onPause() {
    super.onPause();

    MobclickAgent.onPageEnd("regist");
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final void onStop() {
    super.onStop();
  }

}
