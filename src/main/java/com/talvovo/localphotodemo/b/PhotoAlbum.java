/*
 * Bean for one image bucket. AlbumAdapter reads the cover, the name and the photo list, so photos
 * must be set before the album is listed.
 */
package com.talvovo.localphotodemo.b;

import java.util.List;

/**
 * One image folder (bucket) with its photos.
 */
public class PhotoAlbum {

	private int id;
	private String cover;
	private String path;
	private String bucketName;
	private List<PhotoItem> photos;

	public void setId(int id) {
		this.id = id;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	/**
	 * Returns the caller's list as stored; null until setPhotos.
	 */
	public List<PhotoItem> getPhotos() {
		return photos;
	}

	public void setPhotos(List<PhotoItem> photos) {
		this.photos = photos;
	}
}
