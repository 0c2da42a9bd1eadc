/*
 * Reveals the hint label beside one of MenstrualInfoFragment's four number fields once that field
 * has text. Only onTextChanged does any work. It identifies its field by comparing the stored
 * EditText with the fragment's fields, so those fields must be assigned before any text change.
 * Hints are only ever made visible here and are not hidden again when a field is cleared.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入联动.
 * 
 * @file MenstrualTextWatcher.java
 *
 */
final class MenstrualTextWatcher implements TextWatcher {

  /** 编辑类. */
  private final MenstrualInfoFragment fragment;

  /**
   * 文本框.
   */
  private final EditText input;

  MenstrualTextWatcher(final MenstrualInfoFragment aFragment,
      final EditText aInput) {
    super();
    
    this.fragment = aFragment;
    this.input = aInput;
  }//MenstrualTextWatcher()

  @Override
  public final void afterTextChanged(Editable s) {

  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before,
      int count) {
    // Views do not override equals, so this is an identity check, and only the branch for the
    // field given to the constructor can match.
    if (this.input.equals(this.fragment.ageInput)) {
      if (this.fragment.ageInput.getText().toString().length() != 0) {
        this.fragment.ageHint.setVisibility(View.VISIBLE);
      }
    } else if (this.input.equals(this.fragment.menarcheAgeInput)) {
      if (this.fragment.menarcheAgeInput.getText().toString().length() != 0) {
        this.fragment.menarcheHint.setVisibility(View.VISIBLE);
      }
    } else if (this.input.equals(this.fragment.cycleLengthInput)) {
      if (this.fragment.cycleLengthInput.getText().toString().length() != 0) {
        this.fragment.cycleHint.setVisibility(View.VISIBLE);
      }
    } else if (this.input.equals(this.fragment.periodDaysInput)) {
      if (this.fragment.periodDaysInput.getText().toString().length() != 0) {
        this.fragment.periodHint.setVisibility(View.VISIBLE);
      }
    }
  }

}//end of class MenstrualTextWatcher
