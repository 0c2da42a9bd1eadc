/*
 * Handler that PasswordFragment registers to refresh its lock switch. On message 6002 it rereads
 * the "perword" preference and applies the same choice as onCreateView: the off image with
 * SetPasswordClickListener when empty, otherwise the on image with PasswordProtectClickListener.
 * Other codes are ignored.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.PreferenceStore;

final class PasswordHandler extends Handler
{
	final PasswordFragment owner;

	PasswordHandler(PasswordFragment fragment)
	{
		// The no-argument Handler constructor binds to the current thread's Looper, here the one
		// running onCreateView, so messages are handled on that thread.
		super();
		owner = fragment;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			// password lock set or removed: image and click follow the stored "perword"
			case 6002:
			{
				final boolean off = PreferenceStore.getInstance()
						.getStringWithDefault("perword", "").length() == 0;
				final View lockSwitch = owner.rootView
						.findViewById(R.id.PASSWORD_APPLY)
						.findViewById(R.id.PERSONAL_SWITCH);
				lockSwitch.setBackgroundResource(off ? R.drawable.privacy_switch_off
						: R.drawable.privacy_switch_on);
				lockSwitch.setOnClickListener(off ? new SetPasswordClickListener(owner)
						: new PasswordProtectClickListener(owner));
			}
				break;
			default:
				break;
		}
	}

}
