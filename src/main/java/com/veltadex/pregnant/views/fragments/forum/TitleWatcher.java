/*
 * Shows the clear-title button while the title has any text, and removes it from the layout when
 * the title is empty, as after the clear button sets it to an empty string. Only afterTextChanged
 * acts.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltadex.pregnant.R;

final class TitleWatcher implements TextWatcher {

    final CreatePostFragment owner;

    TitleWatcher(CreatePostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if(editable.length() > 0){
            owner.rootView.findViewById(R.id.clear_title).setVisibility(View.VISIBLE);
        } else{
            owner.rootView.findViewById(R.id.clear_title).setVisibility(View.GONE);
        }
    }
}
