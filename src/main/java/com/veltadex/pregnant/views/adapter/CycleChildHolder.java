package com.veltadex.pregnant.views.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one cycle child row. phaseText shows the phase label from stage.
 */
public final class CycleChildHolder {
    
    public TextView dateText;
    public TextView phaseText;
    public TextView symptomsText;
    public ImageView marker;
    
    public CycleChildHolder() { /* Do nothing */ }
    
}
