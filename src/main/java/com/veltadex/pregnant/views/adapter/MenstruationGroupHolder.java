/*
 * Caches the summary, cleared range field and three column label views of the menstruation header.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.TextView;

public final class MenstruationGroupHolder {
    
    public TextView summaryText;
    public TextView blankText;
    public TextView startLabel;
    public TextView durationLabel;
    public TextView lengthLabel;
    
    public MenstruationGroupHolder() { /* Do nothing */ }
    
}
