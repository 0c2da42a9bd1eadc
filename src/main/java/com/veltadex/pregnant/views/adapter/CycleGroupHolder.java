/*
 * Caches the five text views of a cycle group header so CycleRecordAdapter.getGroupView looks each
 * up once per inflated view.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.TextView;

public final class CycleGroupHolder {
    
    public TextView sameDayLabel;
    public TextView cycleLabel;
    public TextView detailLabel;
    public TextView rangeText;
    public TextView weekText;
    
    public CycleGroupHolder() { /* Do nothing */ }
    
}
