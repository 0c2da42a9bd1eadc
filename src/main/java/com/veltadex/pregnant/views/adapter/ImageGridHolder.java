/*
 * Caches one grid cell's photo and badge views for reuse.
 */
package com.veltadex.pregnant.views.adapter;

import android.widget.ImageView;

public final class ImageGridHolder {
    
    public ImageView photo;
    public ImageView badge;
    
    public ImageGridHolder() { /* Do nothing */ }
    
}
