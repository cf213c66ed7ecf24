/*
 * Shows the first page of hot Q&A entries. initContent hides the header, inflates the list layout,
 * signs a GET URL from the stored app_key and page 1, shows the loading dialog and sends the
 * request. HotQaLoadCallback then dismisses the dialog and passes the JSON to showHotQa, which
 * fills the list.
 */
package com.talvovo.adapter;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.app_talvovo.R;
import com.talvovo.fragment.BaseFragment;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.HotQABean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;

import java.util.HashMap;

public class HotQaFragment extends BaseFragment{
	private View contentView;
	private HotQABean hotQaBean;
	private QaListAdapter adapter;
	private HashMap<String, String> params;
	private HttpUtils http;
	private Gson gson;
	private String typeIndexUrl="http://www.talvovo.com/app/answer/get_type_index.html";
	private String signedUrl;
	private int pageIndex;
	private ListView listView;

	
	private void fetchHotQa(){
		http.send(HttpRequest.HttpMethod.GET, signedUrl, new HotQaLoadCallback(this));
	}
	
	protected void showHotQa(String json){
		BaseBean success=gson.fromJson(json, BaseBean.class);
		// For any code other than "100", no adapter is set and the list stays empty.
		if (("100").equals(success.code)){
			hotQaBean= gson.fromJson(json, HotQABean.class);
			
			adapter= new QaListAdapter(getActivity(),1,hotQaBean);
			listView.setDividerHeight(0);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new QaItemClickListener(HotQaFragment.this,1));
		}
	}
	

	@Override
	public void initContent() {
		headerBar.setVisibility(View.GONE);
		contentView=View.inflate(getActivity(), R.layout.fragment_refresh_list,null);
		contentContainer.addView(contentView);
		listView=(ListView) contentView.findViewById(R.id.mHotQaListView);
		pageIndex=1;
		params=new HashMap<String, String>();
		http=new HttpUtils();
		gson=new Gson();
		// A cache expiry of 0 sends each GET to the network instead of answering it from the
		// xUtils cache.
		http.configCurrentHttpCacheExpiry(0);
		
		params.put("app_key", PreferenceStore.getString(getActivity(), "app_key"));
		params.put("currentpage", pageIndex + "");
		// The URL is signed once with page 1, and nothing in this class signs another page.
		signedUrl = RequestSigner.signUrl(getActivity(), params, typeIndexUrl.toString(), true);
		
		showLoadingDialog();
		fetchHotQa();
	}

	
}
