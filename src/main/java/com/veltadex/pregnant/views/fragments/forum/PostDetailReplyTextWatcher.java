package com.veltadex.pregnant.views.fragments.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PostDetailReplyTextWatcher implements TextWatcher {

    final PostDetailFragment _f;

    PostDetailReplyTextWatcher(PostDetailFragment _t) {
        _f = _t;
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
        if (s.length() > _f.maxLength) {
            String str = _f.contentEdit.getEditableText().toString();
            _f.contentEdit.setText(str.substring(0, _f.maxLength));
            _f.contentEdit.setSelection(_f.maxLength);
            Toast.makeText(_f.getActivity(), "字数已经达到上限",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
