/*
 * Backs a grid of MediaImageItem cells. setItems swaps in a new list and refreshes the grid.
 * getView fills each new or recycled cell with the item's picture through BitmapLoader and shows a
 * badge on selected items. A list that was never set counts as empty.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.BitmapLoader;
import com.veltadex.pregnant.views.cycle.MediaImageItem;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Null until setItems runs; getCount then reports zero cells.
     */
    private ArrayList items;
    
    public ImageGridAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Replaces the reference and asks the grid to redraw; later edits to the same list need
     * another notify to show.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return this.items == null ? null : (MediaImageItem) this.items.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageGridHolder holder = null;
        if (convertView == null) {
            holder = new ImageGridHolder();
            convertView = View.inflate(this.context, R.layout.image_grid_cell, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.image_photo);
            holder.badge = (ImageView) convertView.findViewById(R.id.image_badge);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertView.getTag();
        }
        final MediaImageItem mediaItem = (MediaImageItem) this.items.get(position);
        // Resets to the default drawable first, so a recycled cell shows the placeholder rather
        // than the previous item's picture until the loader replaces it.
        holder.photo.setImageResource(R.drawable.default_photo);
        BitmapLoader.getInstance().display(holder.photo, mediaItem.getData(), 150, 150);
        // Both branches set the badge, so a recycled cell never carries over the last item's
        // selection mark.
        if (mediaItem.isSelect()) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }
    
}
