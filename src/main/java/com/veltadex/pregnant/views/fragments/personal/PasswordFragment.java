/*
 * Privacy password settings screen. onCreateView sets up two rows, picks the lock switch's image
 * and click handler by whether the stored "perword" preference is empty, and registers a
 * PasswordHandler under "fragment_password" so message 6002 can refresh that switch later. The
 * back control pops the back stack, the reset row opens a LoginFragment, and the root consumes
 * touches.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.views.fragments.person.account.LoginFragment;
import com.umeng.analytics.MobclickAgent;

public final class PasswordFragment extends Fragment implements OnClickListener
{
	/**
	 * Rows handled by onClick; only PASSWORD_RESET leads anywhere, and any other id returns
	 * without committing.
	 */
	private static Integer[] CLICK_IDS = new Integer[] { R.id.PASSWORD_APPLY,
			R.id.PASSWORD_RESET };
	/**
	 * Package-visible so PasswordHandler and the click listeners can look up the switch through
	 * it.
	 */
	View rootView;
	private Handler updateHandler;

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = View.inflate(getActivity(), R.layout.page_password, null);

		rootView.findViewById(R.id.PASSWORD_APPLY)
				.findViewById(R.id.PERSONAL_ICON)
				.setVisibility(View.GONE);
		rootView.findViewById(R.id.PASSWORD_RESET)
				.findViewById(R.id.PERSONAL_ICON)
				.setVisibility(View.GONE);
		// An empty stored password means the lock is off: show the off image and route taps to
		// SetPasswordClickListener; otherwise show the on image and route them to
		// PasswordProtectClickListener. PasswordHandler makes the same choice on 6002, so the two
		// must stay in step.
		if (PreferenceStore.getInstance()
				.getStringWithDefault("perword", "")
				.length() == 0)
		{
			rootView.findViewById(R.id.PASSWORD_APPLY)
					.findViewById(R.id.PERSONAL_SWITCH)
					.setBackgroundResource(R.drawable.privacy_switch_off);
			rootView.findViewById(R.id.PASSWORD_APPLY)
					.findViewById(R.id.PERSONAL_SWITCH)
					.setOnClickListener(new SetPasswordClickListener(this));
		}
		else
		{
			rootView.findViewById(R.id.PASSWORD_APPLY)
					.findViewById(R.id.PERSONAL_SWITCH)
					.setBackgroundResource(R.drawable.privacy_switch_on);
			rootView.findViewById(R.id.PASSWORD_APPLY)
					.findViewById(R.id.PERSONAL_SWITCH)
					.setOnClickListener(new PasswordProtectClickListener(this));
		}

		// The switch is sized in raw pixels, 130 wide by 75 high, and the params are set again so
		// the new size takes effect.
		ViewGroup.LayoutParams pwdSwitch = rootView.findViewById(R.id.PASSWORD_APPLY)
				.findViewById(R.id.PERSONAL_SWITCH)
				.getLayoutParams();
		pwdSwitch.height = 75;
		pwdSwitch.width = 130;
		rootView.findViewById(R.id.PASSWORD_APPLY)
				.findViewById(R.id.PERSONAL_SWITCH)
				.setLayoutParams(pwdSwitch);
		((TextView) rootView.findViewById(R.id.PASSWORD_APPLY)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("密码");
		((TextView) rootView.findViewById(R.id.PASSWORD_RESET)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("修改密码");
		// Messages sent under this key reach PasswordHandler, which redraws the switch.
		updateHandler = new PasswordHandler(this);
		HandlerRegistry.getInstance().register(
				"fragment_password",
				updateHandler);
		rootView.findViewById(R.id.PASSWORD_SETTING_BACK)
				.setOnClickListener(new BackClickListener(this));
		for (int eachMenuId : CLICK_IDS)
		{
			rootView.findViewById(eachMenuId).setOnClickListener(this);
		}

		rootView.setOnTouchListener(new PasswordTouchListener(this));

		return rootView;
	}

	@Override
	public final void onClick(View view)
	{
		// Built before the switch; the default case returns and leaves it uncommitted.
		final FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(
						2130968578,
						2130968579,
						2130968580,
						2130968581);
		switch (view.getId())
		{

			case R.id.PASSWORD_RESET:

				// Reset opens the account LoginFragment (0, 0) in the shared container, on the back stack.
				transaction.replace(
						R.id.extra_fragment_container,
						new LoginFragment(0, 0));
				break;
			default:
				return;

		}
		transaction.addToBackStack(null).commit();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("personalpassword");
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("personalpassword");
	}
}
