/*
 * Confirm handler for the year wheel: it stores the chosen index, refreshes the shared
 * RecordDialogs fields and rebuilds the same preparation hint as the constellation picker, then
 * closes the dialog.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.widget.WheelView;

final class YearPickClickListener
    implements android.view.View.OnClickListener
{

    final RecordDialogs d;
    final WheelView wheelView;
    final TextView yearText;
    final TextView hintText;
    final Dialog dialog;

    public final void onClick(View view)
    {
        // Saved before the read-back, so yearText and selectedIndex reflect the wheel; the star
        // index still comes from preferences, with a default of 2.
        PreferenceStore.getInstance().putInt("current_year_index", wheelView.getCurrentItem());
        yearText.setText(d.ZODIAC_YEARS[PreferenceStore.getInstance().getInt("current_year_index", 1)]);
        d.selectedIndex = PreferenceStore.getInstance().getInt("current_year_index", 1);
        d.lastValue = d.ZODIAC_YEARS[d.selectedIndex];
        d.starIndex = PreferenceStore.getInstance().getInt("current_star_index", 2);
        d.starName = d.CONSTELLATIONS[d.starIndex];
        if (d.starIndex < 10)
        {
            d.starIndex = PreferenceStore.getInstance().getInt("current_star_index", 2);
            // Example: year index 0 and star index 9 give 14 after the 20 prefix, so 2014, with
            // month 12.
            hintText.setText((new StringBuilder("\u8BF7\u572820")).append(d.selectedIndex + 13 + 1).append("\u5E74").append(d.starIndex + 3).append("\u6708\u4E4B\u524D\u505A\u597D\u6000\u5B55\u51C6\u5907").toString());
        } else
        if (d.starIndex >= 10 && d.starIndex < 12)
        {
            // Star index 10 or 11 adds one to the year and gives month 1 or 2; larger indexes drop
            // the month.
            hintText.setText((new StringBuilder("\u8BF7\u572820")).append(d.selectedIndex + 14 + 1).append("\u5E74").append(PreferenceStore.getInstance().getInt("current_star_index", 2) - 9).append("\u6708\u4E4B\u524D\u505A\u597D\u6000\u5B55\u51C6\u5907").toString());
        } else
        {
            hintText.setText((new StringBuilder("\u8BF7\u572820")).append(d.selectedIndex + 14 + 1).append("\u5E74\u4E4B\u524D\u505A\u597D\u6000\u5B55\u51C6\u5907").toString());
        }
        dialog.dismiss();
    }

    YearPickClickListener(RecordDialogs dialogs, WheelView wheelView, TextView yearText, TextView hintText, Dialog dialog)
    {
        d = dialogs;
        this.wheelView = wheelView;
        this.yearText = yearText;
        this.hintText = hintText;
        this.dialog = dialog;
    }
}
