/*
 * Layout listener for ChooseBusinessWayActivity. It decides whether the soft keyboard is open from
 * how much shorter rootView3 is than the window root. It then swaps which payment layouts are
 * visible.
 */
package com.talvovo.app_talvovo;

import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ChooseBusinessWayActivity activity;
  @SuppressWarnings("unused")
   KeyboardVisibilityListener(ChooseBusinessWayActivity activity) {
    this.activity = activity;
  }

        @Override
        public void onGlobalLayout() {
            // Example: a window root of 1920 px and a rootView3 of 1100 px gives 820, which is
            // over 100, so the keyboard branch runs.
            int heightDiff =
                activity.rootView3.getRootView().getHeight() - activity.rootView3.getHeight();
            // 高度差超过 100 视为软键盘弹出
            if (heightDiff > 100) { 
                // With the keyboard up, the balance layout hides and the third-party layout and
                // money label show; the else branch reverses all three.
                activity.balanceLayout.setVisibility(android.view.View.GONE);
                activity.thirdPartyLayout.setVisibility(android.view.View.VISIBLE);
                activity.moneyLabelView.setVisibility(android.view.View.VISIBLE);
            } else {
                activity.balanceLayout.setVisibility(android.view.View.VISIBLE);
                activity.thirdPartyLayout.setVisibility(android.view.View.GONE);
                activity.moneyLabelView.setVisibility(android.view.View.GONE);
            }
        }
    };
