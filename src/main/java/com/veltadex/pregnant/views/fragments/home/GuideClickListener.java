/*
 * Moves the detail screen's guide forward on each tap, counting taps in the fragment's
 * guideClickCount and recycling the shown bitmap before each change.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.widget.ImageView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.util.PreferenceStore;

final class GuideClickListener implements View.OnClickListener {
    GuideClickListener(CalendarDetailFragment fragment) {
        this.fragment = fragment;
    }

	final CalendarDetailFragment fragment;

	@Override
	public final void onClick(View v) {
		this.fragment.guideClickCount++;
		// The second tap hides the guide and remembers that it was shown
		if(this.fragment.guideClickCount == 2){
			ImageViewRecycler.recycle("yindao_detail");
			this.fragment.rootView.findViewById(R.id.daily_report_img_guide).setVisibility(View.GONE);
			PreferenceStore.getInstance().putInt("yindao_detail", 1);
		}
		else{
			// Any count other than 2 lands here: with a count of 1, for example, the guide image
			// is swapped to pic_yindao2 under the same key.
			ImageViewRecycler.recycle("yindao_detail");
			ImageView guideView = (ImageView)this.fragment.rootView.findViewById(R.id.daily_report_img_guide);
			ImageViewRecycler.showResourceImage("yindao_detail", this.fragment.getActivity(), guideView, R.drawable.pic_yindao2);
		}
	}
}
