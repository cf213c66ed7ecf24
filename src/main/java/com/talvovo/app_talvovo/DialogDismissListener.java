/*
 * Dialog button handler that closes its dialog through cancel without acting on
 * CurrentStateTaoershouActivity.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    DialogDismissListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Uses cancel rather than dismiss, so any cancel listener on the dialog also fires.
      dialog.cancel();
    }
  }
