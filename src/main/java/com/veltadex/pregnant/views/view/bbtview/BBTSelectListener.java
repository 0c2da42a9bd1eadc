package com.veltadex.pregnant.views.view.bbtview;

/**
 * 选中监听接口
 * 
 *
 */
public interface BBTSelectListener {
	/**
	 * 当选择不同的点时执行
	 * @param item
	 */
	public void onPointSelected(ChartPoint item);
}
