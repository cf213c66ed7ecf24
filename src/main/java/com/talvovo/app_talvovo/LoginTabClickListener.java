/*
 * Serves both tabs of the login screen, one instance per tab. Each click first moves the pager to
 * the tab's page, then reads the title texts as state. A first tap on a tab widens it to 172dp,
 * shrinks the other tab to 108dp and switches its title to the expanded form. A further tap on the
 * expanded tab submits login or registration.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.talvovo.util.UiUtil;

class LoginTabClickListener implements View.OnClickListener{

	final LoginActivity activity;
	
	/**
	 * Page index this tab selects, fixed at construction.
	 */
	private int position = 0;
	public LoginTabClickListener(LoginActivity activity, int i) {
		super();
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick(View arg0) {
		activity.pager.setCurrentItem(position);
		switch (arg0.getId()) {
		case R.id.tab_login:
			// a second tap on the expanded login tab submits the login form
			if (activity.sanfangTitle.getText().toString().equals("登录示例购")) {
				activity.validateLogin(activity.usernameEdit.getText().toString(), activity.passwordEdit.getText()
						.toString());
			}
			if (activity.sanfangTitle.getText().toString().equals("登录")) {
				activity.thirdPartyTitle.setText("注册");
				activity.sanfangTitle.setText("登录示例购");
				activity.loginTab.getLayoutParams().width = (UiUtil.dpToPx(activity, 172.0F));
				activity.registerTab.getLayoutParams().width = (UiUtil.dpToPx(activity, 108.0F));
			}
			break;
		case R.id.tab_register:
			// Every register tap resets the login title to its short form, so the next login tap
			// expands the login tab rather than submitting.
			activity.sanfangTitle.setText("登录");
			if ( ! activity.thirdPartyTitle.getText().toString().equals("注册示例购"))
			{
				
				activity.thirdPartyTitle.setText("注册示例购");
				activity.registerTab.getLayoutParams().width = (UiUtil.dpToPx(activity, 172.0F));
				activity.loginTab.getLayoutParams().width = (UiUtil.dpToPx(activity, 108.0F));
			}
			else {
				activity.validateRegister(activity.registerMobileEdit.getText().toString(), activity.registerPasswordEdit.getText().toString());
			}
			break;
		default:
			break;
		}
		
	}

	

}
