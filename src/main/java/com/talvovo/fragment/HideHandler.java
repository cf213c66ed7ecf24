/*
 * Sets a LinearLayout delivered as the message object to GONE; messages carrying any other object
 * are ignored.
 */
package com.talvovo.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

class HideHandler extends Handler
{

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.obj instanceof LinearLayout)
    {
      ((LinearLayout) msg.obj).setVisibility(View.GONE);

    }

  }

}
