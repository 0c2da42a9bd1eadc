/*
 * Saves the baby plan choice. It copies the picker's current year and star indexes into the keys
 * BabyPlanFragment reads, and builds a TableRow from the stored answers with these two indexes
 * set. It then stores and syncs the row through RecordSyncer and closes the page.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.record.RecordSyncer;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;

final class BabyPlanSaveListener implements View.OnClickListener {

    final BabyPlanFragment owner;

    BabyPlanSaveListener(BabyPlanFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View v) {
        // Defaults 1 and 2 match the ones BabyPlanFragment uses for display.
        owner.yearIndex = PreferenceStore.getInstance().getInt(
                "current_year_index", 1);
        owner.starIndex = PreferenceStore.getInstance().getInt(
                "current_star_index", 2);
        // \u5c06\u9009\u53d6\u7684\u5e74\u4efd\u548c\u661f\u5ea7\u5b58\u50a8\u8d77\u6765
        PreferenceStore.getInstance().putInt("year_index", owner.yearIndex);
        PreferenceStore.getInstance().putInt("star_index", owner.starIndex);

        // \u5c06\u7b54\u6848\u8bb0\u5f55\u8fdb\u6765
        TableRow qr = new TableRow(10);
        int i = 0;
        // Each column takes the preference string stored under the same key name.
        for (i = 0; i < qr.columns.length; i++) {
            qr.setValue(qr.columns[i],
                    PreferenceStore.getInstance().getString(qr.columns[i]));
        }
        // Set after the loop, so these two values replace any stored strings for those columns,
        // e.g. year index 3 is stored as "3".
        qr.setValue("baby_birth_year", "" + owner.yearIndex);
        qr.setValue("baby_star", "" + owner.starIndex);
        Logger.logInfo("xxxx", qr.toJson());
        RecordSyncer.getInstance().storeQuestionAnswers(qr);
        RecordSyncer.getInstance().syncQuestions();

        // Runs last, after storing; getActivity() needs the fragment to still be attached.
        owner.getActivity().getSupportFragmentManager().popBackStack();

    }
}
