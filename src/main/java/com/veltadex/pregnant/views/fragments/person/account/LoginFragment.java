/*
 * Logs a user in with email and password. onCreateView reads the "type" and "back" arguments,
 * hides the register and back controls when type is 0, routes the clickable ids to onClick,
 * attaches the clear-button watchers and creates the LoginHandler. Submit validates the input and
 * calls UserAccount.login with a LoginResultCallback. On success, LoginResultCallback either pops
 * back or shows the progress popup and starts a record sync. The sync runs through
 * LoginSyncCallback and LoginSyncRunnable, which posts message 1 to handler to open RootActivity.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.util.EmailValidator;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.fragments.person.PregnancyPrepareFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * LoginFragment 用于用户登陆
 */
public final class LoginFragment extends Fragment implements OnClickListener {
	private EditText emailInput;
	private EditText passwordInput;
	private View progressView;
	/**
	 * This stays null until showProgress runs. LoginHandler and LoginSyncCallback dismiss it
	 * through this package-private field.
	 */
	PopupWindow progressPopup;
	/**
	 * Every id must exist in fragment_account_login, because each lookup result gets
	 * setOnClickListener without a null check.
	 */
	private static final Integer[] clickIds = { R.id.accounts_login_email_clear,
			R.id.accounts_login_password_clear, R.id.accounts_login_password_forget,
			R.id.accounts_login_submit, R.id.accounts_login_back_icon, R.id.accounts_login_register};
	/**
	 * Read from the "type" argument. A value of 0 hides the register link, the back icon and the
	 * vertical bar.
	 */
	private int flowType ;
    
	/**
	 * Set by LoginResultCallback.onUpdate from the first result row's "error_code".
	 */
	String errorCode;
	/**
	 * Shared with LoginEmailWatcher and LoginPasswordWatcher, which find their clear buttons
	 * through it.
	 */
	View rootView;
	/**
	 * Created in onCreateView. LoginSyncRunnable posts to it from a background thread.
	 */
	Handler handler;
	/**
	 * Read from the "back" argument. A value of 0 makes back and a successful login pop the stack.
	 * Any other value makes back open PregnancyPrepareFragment and makes a successful login sync
	 * records.
	 */
	int backToStack;
	/**
	 * 0 means idle and 1 means a login request is outstanding. onClick sets it to 1, and every
	 * LoginResultCallback method resets it to 0.
	 */
	int submitting = 0;

	/**
	 * The framework recreates fragments through this constructor. Arguments must still be supplied
	 * before display, because onCreateView reads them without a null check.
	 */
	public LoginFragment() {
	}

