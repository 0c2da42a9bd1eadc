/*
 * Caches the start date, duration, cycle length and marker views of one menstruation child row.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MenstruationChildHolder {
    
    public TextView dateText;
    public TextView daysText;
    public TextView lengthText;
    public ImageView marker;
    
    public MenstruationChildHolder() { /* Do nothing */ }
    
}
