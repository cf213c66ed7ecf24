/*
 * Shows the user's own questions and answers in a single list with no paging. initContent signs a
 * page-1 URL and calls requestAnswers, and AnswerCallback passes the reply to onResponse.
 * onResponse fills a type-2 QaListAdapter and attaches AnswerItemClickListener, which reads
 * myQuestionBean to open the tapped item.
 */
package com.talvovo.adapter;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.fragment.BaseFragment;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyQuestionBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class MyAnswerFragment extends BaseFragment {
	private String answerListUrl = "http://www.shop.example/app/member/member_answer/get_answer_list.html";

	private ListView listView;
	private int currentPage;//当前页 
	private HashMap<String, String> requestParams;//参数表
	private HttpUtils httpUtils;//用于获取数据
	private String requestUrl;//获取数据的链接
	private Gson gson;
	private QaListAdapter adapter;

	private View contentView;
	
	private void requestAnswers()
	{
		showLoadingDialog();
		httpUtils.send(HttpMethod.GET, requestUrl, new AnswerCallback(this));
	}
	
	// 网络请求结束后执行的响应
	MyQuestionBean myQuestionBean;
	/**
	 * Only a "100" reply with a non-empty answer_list installs the adapter; an empty list shows
	 * the empty state, and any other code leaves the view untouched.
	 */
	protected void onResponse(String reponse) {
		BaseBean bb = gson.fromJson(reponse, BaseBean.class);
		if("100".equals(bb.code))
		{ 
			// Kept in a package-visible field because AnswerItemClickListener looks up the tapped
			// answer's id in it.
			myQuestionBean = gson.fromJson(reponse, MyQuestionBean.class);
			if((myQuestionBean.data.answer_list==null) || (myQuestionBean.data.answer_list.size()<1)) {
				showEmptyState();
				return;
			}
			adapter = new QaListAdapter(getActivity(), 2, myQuestionBean);//设置适配器
			//设置listView属性，用adapter填数据
			listView.setDividerHeight(0);
			listView.setAdapter(adapter);
			//用listener响应点击的具体item，再到下一个界面查询此具体item
			listView.setOnItemClickListener(new AnswerItemClickListener(this,1));
		}
		
	
	}
	

	@Override
	protected void onRetry() {
		// 清空内容容器
		contentContainer.removeAllViews();
		// 显示加载好的内容页面
		contentContainer.addView(contentView);
		requestAnswers();
	};

	@Override
	public void initContent() {
		headerBar.setVisibility(View.GONE);
		// 将内容添加到内容容器中
		contentView = View.inflate(getActivity(), R.layout.list, null);
		contentContainer.addView(contentView);
		// This layout's ListView is looked up by lit_listView, not by the rl_listview id the other
		// list pages use.
		listView = (ListView) contentView.findViewById(R.id.lit_listView);
		currentPage = 1;
		requestParams = new HashMap<String, String>();
		httpUtils = new HttpUtils();
		gson = new Gson();
		httpUtils.configCurrentHttpCacheExpiry(0);//禁用缓存
		requestParams.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		requestParams.put("currentpage", String.valueOf(currentPage));
		// currentPage never changes here, so every request, including retries, asks for page 1.
		requestUrl = RequestSigner.signUrl(getActivity(), requestParams, answerListUrl, true);
		requestAnswers();
	}
}
