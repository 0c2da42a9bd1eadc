package com.veltadex.pregnant;

public final class R$styleable
{
    public static final int[] ScheduleListView;
    public static final int ScheduleListView_android_divider = 1;
    public static final int ScheduleListView_android_fadingEdgeLength = 0;
    public static final int ScheduleListView_android_requiresFadingEdge = 2;
    public static final int ScheduleListView_dividerWidth = 3;

    static
    {
        // Android attribute arrays must be sorted ascending for obtainStyledAttributes; the index
        // constants above are positions in this array.
        int[] attrs = new int[4];
        attrs[0] = 16842976;
        attrs[1] = 16843049;
        attrs[2] = 16843685;
        attrs[3] = 2130771968;
        ScheduleListView = attrs;
    }
}
