/*
 * Confirm handler for the constellation wheel: it saves the chosen index and refreshes the shared
 * RecordDialogs fields from the stored year and star indexes. It then writes a preparation hint
 * into hintText and closes the dialog.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.widget.WheelView;

final class StarPickClickListener
    implements android.view.View.OnClickListener
{

    final RecordDialogs d;
    final WheelView wheelView;
    final TextView starText;
    final TextView hintText;
    final Dialog dialog;

    public final void onClick(View view)
    {
        // Stored first so the reads below, which default to 2 for star and 1 for year, see the new
        // choice; the year index comes from preferences, not from a wheel.
        PreferenceStore.getInstance().putInt("current_star_index", wheelView.getCurrentItem());
        starText.setText(d.CONSTELLATIONS[PreferenceStore.getInstance().getInt("current_star_index", 2)]);
        d.selectedIndex = PreferenceStore.getInstance().getInt("current_year_index", 1);
        d.lastValue = d.ZODIAC_YEARS[d.selectedIndex];
        d.starIndex = PreferenceStore.getInstance().getInt("current_star_index", 2);
        d.starName = d.CONSTELLATIONS[d.starIndex];
        if (d.starIndex < 10)
        {
            d.starIndex = PreferenceStore.getInstance().getInt("current_star_index", 2);
            // The literal prefix ends in the digits 20, so the appended number completes a year:
            // year index 1 and star index 4 give year 2015 and month 7.
            hintText.setText((new StringBuilder("\u8BF7\u572820")).append(d.selectedIndex + 13 + 1).append("\u5E74").append(d.starIndex + 3).append("\u6708\u4E4B\u524D\u505A\u597D\u6000\u5B55\u51C6\u5907").toString());
        } else
        if (d.starIndex >= 10 && d.starIndex < 12)
        {
            // Indexes 10 and 11 move to the following year with month 1 or 2; index 12 and above
            // get no month at all.
            hintText.setText((new StringBuilder("\u8BF7\u572820")).append(d.selectedIndex + 14 + 1).append("\u5E74").append(PreferenceStore.getInstance().getInt("current_star_index", 2) - 9).append("\u6708\u4E4B\u524D\u505A\u597D\u6000\u5B55\u51C6\u5907").toString());
        } else
        {
            hintText.setText((new StringBuilder("\u8BF7\u572820")).append(d.selectedIndex + 14 + 1).append("\u5E74\u4E4B\u524D\u505A\u597D\u6000\u5B55\u51C6\u5907").toString());
        }
        dialog.dismiss();
    }

    StarPickClickListener(RecordDialogs dialogs, WheelView wheelView, TextView starText, TextView hintText, Dialog dialog)
    {
        d = dialogs;
        this.wheelView = wheelView;
        this.starText = starText;
        this.hintText = hintText;
        this.dialog = dialog;
    }
}
