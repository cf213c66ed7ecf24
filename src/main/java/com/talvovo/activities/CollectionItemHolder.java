package com.talvovo.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of one row of CollectionAdapter, stored as the row's tag.
 */
class CollectionItemHolder {
	TextView nameText;
	TextView keywordsText;
	TextView pgPriceText;
	TextView jpPriceText;
	TextView pgPriceLabel;
	ImageView checkBox;
	ImageView imageView;
	RelativeLayout selectLayout;
}
