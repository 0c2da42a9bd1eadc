/*
 * Personal center screen. onCreateView fills the profile header from stored preferences, setting
 * nickname and address when logged in and a sign-up prompt otherwise. It sets the pregnancy hint
 * from the "pregnant" preference, gives five menu rows icons and labels, and wires header areas to
 * helper listeners. onClick mostly replaces extra_fragment_container with a sub-screen on the back
 * stack, but sync and password need a logged-in user. A PersonalHandler is registered under
 * "fragment_personal" until onDestroy, and the upload popup is dismissed by SaveDialogCallback.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.fragments.person.PeriodInfoEditFragment;
import com.umeng.analytics.MobclickAgent;

public class Personal extends Fragment implements OnClickListener
{
	/**
	 * Every view that gets this fragment as click listener; the raw id listed first matches the
	 * case in onClick that opens PeriodInfoEditFragment(0).
	 */
	private static Integer[] MENU_IDS = new Integer[] { 2131296661,
			R.id.PERSONAL_MENU_MYCOUNT,
			R.id.PERSONAL_MENU_PASSWORD, R.id.PERSONAL_MENU_DATE,
			R.id.PERSONAL_MENU_HELP, R.id.PERSONAL_MENU_SETTING };
	/**
	 * Package-visible so PersonalHandler, PregnantCongratsListener and the other helpers can look
	 * up header views.
	 */
	View rootView;
	/**
	 * Progress popup for the sync upload; SaveDialogCallback dismisses it on success, failure and
	 * error.
	 */
	PopupWindow popupWindow;
	private View popupContentView;
	private Handler updateHandler;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = View.inflate(getActivity(), R.layout.page_personal, null);
		rootView.setOnTouchListener(new PersonalTouchListener(this));
		
		// When logged in, show the stored nickname and address; their defaults are null, so an
		// unset value leaves the field empty. When logged out, show the sign-up prompt, clear the
		// location, and make the nickname open login through OpenProfileListener.
		if (UserAccount.getInstance().isLoggedIn())
		{
			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_NICKNAME))
					.setText(PreferenceStore
							.getInstance()
							.getStringWithDefault(
									"nickname",
									null));
			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_LOCATION))
					.setText(PreferenceStore
							.getInstance()
							.getStringWithDefault(
									"address",
									null));
		}
		else
		{
			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_NICKNAME)).setText("注册登录账号");
			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_LOCATION)).setText(null);

			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_NICKNAME))
					.setOnClickListener(new OpenProfileListener(this));
		}
		// A missing "pregnant" preference defaults to "no"; any other stored value counts as
		// pregnant and switches the hint. PregnantCongratsListener makes the same test.
		if ("no".equals(PreferenceStore
				.getInstance()
				.getStringWithDefault("pregnant", "no")))
		{
			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_CONGRATS_HINT))
					.setText("我怀孕了");
		}
		else
		{
			((TextView) rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
					.findViewById(R.id.PERSONAL_CONGRATS_HINT))
					.setText("分享我的好孕");
		}
		rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
				.findViewById(R.id.PERSONAL_CONGRATS_CONTAINER)
				.setOnClickListener(new PregnantCongratsListener(this));
		rootView.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
				.findViewById(R.id.PERSONAL_RECORD_CONTAINER)
				.setOnClickListener(new OpenRecordListener(this));

		rootView.findViewById(R.id.PERSONAL_MENU_MYCOUNT)
				.findViewById(R.id.PERSONAL_ICON)
				.setBackgroundResource(R.drawable.mycount);
		rootView.findViewById(R.id.PERSONAL_MENU_PASSWORD)
				.findViewById(R.id.PERSONAL_ICON)
				.setBackgroundResource(R.drawable.password);
		rootView.findViewById(R.id.PERSONAL_MENU_DATE)
				.findViewById(R.id.PERSONAL_ICON)
				.setBackgroundResource(R.drawable.date);
		rootView.findViewById(R.id.PERSONAL_MENU_HELP)
				.findViewById(R.id.PERSONAL_ICON)
				.setBackgroundResource(R.drawable.help);
		rootView.findViewById(R.id.PERSONAL_MENU_SETTING)
				.findViewById(R.id.PERSONAL_ICON)
				.setBackgroundResource(R.drawable.settings);

		((TextView) rootView.findViewById(R.id.PERSONAL_MENU_MYCOUNT)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("同步我的数据");
		((TextView) rootView.findViewById(R.id.PERSONAL_MENU_PASSWORD)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("隐私密码");
		((TextView) rootView.findViewById(R.id.PERSONAL_MENU_DATE)
				.findViewById(R.id.PERSONAL_MENU_HINT))
				.setText("批量录入往日体温记录");
		((TextView) rootView.findViewById(R.id.PERSONAL_MENU_HELP)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("新手入门");
		((TextView) rootView.findViewById(R.id.PERSONAL_MENU_SETTING)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("设置");

		// Messages sent under this key, such as 6000, reach PersonalHandler; onDestroy unregisters
		// it.
		updateHandler = new PersonalHandler(this);
		HandlerRegistry.getInstance().register(
				"fragment_personal",
				updateHandler);

		for (int eachMenuId : MENU_IDS)
		{
			rootView.findViewById(eachMenuId).setOnClickListener(this);
		}

		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		// Shared by the cases that change screens; cases that return early leave it uncommitted.
		final FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(
						2130968578,
						2130968579,
						2130968580,
						2130968581);
		switch (v.getId())
		{
			case 2131296661:
				transaction.replace(R.id.extra_fragment_container, new PeriodInfoEditFragment(0));
				break;
			case R.id.PERSONAL_MENU_HELP:
				transaction.replace(R.id.extra_fragment_container, new HelpFragment());
				break;
			case R.id.PERSONAL_MENU_DATE:
				transaction.replace(R.id.extra_fragment_container, new DateSelectFragment());
				break;
			case R.id.PERSONAL_MENU_MYCOUNT:
				// Sync: when logged in, start the upload and show a centered popup with saving
				// text until SaveDialogCallback dismisses it; when logged out, show a dialog
				// instead. Both paths return, so no screen change is committed.
				if (UserAccount.getInstance().isLoggedIn())
				{
					CycleRecordStore.getInstance().uploadRecords(new SaveDialogCallback(this));
					
					try
					{
						popupContentView = LayoutInflater.from(getActivity())
								.inflate(R.layout.popup_floatview, null);
					}
					catch (Exception e)
					{
						
					}
					// Wrap-content size and not focusable at construction, so the popup does not
					// take focus when it first appears.
					popupWindow = new PopupWindow(
							popupContentView,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							false);
					( (TextView) popupContentView.findViewById(R.id.POPUP_TEXTVIEW))
							.setText("正在存储中...");
					popupWindow.showAtLocation(
							rootView,
							Gravity.CENTER,
							0,
							0);
					popupWindow.setOutsideTouchable(false);
					popupWindow.setAnimationStyle(android.R.style.Widget_ProgressBar);
					popupWindow.update();
					popupWindow.setTouchable(true);
					popupWindow.setFocusable(true);

				}
				else
				{
					new RecordDialogs().showConfirmDialog(
							getActivity(),
							"请先登录才能同步信息",
							"未登录",
							"去登录");
					
				}
				
				return;
			case R.id.PERSONAL_MENU_PASSWORD:
				// Password settings need a logged-in user; otherwise a dialog appears and the
				// method returns without committing.
				if (UserAccount.getInstance().isLoggedIn())
				{
					transaction.replace(R.id.extra_fragment_container, new PasswordFragment());
				}
				else
				{
					new RecordDialogs().showConfirmDialog(
							getActivity(),
							"请先登录再设置密码",
							"未登录",
							"去登录");
					return;
				}
				break;
			case R.id.PERSONAL_MENU_SETTING:
				transaction.replace(R.id.extra_fragment_container, new SettingsFragment());
				break;
			default:
				break;
		}
		// The back stack entry lets sub-screens return here with popBackStack.
		transaction.addToBackStack(null).commit();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// After this, messages sent to "fragment_personal" no longer reach this fragment's
		// handler.
		HandlerRegistry.getInstance().unregister(
				"fragment_personal");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("personal");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("personal");
	}
}
