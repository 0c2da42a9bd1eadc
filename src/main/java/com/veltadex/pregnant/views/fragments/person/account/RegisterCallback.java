/*
 * Handles the result of a registration request for RegisterFragment. Every outcome first resets
 * host.submitting to 0 and then shows a message dialog. Success also opens the pregnancy-prepare
 * page, and an update reply maps its error code to a message.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.LoginCallback;
import com.veltadex.pregnant.util.RecordDialogs;

final class RegisterCallback implements LoginCallback {

	final RegisterFragment host;
	final RecordDialogs dialogs;
	
	RegisterCallback(RegisterFragment host, RecordDialogs dialogs) {
		this.host = host;
		this.dialogs = dialogs;
	}

	@Override
	public void onFailure() {
		host.submitting = 0;
		dialogs.showMessageDialog(host.getActivity(), 
				host.getActivity().getString(R.string.registry_submit_failure), 
				host.getActivity().getString(R.string.app_submit_title));
	}

	@Override
	public void onSuccess(TableRow[] table) {
		host.submitting = 0;
		StringBuilder sb = new StringBuilder();
		// Reads table[0] and table[1], so a success reply must carry at least two rows.
		sb.append(table[0].toJson());
		sb.append(" ||| ");
		sb.append(table[1].toJson());
		dialogs.showMessageDialog(host.getActivity(), 
				"注册成功", 
				"注册成功");
		// The questionnaire opens right after the success dialog is shown.
		host.openPregnancyPrepare();
	}
	

	@Override
	public void onUpdate(TableRow[] table) {
		host.submitting = 0;
		// The error code is read from the first row. Codes other than the three listed show no
		// dialog.
		String code = table[0].getValue("error_code");
		if("288008".equals(code)){
			dialogs.showMessageDialog(host.getActivity(), "用户名已经存在", host.getActivity().getString(R.string.app_submit_title));
		}
		else if("288042".equals(code)){
			dialogs.showMessageDialog(host.getActivity(), "邮箱地址已经使用", host.getActivity().getString(R.string.app_submit_title));
		}
		else if("288007".equals(code)){
			dialogs.showMessageDialog(host.getActivity(), "账号被冻结", host.getActivity().getString(R.string.app_submit_title));
		}

	}

}
