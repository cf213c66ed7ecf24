/*
 * Bean for one image, Serializable so lists of it can travel in a Bundle. PhotoGridAdapter uses
 * its id, thumbnail and selected flag.
 */
package com.talvovo.localphotodemo.b;

import java.io.Serializable;

/**
 * One image of the device's media store.
 */
public class PhotoItem implements Serializable {

	private int id;
	private String path;
	private String thumbnail;
	/**
	 * Starts false; changed by the picker and read back on each bind and updateItem.
	 */
	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
