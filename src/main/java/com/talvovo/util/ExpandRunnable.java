/*
 * Runs on a worker thread and queues an expand request, message 7, onto TabFlowAnimator.handler,
 * so the animation itself starts on the handler's thread.
 */
package com.talvovo.util;

import android.os.Message;

class ExpandRunnable implements Runnable
{
	@Override
	public void run()
	{
        Message message = TabFlowAnimator.handler.obtainMessage();
        message.what = 7;
        message.obj = TabFlowAnimator.flowLayout;
        message.obj = TabFlowAnimator.frameLayout;
        TabFlowAnimator.handler.sendMessageDelayed(message, 0);
	}
}
