package com.veltadex.pregnant.views.view.schedule;

/**
 * Type of ScheduleListView's end-of-data listener field; the list never sets or calls one.
 */
interface OnEndReachedListener {
}
