/*
 * Saves the preparation answers: it fixes the year and star picks, packs the five answer codes and
 * the two indexes into a TableRow, hands it to RecordSyncer to store and sync, then opens the next
 * page.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.record.RecordSyncer;
import com.veltadex.pregnant.util.PreferenceStore;

final class SaveClickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    SaveClickListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Takes the current picks from the "current_*" keys (defaults: the year and star shown). It
        // copies them into "year_index" and "star_index" so the next onCreateView shows them.
        owner.yearIndex = PreferenceStore.getInstance().getInt("current_year_index", owner.yearIndex);
        owner.starIndex = PreferenceStore.getInstance().getInt("current_star_index", owner.starIndex);
        PreferenceStore.getInstance().putInt("year_index", owner.yearIndex);
        PreferenceStore.getInstance().putInt("star_index", owner.starIndex);

        // Each answer code is "-1" when its group had no tap, and is sent unchanged.
        final TableRow row = new TableRow(10);

        // 关于问题搜集的问题
        row.setValue("pregnant_attitude", owner.pregnantAttitude);
        row.setValue("living_condition", owner.livingCondition);
        row.setValue("love_relationship", owner.loveRelationship);
        row.setValue("physicial_condition", owner.physicalCondition);
        row.setValue("natural_abortion", owner.naturalAbortion);

        // Indexes go out as decimal strings; yearIndex 3, for example, becomes "3".
        row.setValue("baby_birth_year", "" + owner.yearIndex);
        row.setValue("baby_star", "" + owner.starIndex);

        RecordSyncer.getInstance().storeQuestionAnswers(row);
        RecordSyncer.getInstance().syncQuestions();

        // Navigation happens right after the sync call returns, with no result checked.
        owner.showNextPage();
    }
}
