/*
 * List adapter for the Q&A community screen. It draws each answer from the activity's answers list
 * and caches the row views in a QaAnswerViewHolder. Every bind rebuilds the avatar and attached
 * image views, fills in the name, model, time and counts, and attaches an AnswerLikeClickListener
 * to the like counter. A click on that counter leads back to sendLike, whose AnswerLikeCallback
 * updates the counter through the likeCountView field.
 */
package com.talvovo.app_talvovo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeUtil;
import com.talvovo.view.CircularImage;
import com.talvovo.view.SquareCenterImageView;

public class QaAnswerListAdapter extends BaseAdapter {

	private CircularImage avatarView;
	private String imageName;
	private LinearLayout.LayoutParams avatarParams;
	private String answerImagePath;
	private String imageUrl;
	/**
	 * Set by sendLike to the counter that was clicked. AnswerLikeCallback reads it when the reply
	 * arrives, so it holds the view of the most recent like request.
	 */
	TextView likeCountView;

	final QaCommunityActivity activity;

	public QaAnswerListAdapter(QaCommunityActivity activity) {
		this.activity = activity;

	}

	// 发送点赞请求
	protected void sendLike(String url, View view) {
		likeCountView = (TextView) view;
		// The request goes through the activity's shared http client, and the result is handled
		// asynchronously in AnswerLikeCallback.
		activity.http.send(HttpRequest.HttpMethod.GET, url, new AnswerLikeCallback(this));
	}

	@Override
	public int getCount() {
		return activity.answers.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QaAnswerViewHolder holder = null;
		// Row views are inflated once and then reused; the holder stored in the tag spares
		// repeated findViewById calls.
		if (null == convertView) {
			holder = new QaAnswerViewHolder();
			convertView = View.inflate(activity, R.layout.qa_answer_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.real_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.levelImage = (ImageView) convertView.findViewById(R.id.level);
			holder.noteText = (TextView) convertView.findViewById(R.id.note);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.likeText = (TextView) convertView.findViewById(R.id.like_num);
			holder.typeNameText = (TextView) convertView.findViewById(R.id.car_name);
			holder.replyCountText = (TextView) convertView.findViewById(R.id.comment_num);
			holder.modelText = (TextView) convertView.findViewById(R.id.gname);
			holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.image);
			holder.avatarContainer = (LinearLayout) convertView.findViewById(R.id.avatar);
			convertView.setTag(holder);
		} else {
			holder = (QaAnswerViewHolder) convertView.getTag();
		}
		// Recycled rows still hold the previous answer's avatar and images, so both containers are
		// emptied before new views are added.
		holder.avatarContainer.removeAllViews();
		holder.imageContainer.removeAllViews();
		holder.modelText
				.setText("问题机型：" + activity.answers.get(position).gname);
		TextUtil.highlightTextWithColor(
				"问题机型：" + activity.answers.get(position).gname,
				activity.answers.get(position).gname, holder.modelText, activity,
				R.color.main_green1);

		avatarView = new CircularImage(activity);
		avatarParams = new LinearLayout.LayoutParams(60, 60);
		avatarParams.setMargins(10, 0, 10, 0);
		avatarView.setLayoutParams(avatarParams);
		avatarView.setBackgroundResource(R.drawable.touxiang);
		LogUtils.log(
				"头像地址",
				activity.listBean.data.img_server_name
						+ activity.answers.get(position).member_info.img_path
						+ activity.answers.get(position).member_info.head_img);
		activity.bitmapUtils.display(
				avatarView,
				activity.listBean.data.img_server_name
						+ activity.answers.get(position).member_info.img_path
						+ "/"
						+ activity.answers.get(position).member_info.head_img);
		holder.avatarContainer.addView(avatarView);

		// Level is a 1-based string used as an index into tabIcons, e.g. "1" selects tabIcons[0].
		// It must parse as an integer and lie between 1 and tabIcons.length.
		holder.levelImage.setImageResource(activity.tabIcons[Integer
				.parseInt(activity.answers.get(position).member_info.level) - 1]);

		holder.contentText.setText(activity.answers.get(position).content);

		// 设置真实姓名
		if (!TextUtils.isEmpty(activity.answers.get(position).member_info.real_name)
				&& !"3".equals(activity.answers.get(position).member_info.tid)) {
			// Only a non-empty real name with a tid other than 3 lands here. tid 3 always shows
			// the masked mobile below, even when a real name exists, and everyone else gets an
			// empty name.
			holder.nameText.setText(activity.answers.get(position).member_info.real_name);
		} else if ("3".equals(activity.answers.get(position).member_info.tid)) {
			// 隐藏手机号中间四位
			String originString = activity.answers.get(position).member_info.mobile;
			// The mobile must have at least seven characters. Characters 0-2 are kept, 3-6 are
			// replaced by four asterisks and the rest are kept, e.g. 12345678901 becomes
			// 123****8901.
			String dummyName = originString.substring(0, 3) + "****"
					+ originString.substring(7);
			holder.nameText.setText(dummyName);
		} else {
			holder.nameText.setText("");
		}
		holder.typeNameText.setText(activity.answers.get(position).tid_name);
		holder.timeText.setText(TimeUtil
				.formatTimestamp(activity.answers.get(position).addtime));
		holder.replyCountText.setText(activity.answers.get(position).back_num);
		holder.likeText.setText(activity.answers.get(position).likes);
		// AnswerLikeClickListener reads this position tag to find which answer was liked.
		holder.likeText.setTag(position);

		// Images are optional, and a null img_list leaves the container empty. Each entry becomes
		// a 200x200 centre-cropped view loaded from img_server_name + answer_img_path + "/" + img.
		if (activity.answers.get(position).img_list != null) {
			for (int i1 = 0; i1 < activity.answers.get(position).img_list
					.size(); i1++) {
				answerImagePath = activity.listBean.data.img_server_name
						+ activity.answers.get(position).answer_img_path + "/";
				imageName = activity.answers.get(position).img_list.get(i1).img;
				imageUrl = answerImagePath + imageName;
				LogUtils.log("get_image", imageUrl);

				SquareCenterImageView imageView = new SquareCenterImageView(
						activity);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						200, 200);
				imageParams.setMargins(10, 0, 10, 0);
				imageView.setLayoutParams(imageParams);
				imageView.setBackgroundResource(R.drawable.ic_addphoto);
				activity.bitmapUtils.display(imageView, imageUrl);
				holder.imageContainer.addView(imageView);
			}
		}

		// A new listener is attached on every bind. It holds only the adapter and takes the
		// position from the tag at click time.
		holder.likeText.setOnClickListener(new AnswerLikeClickListener(this));

		return convertView;
	}

}
