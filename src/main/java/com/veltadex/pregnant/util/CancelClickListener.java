/*
 * Click handler that closes the Dialog given to its constructor, whatever view was clicked; the
 * RecordDialogs reference is only stored.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener
    implements android.view.View.OnClickListener
{

    final RecordDialogs dialogs;
    final Dialog dialog;

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    CancelClickListener(RecordDialogs dialogs, Dialog dialog)
    {
        this.dialogs = dialogs;
        this.dialog = dialog;
    }
}
