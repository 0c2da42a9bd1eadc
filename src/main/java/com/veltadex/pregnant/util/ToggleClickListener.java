/*
 * Flips one on/off flag of the record dialog per click: the index picks the row, its entry in
 * dialogs.values and the key written back to dialogs.record.
 */
package com.veltadex.pregnant.util;

import android.view.View;

final class ToggleClickListener
    implements android.view.View.OnClickListener
{

    final RecordDialogs dialogs;
    int index;

    public final void onClick(View view)
    {
        System.out.println(dialogs.values[index]);
        // "0" and "-1" both count as off and become "1"; anything else, including "1" or null,
        // becomes "0", and the row's indicator gets the matching background.
        if ("0".equals(dialogs.values[index]) || "-1".equals(dialogs.values[index]))
        {
            dialogs.dialogView.findViewById(RecordDialogs.FLAG_ROW_IDS[index]).findViewById(0x7f0902ab).setBackgroundResource(0x7f020097);
            dialogs.values[index] = "1";
        } else
        {
            dialogs.dialogView.findViewById(RecordDialogs.FLAG_ROW_IDS[index]).findViewById(0x7f0902ab).setBackgroundResource(0x7f020096);
            dialogs.values[index] = "0";
        }
        dialogs.record.setValue(dialogs.FLAG_KEYS[index], dialogs.values[index]);
        System.out.println(dialogs.record.toJson());
    }

    public ToggleClickListener(RecordDialogs dialogs, int index)
    {
        this.dialogs = dialogs;
        this.index = index;
    }
}
