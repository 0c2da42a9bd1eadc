/*
 * Describes one image by its data string, bucket id and display name, plus a selection flag
 * toggled through setSelect; clone gives a separate object, so flipping the copy's flag leaves the
 * original's flag unchanged.
 */
package com.veltadex.pregnant.views.cycle;

public final class MediaImageItem {
	private String data;
	private String bucketId;
	private String displayName; 
	private boolean select;
	
	public final void setData(String data) {
		this.data = data;
	}
	public final void setSelect(boolean select){
		this.select = select;
	}
	
	public final boolean isSelect() {
		return select;
	}
	public final String getData() {
		return data;
	}
	public final void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}
	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Builds the copy field by field instead of calling super.clone(), which would throw because
	 * the class does not implement Cloneable.
	 */
	@Override
    public final Object clone() {
    	MediaImageItem item = new MediaImageItem();
    	item.bucketId = bucketId;
    	item.data = data;
    	item.displayName = displayName;
    	item.select = select;

        return item;
    }
	
	@Override
	public final String toString() {
		return "MediaImageItem [data=" + data + ", bucketId=" + bucketId
				+ ", displayName=" + displayName + ", mIsSelect=" + select
				+ "]";
	}
	
}
