/*
 * Click handler for Personal's congratulations area that opens RecordDialogs' pregnancy dialog.
 * Message and title are the same in both branches, and only the fourth and fifth text arguments
 * change. They are chosen by whether "pregnant" is still "no", which is also its default, the same
 * test Personal uses for the hint. The hint TextView is passed to the dialog as well.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;

final class PregnantCongratsListener implements OnClickListener
{
	final Personal owner;

	PregnantCongratsListener(Personal personal)
	{
		super();
		owner = personal;
	}

	@Override
	public final void onClick(View view)
	{
		if ("no".equals(PreferenceStore
				.getInstance()
				.getStringWithDefault("pregnant", "no")))
		{
			new RecordDialogs().showPregnantKeyDialog(
					owner.getActivity(),
					"        恭喜升级为准妈妈!\n 荣获“研究生”毕业证书一张!",
					"我怀孕啦",
					"我点错了",
					"愉快收下",
					(TextView) owner.rootView
							.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
							.findViewById(R.id.PERSONAL_CONGRATS_HINT));
		}
		else
		{
			new RecordDialogs().showPregnantKeyDialog(
					owner.getActivity(),
					"        恭喜升级为准妈妈!\n 荣获“研究生”毕业证书一张!",
					"我怀孕啦",
					"取消",
					"分享好孕",
					(TextView) owner.rootView
							.findViewById(R.id.PERSONAL_LAYOUT_PROFILE)
							.findViewById(R.id.PERSONAL_CONGRATS_HINT));
		}
	}
}
