/*
 * Binds a list of CalendarItem entries to rows that show the formatted date and a recorded or
 * not-recorded label. updateData keeps the list by reference, and getCount, getItem and getView
 * read it directly.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import java.util.ArrayList;

/**
 * One row per CalendarItem of the past-days entry list: the date and whether it has a record.
 */
public final class IndataListAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList items;

    public IndataListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list without copying it. A null list shows no rows.
     */
    public final void updateData(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // With no list yet the adapter reports zero rows, so getItem and getView are not reached.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.indata_list_item, null);
        }
        // Items must be CalendarItem instances, or the cast throws.
        CalendarItem item = (CalendarItem) this.items.get(position);
        ((TextView) convertView.findViewById(R.id.indata_list_date)).setText(
                DateUtil.formatWithPattern(item.getDays(), "yyyy年MM月dd日"));
        // Only a record whose "isrecord" value is exactly "1" counts as recorded. A null record, a
        // null value or "0" all show 未记录.
        boolean recorded = item.getRecord() != null && "1".equals(item.getRecord().getValue("isrecord"));
        ((TextView) convertView.findViewById(R.id.indata_list_state)).setText(recorded ? "已记录" : "未记录");
        return convertView;
    }
}
