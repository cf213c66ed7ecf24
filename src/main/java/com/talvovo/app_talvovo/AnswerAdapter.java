/*
 * Feeds answer rows to a list from data held on BuyerActivity, in one of two modes fixed at
 * construction. Mode 1 reads hotQaBean.data.answer_type_list and shows each category's name, icon
 * and question/reply/latest summary. Mode 2 reads myQuestionBean.data.answer_list and shows the
 * category name, icon, source and content. getCount and getView read the activity's beans at call
 * time, so the bean for the mode must be loaded before the list is drawn. Rows reuse their views
 * through an AnswerViewHolder kept in the view tag.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovo.util.LogUtils;

public class AnswerAdapter extends BaseAdapter {
	/**
	 * Rebuilt on every mode-1 getView call, so it only ever holds the stat line of the row drawn
	 * last.
	 */
	private String summary;
	final BuyerActivity activity;
	/**
	 * 1 selects the hot-category list; any other value makes getCount use answer_list, but only
	 * mode 2 fills the row content.
	 */
	int mode;

	AnswerAdapter(BuyerActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return 1 == mode ? activity.hotQaBean.data.answer_type_list.size()
				: activity.myQuestionBean.data.answer_list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so click handlers index the activity's
		// beans by position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerViewHolder viewHolder;
		// Views are looked up only when a row is first inflated; recycled rows get the same holder
		// back from the tag.
		if (convertView == null) {
			viewHolder = new AnswerViewHolder();
			convertView = View.inflate(activity, R.layout.answer_row, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.new_question_icon);
			viewHolder.tagText = (TextView) convertView
					.findViewById(R.id.latest_question_tag);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.question_name_text);
			viewHolder.statText = (TextView) convertView
					.findViewById(R.id.question_stat_text);
			viewHolder.sourceText = (TextView) convertView
					.findViewById(R.id.answer_from_text);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.answer_content);
			viewHolder.contentRow = (LinearLayout) convertView
					.findViewById(R.id.answer_content_row);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnswerViewHolder) convertView.getTag();
		}
		// Only the first row shows the tag label. It is set to GONE explicitly because a recycled
		// view may still carry VISIBLE from row 0.
		if (position == 0) {
			viewHolder.tagText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tagText.setVisibility(View.GONE);
		}
		if (1 == mode) {
			viewHolder.nameText
					.setText(activity.hotQaBean.data.answer_type_list.get(position).name);
			// The icon index is the row position, so iconResIds needs at least as many entries as
			// answer_type_list.
			viewHolder.icon.setImageResource(activity.iconResIds[position]);
			// Mode 1 has no source, so a recycled row's old source text is cleared.
			viewHolder.sourceText.setText("");
			// For example, num 12, sum_back_num 30 and max_addtime T give "12提问      30回复
			// 最新T".
			summary = activity.hotQaBean.data.answer_type_list.get(position).num
					+ "提问      "
					+ activity.hotQaBean.data.answer_type_list.get(position).sum_back_num
					+ "回复        "
					+ "最新"
					+ activity.hotQaBean.data.answer_type_list.get(position).max_addtime;
			viewHolder.statText.setText(summary);
		}

		if (2 == mode) {
			viewHolder.nameText
					.setText(activity.myQuestionBean.data.answer_list.get(position).tid_name);
			// tid is parsed as a 1-based category number: tid "3" picks iconResIds[2]. A
			// non-numeric tid throws NumberFormatException. A tid of 0 or less leaves the image
			// the view already shows.
			int typePos = Integer
					.parseInt(activity.myQuestionBean.data.answer_list.get(position).tid);
			if (typePos > 0) {
				viewHolder.icon.setImageResource(activity.iconResIds[typePos - 1]);
			}
			// A gname of "0" is shown as "本机" in place of a name.
			if ("0".equals(activity.myQuestionBean.data.answer_list.get(position).gname)) {
				viewHolder.sourceText.setText("本机");
			} else {

				viewHolder.sourceText
						.setText(activity.myQuestionBean.data.answer_list.get(position).gname);
			}
			// Mode 2 shows the content row and hides the stat line.
			viewHolder.contentRow.setVisibility(View.VISIBLE);
			viewHolder.contentText
					.setText(activity.myQuestionBean.data.answer_list.get(position).content);
			viewHolder.statText.setVisibility(View.GONE);
			LogUtils.print("执行了", "yeye");

		}

		return convertView;
	}

}
