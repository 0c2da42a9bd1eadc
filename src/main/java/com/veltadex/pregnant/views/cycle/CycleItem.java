/*
 * Holds the start and end positions of one menstrual period, set once in the constructor; nothing
 * changes or checks them afterwards, so start may exceed end.
 */
package com.veltadex.pregnant.views.cycle;

public final class CycleItem {

    /**
     * 生理期开始位置
     */
	private int start;

    /**
     * 生理期结束位置
     */
	private int end;

    public CycleItem(int start,int end) {
        this.start = start;
        this.end = end;
    }

    public final int getStart() {
	    return start;
	}

	public final int getEnd() {
	    return end;
	}
    
    @Override
    public final String toString() {
        return "CycleItem [start=" + start + ", end=" + end + "]";
    }

}
