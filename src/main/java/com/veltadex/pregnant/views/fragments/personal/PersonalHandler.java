/*
 * Handler that Personal registers to refresh its profile header. On message 6000 it reloads
 * nickname and address from PreferenceStore into the header texts, and an unset value clears its
 * field through the null default. Other codes are ignored. It reads owner.rootView, so it relies
 * on onCreateView having run.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.PreferenceStore;

final class PersonalHandler extends Handler
{
	final Personal owner;

	PersonalHandler(Personal personal)
	{
		super();
		owner = personal;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			// profile info changed
			case 6000:
			{
				((TextView) owner.rootView
						.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
						.findViewById(R.id.PERSONAL_NICKNAME)).setText(PreferenceStore
						.getInstance()
						.getStringWithDefault(
								"nickname",
								null));
				(	(TextView) owner.rootView
						.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
						.findViewById(R.id.PERSONAL_LOCATION)).setText(PreferenceStore
						.getInstance()
						.getStringWithDefault(
								"address",
								null));
			}
				break;
			default:
				break;
		}
	}
}
