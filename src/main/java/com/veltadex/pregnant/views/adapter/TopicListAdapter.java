/*
 * Backs a list of InfoItem topics. setItems swaps in a new list and refreshes the view. getView
 * sets each row's title from the item's note and hands the item's label to BitmapLoader for the
 * thumbnail. A list that was never set counts as empty.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.BitmapLoader;
import com.veltadex.pregnant.views.cycle.InfoItem;

import java.util.ArrayList;

public final class TopicListAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Null until setItems runs; getCount then reports zero rows.
     */
    private ArrayList items;
    
    public TopicListAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Replaces the reference and asks the list to redraw; later edits to the same list need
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
        return this.items == null ? null : (InfoItem) this.items.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TopicListHolder holder = null;
        if (convertView == null) {
            holder = new TopicListHolder();
            convertView = View.inflate(this.context, R.layout.topic_list_cell, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.topic_thumbnail);
            holder.title = (TextView) convertView.findViewById(R.id.topic_title);
            convertView.setTag(holder);
        } else {
            holder = (TopicListHolder) convertView.getTag();
        }
        final InfoItem item = (InfoItem) this.items.get(position);
        holder.title.setText(item.getNote());
        // The label is passed as the image source, together with the size arguments 100 and 100.
        BitmapLoader.getInstance().display(holder.thumbnail, item.getLabel(), 100, 100);
        return convertView;
    }
    
}
