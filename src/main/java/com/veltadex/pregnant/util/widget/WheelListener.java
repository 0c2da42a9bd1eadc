/*
 * Change callback that carries no argument about the new row.
 */
package com.veltadex.pregnant.util.widget;

/**
 * Told by a WheelView each time its current item changes, while it moves and on setCurrentItem.
 */
public interface WheelListener {

	void onWheelChanged();
}
