package com.talvovo.localphotodemo;

import com.talvovo.localphotodemo.b.PhotoItem;

import java.util.List;

/**
 * 选择的图片的接口监听器
 */
public interface SelectionCountListener {
	/**
	 * 选择的图片发生改变的监听
	 */
	void onSelectionChanged(List<PhotoItem> allSelectedPhotos);

}
