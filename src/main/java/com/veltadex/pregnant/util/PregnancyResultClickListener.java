/*
 * Click handler for a result dialog whose action is chosen by the button label it was built with.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

final class PregnancyResultClickListener
    implements android.view.View.OnClickListener
{

    final RecordDialogs dialogs;
    final String label;
    final Dialog dialog;
    final FragmentActivity activity;
    final TextView textView;

    public final void onClick(View view)
    {
        // First label: stores pregnant=yes in PreferenceStore, closes the dialog, logs the
        // personal_get_pregnant event and changes the text view's label.
        if ("愉快收下".equals(label))
        {
            PreferenceStore.getInstance().putString("pregnant", "yes");
            dialog.dismiss();
            AnalyticsHelper.trackEvent(activity, "personal_get_pregnant");
            textView.setText("\u5206\u4EAB\u6211\u7684\u597D\u5B55");
            return;
        }
        // Second label: opens the share panel, then closes the dialog; any other label makes the
        // click do nothing.
        if ("分享好孕".equals(label))
        {
            (new ShareHelper()).shareAchievement(activity);
            dialog.dismiss();
            return;
        } else
        {
            return;
        }
    }

    PregnancyResultClickListener(RecordDialogs dialogs, String label, Dialog dialog, FragmentActivity activity, TextView textView)
    {
        this.dialogs = dialogs;
        this.label = label;
        this.dialog = dialog;
        this.activity = activity;
        this.textView = textView;
    }
}
