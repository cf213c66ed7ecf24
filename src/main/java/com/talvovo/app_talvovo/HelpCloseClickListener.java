/*
 * Click handler that finishes ChooseBusinessWayHelpActivity, returning to whichever screen started
 * it.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class HelpCloseClickListener implements View.OnClickListener {

  final ChooseBusinessWayHelpActivity activity;
  @SuppressWarnings("unused")
  HelpCloseClickListener(ChooseBusinessWayHelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
