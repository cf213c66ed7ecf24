/*
 * Caches the banner row's three image views so recycled views skip findViewById.
 */
package com.talvovo.fragment;

import com.android.volley.toolbox.NetworkImageView;

class BannerHolder {
	NetworkImageView bigBanner;
	NetworkImageView smallBannerTop;
	NetworkImageView smallBannerBottom;
}
