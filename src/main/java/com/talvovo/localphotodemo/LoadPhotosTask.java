/*
 * Builds the album list from the device's media store off the main thread. loadPhotos first
 * refills ThumbnailCache from the thumbnail table, keyed by image id. It then walks every image
 * newest first, grouping rows by bucket name into PhotoAlbum objects that it appends to the
 * fragment's albums list. onPostExecute hides the loading view and, if the fragment still has an
 * activity, binds an AlbumAdapter over that list. The fragment's contentResolver must be set
 * before execute.
 */
package com.talvovo.localphotodemo;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.talvovo.localphotodemo.a.AlbumAdapter;
import com.talvovo.localphotodemo.b.PhotoAlbum;
import com.talvovo.localphotodemo.b.PhotoItem;
import com.talvovo.localphotodemo.d.ThumbnailCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载本地图片的异步线程
 */
class LoadPhotosTask extends AsyncTask<Void, Void, Object> {
	final AlbumListFragment fragment;

	LoadPhotosTask(AlbumListFragment albumListFragment) {
		fragment = albumListFragment;
	}

	protected Object loadPhotos(Void... params) {
		// Cleared first so the cache holds only rows from this query.
		ThumbnailCache.clear();
		String[] thumbnailColumns = { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor thumbnailCursor = fragment.contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, null, null, null);
		int image_idIndex;
		int dataIndex;
		int id;
		String data;
		// moveToFirst is false for an empty result, which skips the loop; the cursor is still
		// closed below.
		if (null != thumbnailCursor && thumbnailCursor.moveToFirst()) {
			image_idIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			dataIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			do {
				id = thumbnailCursor.getInt(image_idIndex);
				data = thumbnailCursor.getString(dataIndex);
				ThumbnailCache.put(id, "file://" + data);
			} while (thumbnailCursor.moveToNext());
		}
		if (null != thumbnailCursor) {
			thumbnailCursor.close();
		}
		// Newest first, so the first row seen in each bucket becomes that album's cover.
		String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
		Cursor photoCursor = fragment.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, orderBy);

		int bucketNameIndex;
		int idIndex;
		int pathIndex;
		String pathValue;
		String bucketName;
		// Maps bucket name to its album so later rows in the same bucket join it. For example,
		// rows A (Camera), B (Screenshots), C (Camera) give [Camera{A, C}, Screenshots{B}], with A
		// as Camera's cover.
		Map<String, PhotoAlbum> albumCache = new HashMap<String, PhotoAlbum>();
		if (null != photoCursor && photoCursor.moveToFirst()) {
			idIndex = photoCursor.getColumnIndex(MediaStore.Images.Media._ID);
			pathIndex = photoCursor.getColumnIndex(MediaStore.Images.Media.DATA);
			bucketNameIndex = photoCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			do {
				id = photoCursor.getInt(idIndex);
				PhotoItem item;
				pathValue = photoCursor.getString(pathIndex);
				bucketName = photoCursor.getString(bucketNameIndex);
				List<PhotoItem> photos = new ArrayList<PhotoItem>();
				PhotoAlbum album;
				if (albumCache.containsKey(bucketName)) {
					item = new PhotoItem();
					album = albumCache.remove(bucketName);
					int index = 0;
					// The cached album is already in albums, so set writes the same object back at
					// its own index.
					if (fragment.albums.contains(album)) {
						index = fragment.albums.indexOf(album);
					}
					item.setId(id);
					item.setThumbnail("file://" + pathValue);
					item.setPath(pathValue);
					album.getPhotos().add(item);
					fragment.albums.set(index, album);
					albumCache.put(bucketName, album);
				} else {
					item = new PhotoItem();
					album = new PhotoAlbum();
					photos.clear();
					item.setId(id);
					item.setThumbnail("file://" + pathValue);
					item.setPath(pathValue);
					photos.add(item);
					// The album's id, cover and path come from the bucket's first and newest
					// photo.
					album.setId(id);
					album.setCover("file://" + pathValue);
					album.setPath(pathValue);
					album.setBucketName(bucketName);
					album.setPhotos(photos);
					fragment.albums.add(album);
					albumCache.put(bucketName, album);
				}
			} while (photoCursor.moveToNext());
		}
		if (null != photoCursor) {
			photoCursor.close();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		fragment.loadingView.setVisibility(View.GONE);
		// getActivity is null once the fragment is detached, and then no adapter is set.
		if (null != fragment.getActivity()) {
			fragment.albumAdapter = new AlbumAdapter(fragment.getActivity(), fragment.albums);
			fragment.albumList.setAdapter(fragment.albumAdapter);
		}
	}

	@Override
	protected Object doInBackground(final Void... params) {
		return loadPhotos(params);
	}

}
