/*
 * Shows the menstruation history as one fixed group. Its header states an average cycle length,
 * and it has one child per StatisticsItem plus one hidden trailing child. Each child row shows a
 * cycle's start date, the days up to the menses end found by CycleRecordStore or a stored default,
 * and the cycle length end - start + 1. The header and the children read the same records list and
 * keep no other state between calls.
 */
package com.veltadex.pregnant.views.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.stats.StatisticsItem;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.PreferenceStore;

import java.util.ArrayList;

public class MenstruationAdapter extends BaseExpandableListAdapter {
    
    private static final String TAG = MenstruationAdapter.class.getSimpleName();
    
    private Activity activity;
    /**
     * StatisticsItem elements, one per child row in list order; the caller's list is used
     * directly.
     */
    private ArrayList records;
    
    public MenstruationAdapter(ArrayList menstruations, Activity activity) {
        this.records = menstruations;
        this.activity = activity;
    }
    
    /**
     * Sums end - start + 1 (the gap to the next start) for each item and divides by the item count
     * using integer division. An empty list returns 0. Example: lengths 29 and 30 give 59 / 2 = 29.
     */
    private int averageCycleLength() {
        int length = 0;
        for (int i = 0; i < this.records.size(); i++) {
            length += ((StatisticsItem) this.records.get(i)).end - ((StatisticsItem) this.records.get(i)).start + 1;
        }
        if (this.records.size() != 0) {
            length /= this.records.size();
        }
        return length;
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return Integer.valueOf(this.records.size());
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MenstruationChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new MenstruationChildHolder();
            convertView = View.inflate(this.activity, R.layout.temperature_list_item, null);
            childHolder.dateText = (TextView) convertView.findViewById(R.id.temperature_item_recordTime);
            childHolder.daysText = (TextView) convertView.findViewById(R.id.temperature_item_temperature);
            childHolder.lengthText = (TextView) convertView.findViewById(R.id.temperature_item_symptoms);
            childHolder.marker = (ImageView) convertView.findViewById(R.id.temperature_item_marker);
            convertView.setTag(childHolder);
        } else {
            childHolder = (MenstruationChildHolder) convertView.getTag();
        }
        // childPosition equals the list size only for the extra last child; GONE collapses its
        // text views, while the marker stays INVISIBLE and keeps its space.
        if (childPosition == this.records.size()) {
            childHolder.dateText.setVisibility(View.GONE);
            childHolder.daysText.setVisibility(View.GONE);
            childHolder.lengthText.setVisibility(View.GONE);
            childHolder.marker.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is restored because a recycled row may have been the collapsed last
            // child.
            childHolder.dateText.setVisibility(View.VISIBLE);
            childHolder.daysText.setVisibility(View.VISIBLE);
            childHolder.lengthText.setVisibility(View.VISIBLE);
            childHolder.marker.setVisibility(View.VISIBLE);
            // Start date of the cycle, formatted as year.month.day.
            childHolder.dateText.setText(DateUtil.formatWithPattern(((StatisticsItem) this.records.get(childPosition)).start, "yyyy.MM.dd"));
            // Cycle length uses the same end - start + 1 as averageCycleLength.
            childHolder.lengthText.setText("" + (((StatisticsItem) this.records.get(childPosition)).end - ((StatisticsItem) this.records.get(childPosition)).start + 1));
            // The casts to int keep only the low 32 bits of start and end, so both must fit in an
            // int for the query range to be right.
            int end = CycleRecordStore.queryMensesEndBetween((int) ((StatisticsItem) this.records.get(childPosition)).start, (int) ((StatisticsItem) this.records.get(childPosition)).end);
            // A negative result shows the string stored under menses_default_days as it is,
            // without any arithmetic.
            if (end < 0) {
                childHolder.daysText.setText(PreferenceStore.getInstance().getString("menses_default_days"));
            } else {
                // Counts both ends, e.g. start 10 and a found end of 14 give 5.
                childHolder.daysText.setText("" + (end - ((StatisticsItem) this.records.get(childPosition)).start + 1));
            }
        }
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // One row per record plus the trailing hidden row, so an empty list still yields one
        // child.
        return this.records.size() + 1;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        // The single group has no backing object.
        return null;
    }
    
    @Override
    public int getGroupCount() {
        // Exactly one group, so the view methods ignore groupPosition.
        return 1;
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MenstruationGroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new MenstruationGroupHolder();
            convertView = View.inflate(this.activity, R.layout.temperature_list_item_group, null);
            groupHolder.summaryText = (TextView) convertView.findViewById(R.id.temperature_group_week);
            groupHolder.blankText = (TextView) convertView.findViewById(R.id.temperature_group_range);
            groupHolder.startLabel = (TextView) convertView.findViewById(R.id.temperature_item_recordTime);
            groupHolder.durationLabel = (TextView) convertView.findViewById(R.id.temperature_item_temperature);
            groupHolder.lengthLabel = (TextView) convertView.findViewById(R.id.temperature_item_symptoms);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (MenstruationGroupHolder) convertView.getTag();
        }
        // The average is recomputed over the whole list each time the header is bound.
        groupHolder.summaryText.setText("月经到访周期 ：平均每" + averageCycleLength() + "天到访一次");
        // The layout's range field is cleared, so a reused view shows nothing there.
        groupHolder.blankText.setText("");
        groupHolder.startLabel.setText("开始日期");
        groupHolder.durationLabel.setText("持续天数");
        groupHolder.lengthLabel.setText("周期天数");
        // Marks the header view clickable, so it takes its own touch events rather than passing
        // them on to the list.
        convertView.setClickable(true);
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as unstable.
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }
    
}
