/*
 * One instance is built per input field on the period profile editor. On each text change it finds
 * which of four fields it was built for by comparing the stored EditText with the fragment's
 * fields, and shows that field's hint when the field is not empty. afterTextChanged and
 * beforeTextChanged do nothing.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the hint tied to the input this watcher was built for once that input holds text. An input
 * not matched below changes nothing.
 */
final class EditFieldWatcher implements TextWatcher {
	final PeriodInfoEditFragment fragment;
	final EditText input;
	
	EditFieldWatcher(PeriodInfoEditFragment fr, EditText field) {
		this.fragment = fr;
		this.input = field;
	}

	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// This watcher only ever makes a hint visible. It never hides one again when the field is
		// emptied.
		if (input.equals(fragment.nowAgeInput)) {
			// The text is read from the field itself, which already holds the change when
			// onTextChanged runs.
			if (fragment.nowAgeInput.getText().toString().length() != 0) {
				fragment.nowAgeHint.setVisibility(View.VISIBLE);
			}
		} else if (input.equals(fragment.chuchaoAgeInput)) {
			if (fragment.chuchaoAgeInput.getText().toString().length() != 0) {
				fragment.chuchaoHint.setVisibility(View.VISIBLE);
			}
		} else if (input.equals(fragment.cycleInput)) {
			if (fragment.cycleInput.getText().toString().length() != 0) {
				fragment.cycleHint.setVisibility(View.VISIBLE);
			}
		} else if (input.equals(fragment.menstruationDaysInput)) {
			if (fragment.menstruationDaysInput.getText().toString().length() != 0) {
				fragment.daysHint.setVisibility(View.VISIBLE);
			}
		}
	}
}
