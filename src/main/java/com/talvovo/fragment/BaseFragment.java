/*
 * Base fragment that provides a shared header and body frame, a loading dialog, empty and error
 * states, and page analytics. onCreateView inflates the frame and stores the header views and
 * content container in public fields. It then calls the subclass's initContent, so those fields
 * can be used from initContent onward. The empty and error helpers swap out the content
 * container's children, and the error view's retry button calls the overridable onRetry hook. The
 * loading dialog cannot be cancelled, but a BackKeyListener dismisses it when the back key is
 * pressed.
 */
package com.talvovo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    private View rootView;
    public RelativeLayout headerBar;
    public FrameLayout contentContainer;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;
    public Dialog loadingDialog;

    public void showEmptyState() {
        View emptyView = View.inflate(getActivity(), R.layout.empty_cata,
                null);
        contentContainer.removeAllViews();
        contentContainer.addView(emptyView);
    }

    public void showErrorState() {
        View erroeView = View.inflate(getActivity(),
                R.layout.error_cata, null);
        contentContainer.removeAllViews();
        contentContainer.addView(erroeView);
        // The error layout also contains an empty_view child, which is hidden here so that only
        // the network-error part shows.
        erroeView.findViewById(R.id.empty_view).setVisibility(View.GONE);
        erroeView.findViewById(R.id.network_exception_retry).setOnClickListener(
                new RetryClickListener(this));
    }

    protected void onRetry() {

    }

    public abstract void initContent();

    public void onDataReady() {

    }

    public void showLoadingDialog() {
        // Each call creates a new dialog and overwrites the field, so dismissLoadingDialog can
        // only reach the most recent one.
        loadingDialog = new Dialog(getActivity(), R.style.LoadingDialog);
        View loadDialogView = View.inflate(getActivity(),
                R.layout.loading_dialog, null);
        TextView loadingText = (TextView) loadDialogView
                .findViewById(R.id.loading_text);
        loadingText.setText("正在玩命加载中...");
        loadingDialog.setContentView(loadDialogView);
        loadingDialog.setCancelable(false);// 不能用“返回键”取消
        loadingDialog.show();
        loadingDialog.setOnKeyListener(new BackKeyListener(this));
    }

    public void dismissLoadingDialog() {
        // Does nothing while the activity is finishing or when no dialog is showing, so a second
        // call after a dismiss has no effect.
        if (!getActivity().isFinishing() && loadingDialog != null
                && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.rootView = View.inflate(this.getActivity(),
                R.layout.body_cata_back, null);
        this.titleView = (TextView) rootView.findViewById(R.id.title_text);
        this.subtitleView = (TextView) rootView.findViewById(R.id.sub_title);
        this.headerBar = (RelativeLayout) rootView
                .findViewById(R.id.header_bar);
        this.contentContainer = (FrameLayout) rootView
                .findViewById(R.id.container_body);
        this.actionView = (TextView) rootView.findViewById(R.id.action_title);

        initContent();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same page name, and every subclass reports
        // that one name.
        MobclickAgent.onPageStart("MainScreen"); // 统计页面("MainScreen"为页面名称，可自定义)
    }
}
