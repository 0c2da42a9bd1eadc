/*
 * Caches one calendar cell's text and icon views so CalendarAdapter's getView avoids repeated
 * lookups.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.widget.ImageView;
import android.widget.TextView;

final class CalendarViewHolder {
		TextView dayText;
		ImageView topIcon;
		ImageView leftIcon;
		ImageView rightIcon;
		ImageView bottomLeftIcon;
		ImageView bottomRightIcon;
		ImageView ovulationIcon;
		ImageView recordIcon;
   }
