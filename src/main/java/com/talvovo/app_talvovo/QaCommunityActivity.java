/*
 * Shows question-and-answer entries in a pull-to-load list whose header carries five category
 * radio buttons. onCreate reads an optional "tid" extra (default "0") and checks the matching
 * button. That check runs onCheckedChanged, which first shows any cached JSON stored under the tab
 * key in PreferenceStore and then requests page 1 through loadAnswers. handleResponse replaces the
 * list and adapter. onLoadMore signs the next page for the same tab, and handleMoreResponse
 * appends the result. These methods share requestParams, currentTid, pageNumber, answers and the
 * http client.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.HotQAListBean;
import com.talvovo.javabean.HotQAListBean.Answer_list;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.view.FlowRadioGroup;
import com.talvovo.view.LoadMoreListener;
import com.talvovo.view.RefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 热点问答列表页面
 */
public class QaCommunityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, LoadMoreListener {

    private TextView backButton24;
    //回答列表页
    RefreshListView answerListView;
    private FlowRadioGroup categoryGroup;

    private RadioButton tabButton0;
    private RadioButton tabButton1;
    private RadioButton tabButton2;
    private RadioButton tabButton3;
    private RadioButton tabButton4;

    private RadioButton[] tabButtons;

    private Intent intent;

    HttpUtils http;

    Gson gson;

    //实体类
    HotQAListBean listBean;

    List<Answer_list> answers;

    BitmapUtils bitmapUtils;

    HashMap<String, String> requestParams;

    private Bundle extras;

    /**
     * The tab id sent as "tid". loadAnswers sets it, and onLoadMore reuses it for later pages.
     */
    String currentTid = "0";

    private String requestUrl;

    private QaAnswerListAdapter answerAdapter;

    /**
     * Reset to 1 by every loadAnswers call, and raised by onLoadMore before each next-page
     * request.
     */
    int pageNumber = 1;

    private int checkedIndex = -1;

    int[] tabIcons = {R.drawable.kf, R.drawable.lb, R.drawable.cp, R.drawable.cz, R.drawable.szfz};

    private View headerView;

    /**
	 * 加载回答的方法
	 */
    private void loadAnswers(String tabId, String pageNum) {

        requestParams.clear();
        currentTid = tabId;
        pageNumber = 1;
        requestParams.put("tid", tabId);
        requestParams.put("currentpage", pageNum + "");

        currentUrl = RequestSigner.signUrl(this, requestParams, "http://www.shop.example/app/answer/get_answer_list.html", true);
        requestAnswers(currentUrl);
    }

    /**
	 * tabId和viewId的转化
	 * @param tabId 0-4
	 * @return 2131100612-2131100616，未知时为0
	 */
    private int tabIdToViewId(String tabId) {
        // Integer.parseInt throws NumberFormatException for a non-numeric tab id. Numbers outside
        // 0 to 4 return 0.
        int viewId = 0;
        switch (Integer.parseInt(tabId)) {
            case 0:
                viewId = R.id.tab_btn_already;
                break;
            case 1:
                viewId = R.id.tab_btn_merchant;
                break;
            case 2:
                viewId = R.id.tab_btn_product;
                break;
            case 3:
                viewId = R.id.tab_btn_complaint;
                break;
            case 4:
                viewId = R.id.tab_btn_service;
                break;

            default:
                break;
        }
        return viewId;
    }

    /**
	 * 创建API
	 */
    private String buildAnswerUrl() {
        // Signs whatever requestParams holds at call time, so onLoadMore fills it first.
        return RequestSigner.signUrl(this, requestParams, "http://www.shop.example/app/answer/get_answer_list.html", true);
    }

    /**
	 * 请求回答
	 */
    private void requestAnswers(final String requestUrl) {
        // Clearing the no-more-data flag lets the footer load again after a tab switch. A new
        // client with cache expiry 0 is made on every call, and onLoadMore later reuses it.
        answerListView.setHasNoMoreData(false);
        http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(0);
        LogUtils.log("url", requestUrl);
        http.send(HttpMethod.GET, requestUrl, new QaCommunityLoadCallback(this));
    }

    @Override
    public View createContentView() {

        View view = View.inflate(this, R.layout.activity_qa_community, null);

        return view;
    }

