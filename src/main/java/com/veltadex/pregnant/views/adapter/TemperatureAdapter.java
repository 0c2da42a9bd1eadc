/*
 * Feeds an expandable list with one group per StatisticsItem cycle and one child per TableRow in
 * it, plus an empty last child. getChildrenCount stores each group's count in childCache, and
 * getChildView reads it to find the placeholder position. A group's count must therefore be taken
 * before its children are drawn. Child rows show the record date, a temperature cut to five
 * characters or "--", and symptom labels from coded fields. Headers show the 1-based cycle number,
 * the date range and column labels.
 */
package com.veltadex.pregnant.views.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.StatisticsItem;
import com.veltadex.pregnant.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class TemperatureAdapter extends BaseExpandableListAdapter {
    
    private Activity activity;
    /**
     * Maps a group position to its Integer child count, records plus one; getChildView unboxes the
     * entry, so it needs one written for that group.
     */
    private HashMap childCache;
    /**
     * StatisticsItem elements, one per group in display order; the caller's list is used directly.
     */
    private ArrayList records;
    
    public TemperatureAdapter(ArrayList records, Activity activity) {
        this.records = records;
        this.childCache = new HashMap();
        this.activity = activity;
    }
    
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((StatisticsItem) this.records.get(groupPosition)).records[childPosition];
    }
    
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TemperatureChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new TemperatureChildHolder();
            convertView = View.inflate(this.activity, R.layout.temperature_list_item, null);
            childHolder.dateText = (TextView) convertView.findViewById(R.id.temperature_item_recordTime);
            childHolder.temperatureText = (TextView) convertView.findViewById(R.id.temperature_item_temperature);
            childHolder.symptomsText = (TextView) convertView.findViewById(R.id.temperature_item_symptoms);
            childHolder.marker = (ImageView) convertView.findViewById(R.id.temperature_item_marker);
            convertView.setTag(childHolder);
        } else {
            childHolder = (TemperatureChildHolder) convertView.getTag();
        }
        // Example: 3 records give a count of 4, so childPosition 3 is the placeholder and 0 to 2
        // are records[0] to records[2].
        int count = ((Integer) this.childCache.get(groupPosition)).intValue();
        // The last child is an empty placeholder row
        if (childPosition == count - 1) {
            // INVISIBLE rather than GONE, so the placeholder keeps the row height.
            childHolder.dateText.setVisibility(View.INVISIBLE);
            childHolder.temperatureText.setVisibility(View.INVISIBLE);
            childHolder.symptomsText.setVisibility(View.INVISIBLE);
            childHolder.marker.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is restored because a recycled row may last have been the placeholder.
            childHolder.dateText.setVisibility(View.VISIBLE);
            childHolder.temperatureText.setVisibility(View.VISIBLE);
            childHolder.symptomsText.setVisibility(View.VISIBLE);
            childHolder.marker.setVisibility(View.VISIBLE);
            // date_record must hold a decimal long for Long.parseLong, which throws otherwise; it
            // is printed as year.month.day.
            String dateText = DateUtil.formatWithPattern(Long.parseLong(((StatisticsItem) this.records.get(groupPosition)).records[childPosition].getValue("date_record")), "yyyy.MM.dd");
            childHolder.dateText.setText(dateText);
            String temperature = ((StatisticsItem) this.records.get(groupPosition)).records[childPosition].getValue("temperature");
            // The value is cut to five characters first, e.g. "36.523" gives "36.52℃". The
            // unit-suffixed text is then replaced by "--" when the value is empty, "null" or
            // contains "-".
            if (temperature.length() > 5) {
                temperature = temperature.substring(0, 5);
            }
            childHolder.temperatureText.setText(temperature + "℃");
            if ("".equals(temperature) || "null".equals(temperature) || temperature.contains("-")) {
                childHolder.temperatureText.setText("--");
            }
            // Cold "1", whites "1" to "3" and ovulation "1" to "3" each add a label; any other
            // code, or a missing one, adds nothing.
            String colds = ((StatisticsItem) this.records.get(groupPosition)).records[childPosition].getValue("is_cold");
            String whites = ((StatisticsItem) this.records.get(groupPosition)).records[childPosition].getValue("whites");
            String ovulation = ((StatisticsItem) this.records.get(groupPosition)).records[childPosition].getValue("ovulation");
            String symptoms = "";
            if ("1".equals(colds)) {
                symptoms += "感冒";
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
            childHolder.symptomsText.setText(symptoms);
        }
        return convertView;
    }
    
    @Override
    public final int getChildrenCount(int groupPosition) {
        // One child per record plus the placeholder, so an empty records array gives 1; the count
        // is stored for getChildView.
        int count = ((StatisticsItem) this.records.get(groupPosition)).records.length + 1;
        this.childCache.put(groupPosition, count);
        return count;
    }
    
    @Override
    public final Object getGroup(int groupPosition) {
        return this.records.get(groupPosition);
    }
    
    @Override
    public final int getGroupCount() {
        return this.records.size();
    }
    
    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TemperatureGroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new TemperatureGroupHolder();
            convertView = View.inflate(this.activity, R.layout.temperature_list_item_group, null);
            groupHolder.weekText = (TextView) convertView.findViewById(R.id.temperature_group_week);
            groupHolder.rangeText = (TextView) convertView.findViewById(R.id.temperature_group_range);
            groupHolder.recordLabel = (TextView) convertView.findViewById(R.id.temperature_item_recordTime);
            groupHolder.temperatureLabel = (TextView) convertView.findViewById(R.id.temperature_item_temperature);
            groupHolder.detailLabel = (TextView) convertView.findViewById(R.id.temperature_item_symptoms);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (TemperatureGroupHolder) convertView.getTag();
        }
        // The cycle number is 1-based.
        String weekStr = "周期" + (groupPosition + 1);
        groupHolder.weekText.setText(weekStr);
        // Start and end of the item, each formatted as year.month.day, are joined by "--".
        String rangeText = DateUtil.formatWithPattern(((StatisticsItem) this.records.get(groupPosition)).start, "yyyy.MM.dd") + "--" + DateUtil.formatWithPattern(((StatisticsItem) this.records.get(groupPosition)).end, "yyyy.MM.dd");
        groupHolder.rangeText.setText(rangeText);
        groupHolder.recordLabel.setText("记录日期");
        groupHolder.temperatureLabel.setText("体温");
        groupHolder.detailLabel.setText("当日详情");
        // Marks the header view clickable, so it takes its own touch events rather than passing
        // them on to the list.
        convertView.setClickable(true);
        return convertView;
    }
    
    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they are reported as unstable.
        return false;
    }
    
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }
    
}
