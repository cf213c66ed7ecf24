package com.talvovo.localphotodemo.b;

import java.io.Serializable;
import java.util.List;

/**
 * Carries an album's photos to the grid fragment inside a Bundle.
 */
public class PhotoListHolder implements Serializable {

	private List<PhotoItem> items;

	public List<PhotoItem> getItems() {
		return items;
	}

	public void setItems(List<PhotoItem> items) {
		this.items = items;
	}
}
