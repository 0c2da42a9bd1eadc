/*
 * Advances the zoom guide shown by BBT.onClick. The first tap swaps in the next guide image, and
 * the second tap hides the guide and stores 1 under "yindao_bbt_zoom" so it is not shown again.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;
import android.widget.ImageView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.util.PreferenceStore;

final class ZoomHintClickListener implements View.OnClickListener {
	final BBT host;
	ZoomHintClickListener(BBT host){ this.host = host;}
	@Override
	public void onClick(View v) {
		// The counter lives on the BBT fragment, so it survives between taps but restarts at 0
		// with a new fragment.
		host.zoomHintClicks ++;
		if(host.zoomHintClicks == 2){
			ImageViewRecycler.recycle("bbt_zoomyindao");
			host.rootView.findViewById(R.id.yindao).setVisibility(View.GONE);
			PreferenceStore.getInstance().putInt("yindao_bbt_zoom", 1);
		}
		else{
			// Releases the current guide image under its key before loading the next one into the
			// same view.
			ImageViewRecycler.recycle("bbt_zoomyindao");
			final ImageView zoomIntro = (ImageView)host.rootView.findViewById(R.id.yindao);
			ImageViewRecycler.showResourceImage("bbt_zoomyindao", host.getActivity(), zoomIntro, R.drawable.bbt_yindao_3);
		}
	}
}
