package com.veltadex.pregnant.views.fragments.personal;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.R;

final class PasswordHandler extends Handler
{
	final PasswordFragment owner;

	PasswordHandler(PasswordFragment fragment)
	{
		super();
		owner = fragment;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			// password lock turned off
			case 6002:
			{

				// Only the image changes; the switch keeps the click listener that onCreateView
				// gave it.
				owner.rootView
						.findViewById(R.id.PASSWORD_APPLY)
						.findViewById(R.id.PERSONAL_SWITCH)
						.setBackgroundResource(R.drawable.privacy_switch_off);

			}
				break;
			default:
				break;
		}
	}

}
