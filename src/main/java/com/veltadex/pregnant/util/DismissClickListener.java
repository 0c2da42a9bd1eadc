/*
 * Dismisses its dialog on every click, whichever view fired; it holds the RecordDialogs instance
 * but reads nothing from it.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{

    final RecordDialogs dialogs;
    final Dialog dialog;

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    DismissClickListener(RecordDialogs dialogs, Dialog dialog)
    {
        this.dialogs = dialogs;
        this.dialog = dialog;
    }
}
