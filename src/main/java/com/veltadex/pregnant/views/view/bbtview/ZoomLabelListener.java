/*
 * Receives the one-based column number under the zoom marker, as text.
 */
package com.veltadex.pregnant.views.view.bbtview;

public interface ZoomLabelListener {
	
	/**
	 * 绘制标记时执行，参数为标记所在的序号
	 * @param days
	 */
	public void onLabelChanged(String days);
}
