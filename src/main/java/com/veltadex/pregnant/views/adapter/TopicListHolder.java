/*
 * Caches the title and thumbnail views of one topic row.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TopicListHolder {
    
    public TextView title;
    public ImageView thumbnail;
    
    public TopicListHolder() { /* Do nothing */ }
    
}
