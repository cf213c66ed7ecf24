/*
 * Holds the views of one question-and-answer list row so an adapter can reuse them without looking
 * each one up again.
 */
package com.talvovo.app_talvovo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class QaAnswerViewHolder {
	TextView nameText;
	TextView timeText;
	ImageView levelImage;
	TextView noteText;
	TextView contentText;
	TextView likeText;
	TextView typeNameText;
	TextView replyCountText;
	TextView modelText;
	LinearLayout imageContainer;
	LinearLayout avatarContainer;
}
