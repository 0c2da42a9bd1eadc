/*
 * Caches the date, temperature, symptoms and marker views of one temperature child row.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TemperatureChildHolder {
    
    public TextView dateText;
    public TextView temperatureText;
    public TextView symptomsText;
    public ImageView marker;
    
    public TemperatureChildHolder() { /* Do nothing */ }
    
}
