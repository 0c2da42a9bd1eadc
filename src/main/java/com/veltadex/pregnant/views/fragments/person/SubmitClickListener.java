/*
 * Handles the questionnaire's submit tap: it settles the year and star indices, saves them to
 * preferences, packs the fragment's five answer codes and the two indices into one TableRow of
 * string values, hands it to RecordSyncer, and opens the period page.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.record.RecordSyncer;
import com.veltadex.pregnant.util.PreferenceStore;

/**
 * Saves the questionnaire, syncs it, then moves on to the period profile.
 */
final class SubmitClickListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    SubmitClickListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }
	
	@Override
    public final void onClick(View v) {
		// Reads the latest picker choice from preferences. When nothing was picked, the year and
		// star the page shows are kept.
		fragment.yearIndex = PreferenceStore.getInstance().getInt(
				"current_year_index", fragment.yearIndex);
		fragment.starIndex = PreferenceStore.getInstance().getInt(
				"current_star_index", fragment.starIndex);

		// Persisting the indices lets the next onCreateView show this choice and compute its tip
		// from it.
		PreferenceStore.getInstance().putInt("year_index",
                fragment.yearIndex);
		PreferenceStore.getInstance().putInt("star_index",
                fragment.starIndex);

		// Unanswered groups still hold "-1", so the row carries all seven keys on every submit;
		// indices go in as decimal strings, e.g. yearIndex 3 becomes "3".
		TableRow rowAnswers = new TableRow(10);
		rowAnswers.setValue("pregnant_attitude",
                fragment.pregnantAttitude);
		rowAnswers.setValue("living_condition",
                fragment.livingCondition);
		rowAnswers.setValue("love_relationship",
                fragment.loveRelationship);
		rowAnswers.setValue("physicial_condition",
                fragment.physicalCondition);
		rowAnswers.setValue("natural_abortion",
                fragment.naturalAbortion);
		rowAnswers.setValue("baby_birth_year",
                "" + fragment.yearIndex);
		rowAnswers.setValue("baby_star", "" + fragment.starIndex);

		// The answers reach the syncer before the sync is requested, and the page changes only
		// after both calls return.
		RecordSyncer.getInstance().storeQuestionAnswers(rowAnswers);
		RecordSyncer.getInstance().syncQuestions();

		fragment.showPeriodInfo();
	}
}
