/*
 * Base screen that wraps each subclass's content in a shared root layout with a title bar and an
 * error view, and shows a loading dialog at start-up. onCreate inflates the root, records its
 * containers in static fields, and adds the subclass view and the error view. It then starts an
 * InitTask thread whose LOADING_SHOW message reaches ActivityHandler, which shows the dialog and
 * queues a hide seven seconds later. Back presses, the dialog's Back key and the title-bar close
 * button all close a showing dialog before the screen is left.
 */
package com.talvovo.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends Activity {

    /**
     * These static view references are shared by every BaseActivity; each onCreate overwrites
     * them, so they point at the views of the most recently created screen.
     */
    private static RelativeLayout titleBar;
    private static FrameLayout rootContainer;
    private static FrameLayout contentContainer;
    private View contentView;
    private View loadingView;
    private TextView loadingText;
    /**
     * Message what codes sent by InitTask and DismissTask and matched in ActivityHandler.
     */
    static final int LOADING_HIDEN = 10776;
    static final int LOADING_SHOW = 10777;
    // 根视图
    private View rootView;
    // 错误界面返回按钮
    private ImageButton backButton;
    // 顶部栏关闭按钮
    private ImageButton closeButton;
    // 加载状态
    private int loadState;
    // 重试按钮
    protected static Button retryButton;
    // 顶部标题栏
    private static TextView titleText;
    // 错误信息显示界面
    private static View errorView;
    // 加载界面dialog
    public Dialog loadingDialog;
    // 消息队列用于显示加载动画
    final Handler handler = new ActivityHandler(this);

    /**
     * 创建contentView
     */
    public abstract View createContentView();

    /**
     * 重试
     */
    public void onRetry() {
    }

    /**
     * 取消加载对话框
     */
    protected void dismissLoadingDialog() {
        // Skips the dismiss when the activity is finishing, or before onCreate has built any
        // dialog.
        if ((!isFinishing()) && (loadingDialog != null)
                && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
    }

    public void onBackPressed() {
        // While the loading dialog shows, Back only closes it and the screen stays.
        if ((loadingDialog != null) && (loadingDialog.isShowing()))
            dismissLoadingDialog();
        else
            super.onBackPressed();
    }


    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        showBaseLoadingDialog();
    }

    /** The start-up handler calls this one, not the screens' own showLoadingDialog (load more, submit...). */
    final void showBaseLoadingDialog() {
        // Every call builds a new Dialog and stores it in loadingDialog, so later dismiss calls
        // reach only the newest one.
        loadingDialog = new Dialog(this,
                R.style.LoadingDialog);
        loadingView = View.inflate(this, R.layout.widget_loadingview, null);
        loadingText = (TextView) loadingView
                .findViewById(R.id.progress_text);
        loadingText.setText("正在玩命加载中...");
        loadingDialog.setContentView(loadingView);
        // Non-cancelable, so the framework does not close it on Back or on an outside touch;
        // DialogKeyListener closes it on Back through dismissLoadingDialog instead.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setOnKeyListener(new DialogKeyListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.base_root_contentview, null);
        setContentView(rootView);

        PushAgent.getInstance(this).onAppStart();

        // Containers are recorded before createContentView runs, so a subclass can reach them
        // through the static getters from there.
        setRootContainer((FrameLayout) rootView.findViewById(R.id.activity_root_view));
        setContentContainer((FrameLayout) rootView.findViewById(R.id.activity_content_view));
        setTitleBar((RelativeLayout) rootView.findViewById(R.id.titlebar));
        closeButton = (ImageButton) rootView.findViewById(R.id.nav_next);
        setTitleText((TextView) rootView.findViewById(R.id.header_text));

        // 加载contentView
        contentView = createContentView();
        // The subclass view goes into the content container; the error view, added below, goes
        // into the root container instead.
        getContentContainer().addView(this.contentView);
        loadState = 0;
        // 加载错误显示窗口
        setErrorView(View.inflate(this, R.layout.widget_errorview, null));
        getRootContainer().addView(getErrorView());
        backButton = (ImageButton) getErrorView().findViewById(
                R.id.error_view_action_back);
        // 加载框在显示之前就存在，先到的应答也能关闭它
        loadingDialog = new Dialog(this, R.style.LoadingDialog);
        // The thread only posts LOADING_SHOW, so the dialog is actually shown later on the
        // handler's thread, after this method has returned.
        new Thread(new InitTask(this)).start();
        retryButton = (Button) getErrorView().findViewById(
                R.id.error_view_action_retry);

        backButton.setOnClickListener(new NavBackListener(this));
        closeButton.setOnClickListener(new ImageBackListener(this));
        // retryButton is static, so this binds the listener to the newest screen's button.
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    protected void onDestroy() {
        // Drops a pending LOADING_SHOW and the delayed LOADING_HIDEN, so neither touches a
        // destroyed screen's dialog or the shared root container.
        handler.removeCallbacksAndMessages(null);
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session pause, paired with the MobclickAgent.onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public static void setContentContainer(FrameLayout contentContainer) {
        BaseActivity.contentContainer = contentContainer;
    }

    public static void setTitleBar(RelativeLayout titleBar) {
        BaseActivity.titleBar = titleBar;
    }

    public static void setTitleText(TextView titleText) {
        BaseActivity.titleText = titleText;
    }

    public static void setRootContainer(FrameLayout rootContainer) {
        BaseActivity.rootContainer = rootContainer;
    }

    public static void setErrorView(View errorView) {
        BaseActivity.errorView = errorView;
    }

    /**
     * Returns the error view of the most recently created screen, or null before any onCreate.
     */
    public static View getErrorView() {
        return errorView;
    }

    public static FrameLayout getContentContainer() {
        return contentContainer;
    }

    public static FrameLayout getRootContainer() {
        return rootContainer;
    }

    public static RelativeLayout getTitleBar() {
        return titleBar;
    }
}
