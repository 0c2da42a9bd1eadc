/*
 * Shows a list of CycleItem objects, one text row per cycle built from its start and end through
 * DateUtil.formatWithPattern.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.cycle.CycleItem;

import java.util.ArrayList;

/**
 * Every cycle's range (CycleItem start and end day numbers), one row each as "yyyy.MM.dd - yyyy.MM.dd".
 */
public final class CycleListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList cycles;

    public CycleListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the shown cycles and redraws. */
    public final void setData(ArrayList cycles) {
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // after the next notify.
        this.cycles = cycles;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Before setData is called, or after it is given null, the list counts as empty.
        return this.cycles == null ? 0 : this.cycles.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the CycleItem itself, not a formatted string.
        return this.cycles.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.cycle_list_item, null);
        }
        // Elements are cast to CycleItem, so the raw list must hold only CycleItem objects.
        CycleItem cycle = (CycleItem) this.cycles.get(position);
        ((TextView) convertView.findViewById(R.id.cycle_item_range)).setText(
                DateUtil.formatWithPattern(cycle.getStart(), "yyyy.MM.dd") + " - "
                + DateUtil.formatWithPattern(cycle.getEnd(), "yyyy.MM.dd"));
        return convertView;
    }
}
