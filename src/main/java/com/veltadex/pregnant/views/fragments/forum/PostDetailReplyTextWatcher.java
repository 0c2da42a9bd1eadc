/*
 * Caps the reply text at owner.maxLength characters. Only afterTextChanged acts: it trims any
 * longer input and tells the user with a toast.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PostDetailReplyTextWatcher implements TextWatcher {

    final PostDetailFragment owner;

    PostDetailReplyTextWatcher(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                 int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                     int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Input longer than maxLength is cut back to the first maxLength characters and the cursor
        // is moved to the end. After setText the length equals maxLength, so the re-entered call
        // does nothing.
        if (s.length() > owner.maxLength) {
            // The text is read back from contentEdit, not from s. Example: with maxLength 140 and
            // 145 characters pasted, the first 140 are kept and the cursor sits after the 140th.
            String str = owner.contentEdit.getEditableText().toString();
            owner.contentEdit.setText(str.substring(0, owner.maxLength));
            owner.contentEdit.setSelection(owner.maxLength);
            // The toast is raised once for each cut, so every over-long paste shows it again.
            Toast.makeText(owner.getActivity(), "字数已经达到上限",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
