/*
 * Keeps the post body within owner.maxContentLength characters. After each edit it either shows
 * how many characters are left, or cuts the text back to the limit, moves the cursor to the end
 * and shows a short notice.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class ContentLengthWatcher implements TextWatcher {

    final CreatePostFragment owner;

    ContentLengthWatcher(CreatePostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int contentLength = editable.length();
        if(contentLength <= owner.maxContentLength){
            // With the limit at 5000 and 4990 characters typed, the label shows 10.
            owner.countText.setText((owner.maxContentLength - contentLength) + " 字 ");
        }else {
            String maxstring = "";
            maxstring = owner.contentEdit.getEditableText().toString();
            // setText runs this watcher again, now with the text exactly at the limit, so that
            // second pass takes the first branch and updates the count.
            owner.contentEdit.setText(maxstring.substring(0, owner.maxContentLength));
            owner.contentEdit.setSelection(owner.maxContentLength);
            Toast.makeText(owner.getActivity(), "字数已经达到上限", Toast.LENGTH_SHORT).show();
        }

    }
}
