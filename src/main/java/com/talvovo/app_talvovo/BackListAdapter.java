/*
 * Builds one row per reply in the activity's back list. Row views are recycled through a
 * ViewHolder, but the image strip and the avatar are rebuilt on every bind, and the shown name
 * depends on level, tid and mobile. Counts and text come from activity.backList, while images and
 * level come from detailsBean.data.back_list, so both lists must line up by index. Image clicks
 * reset the shared imageUrls and then delegate to ImageClickListener2. Likes-view clicks go to
 * LikeClickListener, which calls sendLikeRequest. Each bind overwrites pendingCount, avatarImage
 * and avatarUrl on the activity, so these hold the last row bound.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.util.DebugLog;
import com.talvovo.util.TimeUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CircularImage;
import com.talvovo.view.SquareCenterImageView;

public class BackListAdapter extends BaseAdapter {

	final WenDaCommunityActivity activity;

	public BackListAdapter(WenDaCommunityActivity activity) {
		this.activity = activity;
	}

	// 重新请求详情数据
	protected void reloadData() {

		// Sends a GET to the activity's infoUrl and hands the response to a ResultCallBack built
		// with this adapter.
		activity.httpUtils.send(HttpMethod.GET, activity.infoUrl,
				new ResultCallBack(this));

	}

	/**
	 * Holds the images of the most recently bound row, and is reset to a row's images when one of
	 * them is clicked; ImageClickListener2 reads this shared array.
	 */
	String[] imageUrls;
	/**
	 * Set by sendLikeRequest to the likes view that was clicked last.
	 */
	TextView lastClickedView;
	protected void sendLikeRequest(String likeUrl, final int count, View arg0) {
		lastClickedView = ((TextView) arg0);
		// The tag is the row's likes string, set in getView, so a likes value that is not an
		// integer throws NumberFormatException here.
		final int viewCount = Integer.parseInt((String) arg0.getTag());
		activity.httpUtils.send(HttpMethod.GET, likeUrl, new BidCallBack(this,viewCount));
	}

	@Override
	public int getCount() {
		// The row count follows backList, not detailsBean's list, so appends to backList show up
		// after notifyDataSetChanged.
		return activity.backList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Rows are not looked up as items, so this returns null and getItemId returns 0.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {

		ViewHolder holder;

		// A view is inflated only when none is offered for reuse. Its holder is stored as the tag,
		// so later binds skip the findViewById calls.
		if (arg1 == null) {
			holder = new ViewHolder();
			arg1 = View.inflate(activity, R.layout.item_replies, null);
			arg1.setTag(holder);

			holder.avatarLayout = (LinearLayout) arg1
					.findViewById(R.id.lay_avatar);
			holder.imagesLayout = (LinearLayout) arg1
					.findViewById(R.id.item_img_list);
			holder.levelIcon = (ImageView) arg1.findViewById(R.id.img_level);
			holder.nameView = (TextView) arg1.findViewById(R.id.tv_item_uname);
			holder.timeView = (TextView) arg1.findViewById(R.id.tv_item_date);
			holder.contentView = (TextView) arg1.findViewById(R.id.tv_r_cont);
			holder.likesView = (TextView) arg1.findViewById(R.id.tv_r_like);

		} else {
			holder = (ViewHolder) arg1.getTag();
		}

		// A recycled row can still hold a previous row's images, so the strip is cleared before it
		// is refilled.
		holder.imagesLayout.removeAllViews();

		// Rows with no image container or no image list get an empty strip.
		if (activity.detailsBean.data.back_list.get(arg0).re_item_img_list != null) {
			if (activity.detailsBean.data.back_list.get(arg0).re_item_img_list.item_img_list != null) {
				final int imgCount = activity.detailsBean.data.back_list.get(
						arg0).re_item_img_list.item_img_list.size();
				
				// The listener below captures this row's own array, so a click restores this row's
				// URLs even after other rows have been bound and have overwritten imageUrls.
				final String[] rowUrls = new String[imgCount];
				imageUrls = rowUrls;
				
				for (int i = 0; i < imgCount; i++) {
					// The server name, image path and file name are joined with no separator
					// added, so any slashes must already be in the data.
					final String imageUrl = activity.imageServerName
							+ activity.detailsBean.data.back_list.get(arg0).re_item_img_list.item_img_path
							+ activity.detailsBean.data.back_list.get(arg0).re_item_img_list.item_img_list
									.get(i).img;
					DebugLog.log("!!!!!!!!!!!officHF", imageUrl);

					SquareCenterImageView imageView = new SquareCenterImageView(
							activity);
					imageView.setScaleType(ScaleType.CENTER_CROP);
					// The full URL goes in the tag and the index i goes in the id;
					// ImageClickListener2 sends them as "images" and "image_index".
					imageView.setTag(imageUrl);
					imageView.setId(i);
					
					imageUrls[i] = imageUrl;

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							UiUtil.dpToPx(activity, 100), UiUtil
									.dpToPx(activity, 100));

					// The 100 by 100 dp tile sits 120 dp from the left and 10 dp from the top.
					params.setMargins(UiUtil.dpToPx(activity, 120),
							UiUtil.dpToPx(activity, 10), 0, 0);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.frame_consult_item);


					// For example, ".../a.jpg" becomes ".../a_thumb_c1.jpg". A URL without ".jpg"
					// is left as it is, so the full image is loaded instead.
					String thumbUrl = imageUrl.replace(".jpg", "_thumb_c1.jpg");
					DebugLog.log("officHF", thumbUrl);

					activity.bitmapUtils.display(imageView, thumbUrl);
					final View.OnClickListener imageListener = new ImageClickListener2(this);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							imageUrls = rowUrls;
							imageListener.onClick(v);
						}
					});
					holder.imagesLayout.addView(imageView);
				}
			}
		}

		// A level that is not numeric throws here, before any avatar or name is set.
		int level = Integer
				.parseInt(activity.detailsBean.data.back_list.get(arg0).member_info.level);
		activity.pendingCount = arg0;

		holder.avatarLayout.removeAllViews();
		// A new avatar view is created on each bind, and the activity's avatarImage field is left
		// pointing at it.
		activity.avatarImage = new CircularImage(activity);

		// These sizes are raw pixels, unlike the dp-converted sizes of the image strip.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60, 60);
		params.setMargins(10, 0, 10, 0);
		activity.avatarImage.setLayoutParams(params);

		if (level != 0) {
			activity.avatarImage
					.setBackgroundResource(R.drawable.lighted_avatar_background);
			// The URL is img_server_name + "/" + img_path + "/" + head_img.
			activity.avatarUrl = activity.detailsBean.data.img_server_name
					+ "/"
					+ activity.backList.get(arg0).member_info.img_path
					+ "/"
					+ activity.backList.get(arg0).member_info.head_img;

			activity.bitmapUtils.display(activity.avatarImage,activity.avatarUrl);
			

		} else {
			activity.avatarImage
					.setBackgroundResource(R.drawable.greyed_avatar_background);
		}
		holder.avatarLayout.addView(activity.avatarImage);

		// 显示等级图标
		if (level != 0) {
			// Level 1 maps to index 0. A level above the length of levelIcons throws
			// ArrayIndexOutOfBoundsException.
			holder.levelIcon.setImageResource(activity.levelIcons[level - 1]);
		} else {
			holder.levelIcon.setImageResource(R.drawable.common_user_pic);
		}

		// For tid "3" with a mobile, characters 3 to 6 are masked: 12345678901 becomes
		// 123****8901. A mobile shorter than 7 characters throws.
		if (level != 0
				&& "3".equals(activity.backList.get(arg0).member_info.tid)
				&& !TextUtils.isEmpty(activity.backList.get(arg0).member_info.mobile)) {

			String newPhone = activity.backList.get(arg0).member_info.mobile
					.substring(0, 3)
					+ "****"
					+ activity.backList.get(arg0).member_info.mobile
									.substring(7);

			holder.nameView.setText(newPhone);

		} else if (level != 0
				&& !TextUtils.isEmpty(activity.backList.get(arg0).member_info.sub_username)) {
			// A nonzero level that fails the masked-mobile case falls back to sub_username when
			// one is present.
			holder.nameView
					.setText(activity.backList.get(arg0).member_info.sub_username);
		} else if (level == 0) {
			holder.nameView.setText("示例官方");
		} else {
			// A nonzero level with neither a masked mobile nor a sub_username gets an empty name.
			holder.nameView.setText("");
		}

		String strTime = TimeUtil.formatTimestamp(activity.backList.get(arg0).addtime);
		DebugLog.log("strTime", strTime);

		holder.timeView.setText(strTime);
		holder.contentView.setText(activity.backList.get(arg0).content);
		holder.likesView.setText(activity.backList.get(arg0).likes);
		// The tag is what sendLikeRequest parses into the current like count.
		holder.likesView.setTag(activity.backList.get(arg0).likes);

		// A new listener is set on each bind, so the captured position always matches the row now
		// shown.
		holder.likesView.setOnClickListener(new LikeClickListener(this, arg0));

		return arg1;
	}

}
