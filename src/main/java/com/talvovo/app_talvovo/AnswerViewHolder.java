/*
 * Holds the views of one answer_row so AnswerAdapter looks them up once per inflated row and
 * reuses them through the view tag.
 */
package com.talvovo.app_talvovo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AnswerViewHolder {
	public ImageView icon;
	public TextView tagText;
	public TextView nameText;
	public TextView statText;
	public TextView sourceText;
	public LinearLayout contentRow;
	public TextView contentText;

}
