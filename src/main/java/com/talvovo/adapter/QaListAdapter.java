/*
 * Adapts either the hot Q&A type list (listType 1) or the user's answer list (2) into rows of one
 * shared layout. The constructor casts the response to the bean matching listType, and getCount
 * sizes the list from that bean. getView fills a recycled row through a ViewHolder, choosing
 * fields, icon and visibility by listType.
 */
package com.talvovo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HotQABean;
import com.talvovo.javabean.MyQuestionBean;
import com.talvovo.util.LogUtils;

//为问答Fragment设置适配器，通过listType分别为热门问答(1)和我的问题(2)适配
public class QaListAdapter extends BaseAdapter {
	
	private Context context;
	int listType;//1：热门问答；2：我的问题；
	private HotQABean hotQaBean;
	private MyQuestionBean myQuestionBean;
	/**
	 * The caller must pass a HotQABean when listtype is 1 and a MyQuestionBean otherwise, or the
	 * cast throws.
	 */
	QaListAdapter(Context context, int listtype, BaseBean response)
	{
		this.listType = listtype;
		this.context = context;
		if (1 == listType) {
			hotQaBean = (HotQABean)response;
		} else {
			myQuestionBean = (MyQuestionBean) response;
		}
	}
	@Override
	public int getCount() {
		return (1 == listType) ? hotQaBean.data.answer_type_list.size() : myQuestionBean.data.answer_list.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are provided; AnswerItemClickListener reads the bean by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if (convertView == null) {
			//提高性能
			//1. 复用老的converView, 以下两步
			//2.viewHolder方式
			
			viewHolder = new ViewHolder();
			
			convertView = View.inflate(context, R.layout.qa_list_flat_item, null);
			//viewHolder 中获取布局的子节点
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.qa_list_item_icon);
			viewHolder.headerTag = (TextView) convertView.findViewById(R.id.qa_list_item_header_tag_text);//标题行标签，只有第一个项目才显示
			viewHolder.title = (TextView) convertView.findViewById(R.id.qa_list_item_title_text);
			viewHolder.infoLine = (TextView) convertView.findViewById(R.id.qa_list_item_info_line_text);
			viewHolder.sourceText = (TextView) convertView.findViewById(R.id.qa_list_item_source);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.qa_list_item_content);
			viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.qa_list_item_reply_line);
			//设置变量tag
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// A recycled row may carry any earlier visibility, so the tag is set explicitly in both
		// cases.
		if (0 == position) {
			viewHolder.headerTag.setVisibility(View.VISIBLE);//如果是第一个项目，标题行标签需要显示
		} else {
			viewHolder.headerTag.setVisibility(View.GONE);
		}
		
		//设置需要显示的数据
		if (1 == listType) {
			
			// The row position picks the icon directly from iconIds, so this branch relies on
			// answer_type_list holding at most four entries.
			viewHolder.title.setText(hotQaBean.data.answer_type_list.get(position).name);
			//为不同的问题类型设置图标
			viewHolder.icon.setImageResource(iconIds[position]);
			viewHolder.sourceText.setText("");
			
			// Builds the info line as ask count, reply count and latest time, each with its label,
			// joined into one string.
			String askText = hotQaBean.data.answer_type_list.get(position).num + "提问      ";
			String replyText = hotQaBean.data.answer_type_list.get(position).sum_back_num + "回复        ";
			String latestText = "最新" + hotQaBean.data.answer_type_list.get(position).max_addtime;
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(askText).append(replyText).append(latestText);
			infoText = stringBuffer.toString();
			
			viewHolder.infoLine.setText(infoText);
		}
		if (2 == listType) {
			LogUtils.debug("我的问题~~~~~~~~~~~", "!!!!!!!!!!");
			viewHolder.title.setText(myQuestionBean.data.answer_list.get(position).tid_name);//设置问题类型
			// tid is parsed as a 1-based type index, so tid "3" picks iconIds[2]. A value of 0 or
			// less sets no icon, leaving whatever a recycled row showed, and non-numeric text
			// throws NumberFormatException.
			int typeIndex = Integer.parseInt(myQuestionBean.data.answer_list.get(position).tid);//取tid值，是为了找类型对应图片（-1就是了）
			if (typeIndex > 0) {
				viewHolder.icon.setImageResource(iconIds[typeIndex-1]);
			}
			// A gname of "0" is shown as a fixed local-source label instead of the raw value.
			if ("0".equals(myQuestionBean.data.answer_list.get(position).gname)) {
				viewHolder.sourceText.setText("本机");
			} else {
				viewHolder.sourceText.setText(myQuestionBean.data.answer_list.get(position).gname);//来自什么地方
			}
			// Type-2 rows show the reply line and content and hide the info line that type 1 uses.
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			viewHolder.contentText.setText(myQuestionBean.data.answer_list.get(position).content);//设置问题内容
			viewHolder.infoLine.setVisibility(View.GONE);
			LogUtils.debug("执行了", "yeye");
		}
		
		return convertView;
	}
	/**
	 * A scratch field that only carries the built info text within one getView call.
	 */
	private String infoText;
	//问题类型的图标id
	private Integer[] iconIds = {R.drawable.ic_shuaji_on, R.drawable.ic_guzhang_on, R.drawable.ic_weixiu_on, R.drawable.ic_tucao_on};
}
