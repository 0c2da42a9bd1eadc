/*
 * Feeds an expandable list with one group per StatisticsItem cycle. A group's children are only
 * that cycle's TableRows whose is_intercourse is "1", kept in their original order and followed by
 * one empty row. getChildrenCount builds that filtered array, and both view methods then take
 * their rows and counts from childCache, so the cache is the only state the callbacks share
 * besides the records list. Headers show the 1-based cycle number, the number of flagged rows and
 * the start--end date range. Children show the date, phase, temperature and symptoms, and the
 * trailing null slot is drawn with every view hidden.
 */
package com.veltadex.pregnant.views.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.StatisticsItem;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class CycleRecordAdapter extends BaseExpandableListAdapter {
    
    private static final String TAG = CycleRecordAdapter.class.getSimpleName();
    
    private Activity activity;
    /**
     * Maps a group position to its filtered TableRow array. getChildrenCount writes it, and
     * getChildView and getGroupView read it; getChildView depends on getChildrenCount having run
     * for the group, and getGroupView runs it when it has not.
     */
    private HashMap childCache;
    /**
     * StatisticsItem elements, one per group, in display order; the adapter keeps the caller's
     * list reference rather than a copy.
     */
    private ArrayList records;
    
    public CycleRecordAdapter(ArrayList records, Activity activity) {
        this.records = records;
        this.activity = activity;
        this.childCache = new HashMap();
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((StatisticsItem) this.records.get(groupPosition)).records[childPosition];
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CycleChildHolder childHolder = null;
        // A fresh row is inflated and its views stored in a CycleChildHolder tag; a recycled
        // convertView reuses that tag, so it must come from this same method.
        if (convertView == null) {
            childHolder = new CycleChildHolder();
            convertView = View.inflate(this.activity, R.layout.temperature_list_item, null);
            childHolder.dateText = (TextView) convertView.findViewById(R.id.temperature_item_recordTime);
            childHolder.phaseText = (TextView) convertView.findViewById(R.id.temperature_item_temperature);
            childHolder.symptomsText = (TextView) convertView.findViewById(R.id.temperature_item_symptoms);
            childHolder.marker = (ImageView) convertView.findViewById(R.id.temperature_item_marker);
            convertView.setTag(childHolder);
        } else {
            childHolder = (CycleChildHolder) convertView.getTag();
        }
        // Indexes the filtered array that getChildrenCount cached for this group, not the full
        // records array; the last childPosition lands on the null placeholder and takes the else
        // branch.
        TableRow record = ((TableRow[]) this.childCache.get(groupPosition))[childPosition];
        if (record != null) {
            // Each shown row is written to the log as JSON.
            Logger.logInfo(CycleRecordAdapter.TAG, "work model >>  " + record.toJson());
            // All four views are made visible again because a recycled row may last have been used
            // as the hidden placeholder.
            childHolder.marker.setVisibility(View.VISIBLE);
            childHolder.dateText.setVisibility(View.VISIBLE);
            childHolder.phaseText.setVisibility(View.VISIBLE);
            childHolder.symptomsText.setVisibility(View.VISIBLE);
            // date_record must hold a decimal long for Long.parseLong, which throws otherwise; it
            // is printed as year.month.day.
            String dateText = DateUtil.formatWithPattern(Long.parseLong(record.getValue("date_record")), "yyyy.MM.dd");
            childHolder.dateText.setText(dateText);
            // stage codes "1" to "3" map to phase labels. Any other value passes null to
            // setText.
            String stage = record.getValue("stage");
            String phase = null;
            if ("1".equals(stage)) {
                phase = "月经期";
            } else if ("2".equals(stage)) {
                phase = "休整期";
            } else if ("3".equals(stage)) {
                phase = "易孕期";
            }
            childHolder.phaseText.setText(phase);
            String colds = record.getValue("is_cold");
            String whites = record.getValue("whites");
            String ovulation = record.getValue("ovulation");
            // Each matched code appends its label with its own leading separator, so cold "1" plus
            // whites "2" give two entries; codes outside "1" to "3", or a missing value, add
            // nothing.
            String symptoms = "";
            if ("1".equals(colds)) {
                symptoms += "、感冒";
            }
            if ("1".equals(whites)) {
                symptoms += "、白带拉丝";
            } else if ("2".equals(whites)) {
                symptoms += "、白带稀薄";
            } else if ("3".equals(whites)) {
                symptoms += "、白带没有";
            }
            if ("1".equals(ovulation)) {
                symptoms += "、试纸强阳";
            } else if ("2".equals(ovulation)) {
                symptoms += "、试纸阴性";
            } else if ("3".equals(ovulation)) {
                symptoms += "、试纸弱阳";
            }
            // A value longer than five characters is cut, e.g. "36.523" gives "36.52℃ "; a shorter
            // one containing "-" or equal to "null" gives no temperature; any other, e.g. "36.5",
            // keeps its text plus the unit and a space.
            String tempString = record.getValue("temperature");
            String temperature = "";
            if (tempString.length() > 5) {
                temperature = tempString.substring(0, 5) + "℃ ";
            } else if (tempString.contains("-") || "null".equals(tempString)) {
                temperature = "";
            } else {
                temperature = tempString + "℃ ";
            }
            // Temperature comes first, then the symptom entries, all in one text view.
            String symptom = temperature + symptoms;
            childHolder.symptomsText.setText(symptom);
        } else {
            // Placeholder row: INVISIBLE rather than GONE, so the empty row keeps its height.
            childHolder.marker.setVisibility(View.INVISIBLE);
            childHolder.dateText.setVisibility(View.INVISIBLE);
            childHolder.phaseText.setVisibility(View.INVISIBLE);
            childHolder.symptomsText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // Re-filters on every call, copying rows whose is_intercourse is "1" in order into a
        // scratch array as long as the whole group.
        TableRow[] tempRecords = ((StatisticsItem) this.records.get(groupPosition)).records;
        Logger.logInfo(CycleRecordAdapter.TAG, "position" + groupPosition);
        TableRow[] intercourseRecords = new TableRow[tempRecords.length];
        int j = 0;
        for (int i = 0; i < tempRecords.length; i++) {
            if ("1".equals(tempRecords[i].getValue("is_intercourse"))) {
                intercourseRecords[j] = tempRecords[i];
                j++;
            }
        }
        // One extra empty slot at the end of each group
        TableRow[] rows = new TableRow[j + 1];
        // Copies the j matches; index j stays null in both cases, since intercourseRecords[j] is
        // unset when j is below its length and the copy is skipped when j equals it. Example: 5
        // records with 2 flagged give rows of length 3 with rows[2] null.
        for (int index = 0; index < rows.length; index++) {
            if (index < intercourseRecords.length) {
                rows[index] = intercourseRecords[index];
            }
        }
        // Replaces the group's earlier entry on each call, so the views see the filter as of the
        // latest count.
        this.childCache.put(groupPosition, rows);
        // Never below 1: a group with no flagged rows still has its placeholder child.
        return j + 1;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return this.records.get(groupPosition);
    }
    
    @Override
    public int getGroupCount() {
        return this.records.size();
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CycleGroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new CycleGroupHolder();
            convertView = View.inflate(this.activity, R.layout.temperature_list_item_group, null);
            groupHolder.weekText = (TextView) convertView.findViewById(R.id.temperature_group_week);
            groupHolder.rangeText = (TextView) convertView.findViewById(R.id.temperature_group_range);
            groupHolder.sameDayLabel = (TextView) convertView.findViewById(R.id.temperature_item_recordTime);
            groupHolder.cycleLabel = (TextView) convertView.findViewById(R.id.temperature_item_temperature);
            groupHolder.detailLabel = (TextView) convertView.findViewById(R.id.temperature_item_symptoms);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (CycleGroupHolder) convertView.getTag();
        }
        // A group not cached yet (never expanded) is counted here, which caches it, so every
        // header is filled, a recycled one included.
        if (this.childCache.get(groupPosition) != null || getChildrenCount(groupPosition) > 0) {
            // The count shown is the cached length minus the placeholder, i.e. the flagged rows,
            // e.g. 2 for a rows array of length 3; the cycle number is groupPosition + 1.
            groupHolder.weekText.setText("周期" + (groupPosition + 1) + "   " + "同房" + (((TableRow[]) this.childCache.get(Integer.valueOf(groupPosition))).length - 1) + "次");
            // Start and end of the item, each formatted as year.month.day, are joined by "--".
            String rangeText = DateUtil.formatWithPattern(((StatisticsItem) this.records.get(groupPosition)).start, "yyyy.MM.dd") + "--" + DateUtil.formatWithPattern(((StatisticsItem) this.records.get(groupPosition)).end, "yyyy.MM.dd");
            groupHolder.rangeText.setText(rangeText);
            groupHolder.sameDayLabel.setText("同房日期");
            groupHolder.cycleLabel.setText("所处周期");
            groupHolder.detailLabel.setText("当日详情");
            // Marks the header view clickable, so it takes its own touch events rather than
            // passing them on to the list.
            convertView.setClickable(true);
        }
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the records change, so they are reported as
        // unstable.
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }
    
}
