/*
 * Watches one of PeriodInfoFragment's four inputs and shows that input's hint once it holds text;
 * watchInput attaches one watcher per field.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class FieldWatcher implements TextWatcher {
	
	final PeriodInfoFragment outer;

	final EditText editText;
	
	FieldWatcher(PeriodInfoFragment outer, EditText editText) {
		this.outer = outer;
		this.editText = editText;
	}
		
	/**
	 * Only onTextChanged acts; the other two callbacks are empty.
	 */
	public final void afterTextChanged(Editable s) {
	}

	
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	
	/**
	 * Hints are only ever shown here and never hidden, so clearing a field leaves its hint
	 * visible.
	 */
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
		// For views, equals is identity, so this picks the branch for the field this watcher was
		// created with.
		if(editText.equals(outer.nowAgeInput)) {
			if(outer.nowAgeInput.getText().toString().length() != 0) 
				
				outer.nowAgeHint.setVisibility(View.VISIBLE);
		}
		else if(editText.equals(outer.chuchaoAgeInput)) {
			if(outer.chuchaoAgeInput.getText().toString().length() != 0) 
				outer.chuchaoHint.setVisibility(View.VISIBLE);
		}
		else if(editText.equals(outer.cycleInput)) {
			if(outer.cycleInput.getText().toString().length() != 0) 
				outer.cycleHint.setVisibility(View.VISIBLE);
		}
		else if(editText.equals(outer.menstruationDaysInput)) {
			if(outer.menstruationDaysInput.getText().toString().length() != 0) 
				outer.daysHint.setVisibility(View.VISIBLE);
		}
	}
}