	/**
	 * flowType 0 hides the register and back controls. backToStack selects how the screen is left
	 * after login and on back. Both are kept in the arguments and read in onCreateView.
	 */
	public LoginFragment(int type, int back) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("back", back);
		setArguments(args);
	}

	/**
	 * Builds a non-dismissable popup from progress_popup, sets its sync text and centres it over
	 * rootView. It is called from LoginResultCallback.onSuccess and closed by LoginHandler or
	 * LoginSyncCallback.
	 */
	public final void showProgress() {
		try {
			progressView = LayoutInflater.from(getActivity()).inflate(
					R.layout.progress_popup, null);
		} catch (Exception ex) {
		}
		progressPopup = new PopupWindow(progressView,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT, false);
		TextView textView = (TextView) progressView
				.findViewById(R.id.progress_popup_text);
		textView.setText(" 数据同步中... ");
		progressPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

		// Settings changed after showAtLocation reach the already visible window only through
		// update().
		progressPopup.setOutsideTouchable(false);
		progressPopup.setAnimationStyle(android.R.style.Widget_ProgressBar);
		progressPopup.update();
		progressPopup.setTouchable(true);
		progressPopup.setFocusable(true);
	}

	@Override
	public final void onClick(View button) {
		switch (button.getId()) {
		case R.id.accounts_login_email_clear:
			emailInput.setText(null);
			break;
		case R.id.accounts_login_password_clear:
			passwordInput.setText(null);
			break;
		// Replaces this fragment in its own container. The back-stack entry lets back return to
		// the login screen.
		case R.id.accounts_login_register:
			RegisterFragment regFragment = new RegisterFragment();
			getActivity().getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
							R.anim.slide_in_left, R.anim.slide_out_left)
					.addToBackStack(null).replace(getId(), regFragment)
					.addToBackStack(null).commit();
			break;
		case R.id.accounts_login_back_icon:
			// With 0, back pops to the previous screen. Otherwise it moves forward to
			// PregnancyPrepareFragment and adds a new back-stack entry.
			if (this.backToStack == 0) {
				getActivity().getSupportFragmentManager().popBackStack();
			} else {
				PregnancyPrepareFragment tipsFragment = new PregnancyPrepareFragment();

				getActivity().getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
								R.anim.slide_in_left, R.anim.slide_out_left)
						.replace(R.id.fragment_container, tipsFragment)
						.addToBackStack(null).commit();
			}

			break;
		case R.id.accounts_login_password_forget:
			ForgotPasswordFragment forgotFragment = new ForgotPasswordFragment();
			// The target container depends on backToStack: home_frame when it is 0,
			// fragment_container otherwise.
			if (backToStack == 0) {
				getActivity().getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
								R.anim.slide_in_left, R.anim.slide_out_left)
						.replace(R.id.home_frame, forgotFragment)
						.addToBackStack(null).commit();
				
			} else {
				getActivity().getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
								R.anim.slide_in_left, R.anim.slide_out_left)
						.replace(R.id.fragment_container, forgotFragment)
						.addToBackStack(null).commit();
			}
			break;
		case R.id.accounts_login_submit:
			String email = emailInput.getText().toString();
			String password = passwordInput.getText().toString();
			RecordDialogs dialogs = new RecordDialogs();
			EmailValidator validator = new EmailValidator();
			// The checks run in order: empty email, bad format, then empty password, and the first
			// failure shows a dialog and stops. For example, an empty email with an empty password
			// reports only the email.
			if (email.length() == 0) {
				dialogs.showMessageDialog(getActivity(), "邮箱为空", "错误提示");
			} else if (email.length() != 0 && !validator.isValid(email)) {
				dialogs.showMessageDialog(getActivity(), "邮箱格式错误", "错误提示");
			} else {
				if (email.length() != 0 && validator.isValid(email) && password.length() == 0) {
					dialogs.showMessageDialog(getActivity(), "密码为空", "错误提示");
				} else {
					// A second tap while a request is outstanding is ignored. The flag is cleared
					// by onUpdate, onSuccess or onFailure in LoginResultCallback.
					if (submitting == 0) {
						submitting = 1;
						UserAccount.getInstance().login(email, password,
								new LoginResultCallback(this));
					}
				}
			}

			break;

		}
	}
	
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		flowType = getArguments().getInt("type");
		this.backToStack = getArguments().getInt("back");
		rootView = inflater.inflate(R.layout.fragment_account_login, null, false);
		// The listener returns true for every touch, so touches do not fall through to views
		// beneath this screen.
		rootView.setOnTouchListener(new LoginTouchListener(this));
		if (flowType == 0) {
			rootView.findViewById(R.id.accounts_login_register).setVisibility(View.GONE);
			rootView.findViewById(R.id.accounts_login_back_icon).setVisibility(View.GONE);
			rootView.findViewById(R.id.accounts_vertical_bar).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.accounts_login_register).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.accounts_login_back_icon).setVisibility(View.VISIBLE);
		}

		// initialize email field
		emailInput = (EditText) rootView.findViewById(R.id.accounts_login_email_input);
		// initialize password field
		passwordInput = (EditText) rootView.findViewById(R.id.accounts_login_password_input);
		for (int id : clickIds) {
			View clickButton = rootView.findViewById(id);
			clickButton.setOnClickListener(this);
		}
		emailInput.addTextChangedListener(new LoginEmailWatcher(this));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
		// Created on the UI thread, so the message LoginSyncRunnable sends from its worker thread
		// is handled on the UI thread.
		handler = new LoginHandler(this);

		return rootView;
	
    }

	@Override
	public final void onPause() {
		super.onPause();
		// Must use the same page name as onResume.
		MobclickAgent.onPageEnd("login");
	}
	

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("login");
	}

}
