/*
 * Callback the album list uses to hand a chosen album's photos to its host.
 */
package com.talvovo.localphotodemo;

import com.talvovo.localphotodemo.b.PhotoItem;

import java.util.List;

/**
 * 显示相簿的图片
 */
public interface AlbumSelectionListener {

	void showSelectedPhotos(List<PhotoItem> allSelectedPhotos);

}