    /**
	 * 处理相应体的方法
	 */
    protected void handleResponse(String responseInfo) {

        // On code "100", answers is replaced by the new list and a new adapter is attached,
        // discarding any appended pages. Any other code shows the server's message as a toast.
        gson = new Gson();
        listBean = gson.fromJson(responseInfo, HotQAListBean.class);
        if ("100".equals(listBean.code)) {

            answers = listBean.data.answer_list;
            answerAdapter = new QaAnswerListAdapter(this);
            answerListView.setAdapter(answerAdapter);
            answerListView.setOnItemClickListener(this);

        } else {
            Toast.makeText(this, listBean.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRetry() {
        loadAnswers(currentTid, "0");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Tab ids map to indexes in tabButtons: already 0, merchant 1, product 2, complaint 3,
        // service 4.
        int currentIndex = -1;
        switch (checkedId) {
            case R.id.tab_btn_already:
                currentIndex = 0;
                // A cached response stored under the tab key is rendered at once. The network
                // request that follows replaces it when it returns.
                if (PreferenceStore.getString(this, "0") != null) {
                    handleResponse(PreferenceStore.getString(this, "0"));
                }
                loadAnswers("0", "1");
                break;
            case R.id.tab_btn_merchant:
                currentIndex = 1;
                if (PreferenceStore.getString(this, "1") != null) {
                    handleResponse(PreferenceStore.getString(this, "1"));
                }
                loadAnswers("1", "1");
                break;
            case R.id.tab_btn_product:
                currentIndex = 2;
                if (PreferenceStore.getString(this, "2") != null) {
                    handleResponse(PreferenceStore.getString(this, "2"));
                }
                loadAnswers("2", "1");
                break;
            case R.id.tab_btn_complaint:
                currentIndex = 3;
                if (PreferenceStore.getString(this, "3") != null) {
                    handleResponse(PreferenceStore.getString(this, "3"));
                }
                loadAnswers("3", "1");
                break;
            case R.id.tab_btn_service:
                currentIndex = 4;
                if (PreferenceStore.getString(this, "4") != null) {
                    handleResponse(PreferenceStore.getString(this, "4"));
                }
                loadAnswers("4", "1");
                break;

            default:
                break;
        }
        // Every tab is first reset to gray, then only the selected index gets starts_color.
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i] != null) {
                tabButtons[i].setTextColor(getResources().getColor(R.color.gray_999999));
            }

        }
        tabButtons[currentIndex].setTextColor(getResources().getColor(R.color.starts_color));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_qac:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 创建的方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton24 = (TextView) findViewById(R.id.back_qac);
        answerListView = (RefreshListView) findViewById(R.id.qa_answer_list_view);
        // The tabs sit in a list header, so that header occupies list position 0. onItemClick
        // therefore subtracts 1.
        headerView = View.inflate(this, R.layout.answer_list_tabs, null);
        answerListView.addHeaderView(headerView);

        categoryGroup = (FlowRadioGroup) headerView.findViewById(R.id.tab_category_group);

        tabButton0 = (RadioButton) headerView.findViewById(R.id.tab_btn_already);
        tabButton1 = (RadioButton) headerView.findViewById(R.id.tab_btn_merchant);
        tabButton2 = (RadioButton) headerView.findViewById(R.id.tab_btn_product);
        tabButton3 = (RadioButton) headerView.findViewById(R.id.tab_btn_complaint);
        tabButton4 = (RadioButton) headerView.findViewById(R.id.tab_btn_service);

        tabButtons = new RadioButton[5];

        tabButtons[0] = tabButton0;
        tabButtons[1] = tabButton1;
        tabButtons[2] = tabButton2;
        tabButtons[3] = tabButton3;
        tabButtons[4] = tabButton4;

        // Tab 0 is highlighted up front in case no tab is checked. onCheckedChanged sets the final
        // colors.
        tabButton0.setTextColor(getResources().getColor(R.color.starts_color));
        // The listener is registered before check() on the selected tab, so that check runs
        // onCheckedChanged and performs the first load.
        categoryGroup.setOnCheckedChangeListener(this);
        bitmapUtils = new BitmapUtils(this);

        requestParams = new HashMap<String, String>();

        extras = getIntent().getExtras();
        if (extras != null) {
            // An incoming "tid" extra chooses the starting tab. Without extras it stays "0".
            currentTid = (String) extras.get("tid");
        }
        categoryGroup.check(tabIdToViewId(currentTid));

        answerListView.setOnRefreshListener(this);
        backButton24.setOnClickListener(this);

    }

    @Override
    public void onLoadMore() {

        // Fewer than 5 answers in total is taken as the end of the data. With 3 answers loaded, no
        // request is sent and the footer is marked finished.
        if (answers.size() < 5) {
            answerListView.onLoadMoreComplete();
            answerListView.setHasNoMoreData(true);
        } else {
     
            pageNumber++;
            // Only page and tab are signed; pageNumber counts on from the last full load.
            requestParams.clear();
            requestParams.put("currentpage", pageNumber + "");
            requestParams.put("tid", currentTid);

            requestUrl = buildAnswerUrl();
            this.http.send(HttpMethod.GET, requestUrl, new QaCommunityRefreshCallback(this));
        }

    }

    /**
	 * 加载更多列表的方法
	 */
    protected void handleMoreResponse(String responseInfo) {

        // Reuses the Gson made in handleResponse, so a first load has to have completed. An empty
        // page stops paging and shows a toast. A page of 1 to 4 entries is appended and also stops
        // paging. For example, 3 new answers are appended and the footer is marked finished.
        listBean = gson.fromJson(responseInfo, HotQAListBean.class);
        if ("100".equals(listBean.code)) {

            if (listBean.data.answer_list.size() < 1) {
                answerListView.setHasNoMoreData(true);
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            } else {

                if (listBean.data.answer_list.size() < 5) {

                    answerListView.setHasNoMoreData(true);
                }
                answers.addAll(listBean.data.answer_list);
                answerAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 恢复的方法
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the tab header and carries no answer. Positions from 1 map to
        // answers[position - 1].
        if (position < 1) {
            return;
        }
        intent = new Intent(this, WenDaCommunityActivity.class);
        intent.putExtra("id", answers.get(position - 1).id);
        startActivity(intent);

    }

    private String currentUrl;

}
