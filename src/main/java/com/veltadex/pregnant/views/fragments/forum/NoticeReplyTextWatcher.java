/*
 * TextWatcher on a ReplyFragment's replyEdit that trims overlong text after each change and tells
 * the user with a toast.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Cuts the reply text back to maxLength characters.
 */
final class NoticeReplyTextWatcher implements TextWatcher {
	final ReplyFragment owner;

	NoticeReplyTextWatcher (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void afterTextChanged(Editable s) {
        // For example, with maxLength 10 and 12 characters pasted, the text becomes its first 10
        // characters and the cursor sits at 10.
        if (s.length() > owner.maxLength) {
            Editable editable = owner.replyEdit.getEditableText();
            String str = editable.toString();
            // setText calls this watcher again, but the length then equals maxLength, so the check
            // stops there.
            owner.replyEdit.setText(str.substring(0, owner.maxLength));
            // Puts the cursor at the end of the cut text.
            owner.replyEdit.setSelection(owner.maxLength);
            // The toast shows once per cut, not again on the re-entrant call, because that call
            // fails the length check.
            Toast.makeText(owner.getActivity(), "字数已经达到上限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
