/*
 * Toggles a tapped album image in or out of the AlbumFragment selection, keeping the item's select
 * flag, selectedImages, selectedCount and the grid in step.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.veltadex.pregnant.views.cycle.MediaImageItem;

final class ImagePickItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumFragment owner;

	ImagePickItemClickListener (AlbumFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onItemClick(AdapterView parent,
            View v, int position, long id) {
        MediaImageItem item = (MediaImageItem) owner.albumAdapter.getItem(position);
        // A second tap on a picked image undoes the pick.
        if(item.isSelect()){
            item.setSelect(false);
            owner.selectedImages.remove(item);
            owner.albumAdapter.notifyDataSetChanged();
            owner.selectedCount--;
            owner.updateCount();
        }else{
        	// Up to four picks: with three selected a tap makes four; with four, the toast shows
        	// and nothing changes.
        	if(owner.selectedCount < 4){
	            item.setSelect(true);
	            owner.selectedImages.add(item);
	            owner.albumAdapter.notifyDataSetChanged();
	            owner.selectedCount++;
	            owner.updateCount();
        	}else{
        		Toast.makeText(owner.getActivity(), "最多4张图片", Toast.LENGTH_SHORT).show();
        	}
        }
    }
}
