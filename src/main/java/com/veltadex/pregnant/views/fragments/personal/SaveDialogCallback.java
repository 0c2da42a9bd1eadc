/*
 * Upload listener for Personal's sync item. Each outcome dismisses the progress popup, and success
 * also shows a saved-message dialog and sends 5003 to the handler registered as "fragment_home".
 */
package com.veltadex.pregnant.views.fragments.personal;

import com.veltadex.pregnant.stats.SyncListener;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.RecordDialogs;

final class SaveDialogCallback implements SyncListener
{
	final Personal owner;

	SaveDialogCallback(Personal personal)
	{
		super();
		owner = personal;
	}

	@Override
	public final void onSuccess()
	{
		owner.popupWindow.dismiss();
		new RecordDialogs().showMessageDialog(
				owner.getActivity(),
				"您的最新记录已拥有保存，加油哦，好孕等着你",
				"保存提示");
		HandlerRegistry.getInstance().sendMessage(
				"fragment_home",
				5003);
	}

	@Override
	public final void onFailure()
	{
		owner.popupWindow.dismiss();
	}

	@Override
	public final void onError()
	{
		owner.popupWindow.dismiss();
	}
}
