/*
 * Hosts the main screen: a ViewPager filled by MainPagerAdapter, a RadioGroup of four tabs kept in
 * step with it, a SearchFragment in the sliding menu's frame, and push startup. onCheckedChanged
 * moves the pager to the checked tab, and onPageSelected checks the tab of the shown page, so
 * either side drives the other. Intent extras from onCreate or onNewIntent can jump straight to a
 * tab. Each onResume runs MainRefreshRunnable.
 */
package com.talvovo.app_talvovo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talvovo.fragment.SearchFragment;
import com.umeng.message.PushAgent;

/**
 * Main screen: the four tabs of PageFactory in a pager, SearchFragment as the right-hand menu, the
 * chat entry with the unread count.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Tab button ids in pager order. Index i here is page i, and both listeners rely on this order
	 * matching the adapter's pages.
	 */
	private static final int[] TAB_IDS = { R.id.main_tab_ershou, R.id.main_tab_fabu,
			R.id.main_tab_wenda, R.id.main_tab_member };

	/**
	 * Created in selectTab only when the member center is requested; null otherwise.
	 */
	public Dialog loadingDialog;
	public PushAgent pushAgent;
	public SlidingMenu slidingMenu;
	public TextView titleView;
	/**
	 * Filled by refreshUnreadCount from the chat manager's unread total.
	 */
	public int unreadCount;
	ViewPager viewPager;
	RadioGroup tabGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pushAgent = PushAgent.getInstance(this);
		pushAgent.onAppStart();
		slidingMenu = (SlidingMenu) findViewById(R.id.main_sliding_menu);
		titleView = (TextView) findViewById(R.id.main_chat_entry);
		viewPager = (ViewPager) findViewById(R.id.main_pager);
		tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
		viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		// Both listeners are attached before selectTab runs, so the tab it checks also moves the
		// pager.
		viewPager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_menu_frame, new SearchFragment()).commit();
		selectTab(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this newer intent instead of the launch
		// intent.
		setIntent(intent);
		selectTab(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume already runs on the UI thread, so runOnUiThread runs the runnable at once
		// rather than queueing it.
		runOnUiThread(new MainRefreshRunnable(this));
	}

	private void selectTab(Intent intent) {
		// Either flag opens the member tab (index 3) behind a loading dialog. This branch is
		// tested first, so it wins when both kinds of extras are present.
		if (intent.getBooleanExtra("PERSONAL_CENTER", false) || intent.getBooleanExtra("TOMYCENTER", false)) {
			// 会员中心加载完成后关闭（PersonalCenterCallback）
			loadingDialog = new Dialog(this, R.style.LoadingDialog);
			loadingDialog.setContentView(View.inflate(this, R.layout.widget_loadingview, null));
			loadingDialog.show();
			tabGroup.check(TAB_IDS[3]);
		} else if (intent.getBooleanExtra("TAOERSHOU", false) || intent.getIntExtra("FROM_SHOP_DETAIL", 0) == 2110) {
			tabGroup.check(TAB_IDS[0]);
		}
	}

	/** Counts the unread chat messages and tells the badge through "com.talvovo.broadcast.unreadLabel". */
	void refreshUnreadCount() {
		unreadCount = EMChatManager.getInstance().getUnreadMsgsCount();
		Intent intent = new Intent("com.talvovo.broadcast.unreadLabel");
		intent.putExtra("unreadCount", unreadCount);
		sendBroadcast(intent);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// setCurrentItem(i, false) jumps without animation. It is skipped when the pager
			// already shows page i, as happens when the check came from onPageSelected.
			if (TAB_IDS[i] == checkedId && viewPager.getCurrentItem() != i) {
				viewPager.setCurrentItem(i, false);
			}
		}
		// The chat entry view is visible only while the member tab is checked.
		titleView.setVisibility(checkedId == TAB_IDS[3] ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageSelected(int position) {
		// position indexes TAB_IDS directly, so the adapter may have at most four pages.
		tabGroup.check(TAB_IDS[position]);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
