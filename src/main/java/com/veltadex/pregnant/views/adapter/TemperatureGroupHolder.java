/*
 * Caches the cycle, date range and three column label views of one temperature group header.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.TextView;

public final class TemperatureGroupHolder {
    
    public TextView recordLabel;
    public TextView temperatureLabel;
    public TextView detailLabel;
    public TextView rangeText;
    public TextView weekText;
    
    public TemperatureGroupHolder() { /* Do nothing */ }
    
}
