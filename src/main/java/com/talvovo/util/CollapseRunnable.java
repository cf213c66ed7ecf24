/*
 * Runs on a worker thread and queues a collapse request, message 8, onto TabFlowAnimator.handler,
 * so the animation itself starts on the handler's thread.
 */
package com.talvovo.util;

import android.os.Message;

class CollapseRunnable implements Runnable
{
	@Override
	public void run()
	{
        Message message = TabFlowAnimator.handler.obtainMessage();
        message.what = 8;
        message.obj = TabFlowAnimator.flowLayout;
        message.obj = TabFlowAnimator.frameLayout;
        TabFlowAnimator.handler.sendMessageDelayed(message, 0);
	}
}
