/*
 * Turns height-animation requests into running animators: message 7 grows a FlowLayout or
 * FrameLayout from its measured height to TabFlowAnimator.expandedHeight, and message 8 moves it
 * from expandedHeight to the height its content wraps to. Each animator runs 400 ms and hands
 * every frame to a listener that writes the value into the container's layout params.
 * ExpandRunnable and CollapseRunnable send these messages through TabFlowAnimator.handler, so the
 * animators start on that handler's thread rather than on the worker thread that sent them.
 */
package com.talvovo.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvovo.view.FlowLayout;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Handler that runs the height animations requested by the TabFlowAnimator. 
 *
 */
class AnimHandler extends Handler
{
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 7:
				// The two type checks are separate ifs; an obj of any other type, or null, starts
				// no animation.
				if(msg.obj instanceof FlowLayout)
				{
					ViewGroup.LayoutParams layoutParams = ((View) msg.obj).getLayoutParams();
			        final ViewGroup container = (ViewGroup) msg.obj;
			        
			        int height = container.getMeasuredHeight();
			        LogUtils.log("height!!!!!!!!!!!!!!!!!!!", height+"");
		            
			        // The start value is the current measured height; for example, 0 px with
			        // expandedHeight at 80 px gives frames rising from 0 to 80.
			        ValueAnimator animator = ValueAnimator.ofInt(height, TabFlowAnimator.expandedHeight);
		            animator.addUpdateListener(new ExpandFlowListener(this, layoutParams, animator, container));
		            animator.setDuration(400);
		            animator.start();            
				}
				
				if(msg.obj instanceof FrameLayout)
				{
					ViewGroup.LayoutParams layoutParams = ((View) msg.obj).getLayoutParams();
					
					final ViewGroup container = (ViewGroup) msg.obj;
			        ValueAnimator animator = ValueAnimator.ofInt(container.getMeasuredHeight(), TabFlowAnimator.expandedHeight);
		            animator.addUpdateListener(new ExpandFrameListener(this, layoutParams, animator, container));
		            animator.setDuration(400);
		            animator.start();            
				}
				break;
			
			case 8:
				if(msg.obj instanceof FlowLayout)
				{
		            ViewGroup.LayoutParams layoutParams = ((View) msg.obj).getLayoutParams();
		            // These params are the same object the listener writes on every frame, so
		            // WRAP_CONTENT lasts only until the first update.
		            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		            final ViewGroup container = (ViewGroup) msg.obj;

		            int value = TabFlowAnimator.measureWrappedHeight(container);
		            
		            // Runs from expandedHeight to the wrapped height in whichever direction that
		            // is; a wrapped height of 120 px against 80 px makes the view grow.
		            ValueAnimator animator = ValueAnimator.ofInt(TabFlowAnimator.expandedHeight, value);
		            animator.addUpdateListener(new CollapseFlowListener(this, layoutParams, animator, container));
		            animator.setDuration(400);
		            animator.start();
				}
				if(msg.obj instanceof FrameLayout)
				{
		            ViewGroup.LayoutParams layoutParams = ((View) msg.obj).getLayoutParams();
		            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		            final ViewGroup container = (ViewGroup) msg.obj;

		            int value = TabFlowAnimator.measureWrappedHeight(container);
		            
		            ValueAnimator animator = ValueAnimator.ofInt(TabFlowAnimator.expandedHeight, value);
		            animator.addUpdateListener(new CollapseFrameListener(this, layoutParams, animator, container));
		            animator.setDuration(400);
		            animator.start();					
				}
				break;
		}		
		super.handleMessage(msg);
	}
}
