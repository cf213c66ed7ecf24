/*
 * Animates a row of category tab TextViews and the heights of the layouts around them, keeping its
 * state in static fields that all calls share. selectTab styles the tab whose index is the view's
 * id, fades it in and slides the title in. It then moves every other non-null tab toward one
 * screen point while shrinking and fading it, and moves the selected view toward another.
 * resetTabs restores the styling and undoes those moves. expand and collapse store the layouts and
 * expandedHeight, then start a worker thread whose message AnimHandler turns into a height
 * animation.
 */
package com.talvovo.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.view.FlowLayout;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Utility class for animating the category tabs and the layouts holding them.
 *
 */
public class TabFlowAnimator {
	private static TextView[] tabs;
	static FlowLayout flowLayout;	
	static FrameLayout frameLayout;

	private static Context context;
	
	/**
	 * Milliseconds used by fadeIn, slideIn and animateSwap; selectTab sets it before starting
	 * them.
	 */
	private static int duration;
	private static int selectedId;
	/**
	 * Target height in pixels when expanding and start height when collapsing; expand and collapse
	 * set it to 40 dp.
	 */
	static int expandedHeight; 	
	/**
	 * Made with Handler's no-argument constructor when the class is first initialised, so it is
	 * bound to that thread's Looper and runs AnimHandler there.
	 */
	static Handler handler = new AnimHandler();
	// Measures the layout to get the height it wraps its child views with.
	protected static int measureWrappedHeight(final ViewGroup container) 
	{
		// Takes the width from the last measure pass, so the container must already have been
		// measured, or the width is 0.
		final int width = container.getMeasuredWidth();
		container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// An exact width and an AT_MOST bound of 200000 px let the children choose the height; at
		// 720 px wide, content needing 160 px returns 160. The params height stays at WRAP_CONTENT
		// afterwards.
		container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.AT_MOST));

		return container.getMeasuredHeight();
	}
	// Highlights the selected tab and animates the other tabs.
	public static void selectTab(Context cont, final View view, final TextView[] tabs, final TextView title, int duration, int[] loc_viewselected, int[] loc_viewparent)
	{
		TabFlowAnimator.tabs = tabs;
		TabFlowAnimator.duration = duration;


		// view.getId() is the index into tabs, so the id must be a valid index and that entry
		// non-null.
		tabs[view.getId()].setBackgroundResource(R.drawable.button_style_selected_category);
		tabs[view.getId()].setTextColor(Color.parseColor("#ffffffff"));
		tabs[view.getId()].setPadding(UiUtil.dpToPx(cont, 10),UiUtil.dpToPx(cont, 5),
				UiUtil.dpToPx(cont, 10),UiUtil.dpToPx(cont, 5));
			
		// fadeIn and slideIn read the static duration, so the assignment above must come before
		// these calls.
		fadeIn(tabs[view.getId()]);
		slideInFromPosition(title, view.getWidth());

		selectedId = view.getId();
		
		System.out.println(view.getId()+"");
		System.out.println(tabs[view.getId()]==null);
		System.out.println(tabs == null);
		// Ids 0 to 8 all run the same loop; any other id keeps the highlight but animates no other
		// tab.
		switch(view.getId())
		{
		case 0:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
		case 1:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
			
		case 2:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
		case 3:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
			
		case 4:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
			
		case 5:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
			
		case 6:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
			
		case 7:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
			
		case 8:
			for(int i = 0; i < tabs.length; ++i)
				animateTabAt(tabs, i, view, selectedId, loc_viewselected, loc_viewparent);		
			break;
				
		}
			
	}
	//Resets all tabs to their default look.
	public static void resetTabs(Context cont, View view, TextView[] tabs, int[] loc_orig, int duration)
	{
		context = cont;

		// Null entries are skipped. Every other tab gets the default style, becomes clickable
		// again and is animated back by animateOut with the given duration.
		for(int i = 0; i<tabs.length; ++i)
		{ 
			if(tabs[i]!=null)
			{
				tabs[i].setBackgroundResource(R.drawable.button_style_category);
				tabs[i].setTextColor(Color.parseColor("#ff999999"));
				tabs[i].setPadding(UiUtil.dpToPx(cont, 10),UiUtil.dpToPx(cont, 5),
						UiUtil.dpToPx(cont, 10),UiUtil.dpToPx(cont, 5));			
				tabs[i].setClickable(true);
				// Each call also restarts the shrink and fade on view, which ends at scale 0 and
				// alpha 0.
				animateOut(tabs[i], loc_orig[0], loc_orig[1], view, loc_orig[0], loc_orig[1], duration);
			}		

		}
	}
	// Expanding of the flow layout
	public static void expand(Context cont, FlowLayout flowLayout, FrameLayout title) 
	{
		// The layouts and expandedHeight must be stored before the thread starts, because
		// ExpandRunnable and AnimHandler read them from these static fields.
		TabFlowAnimator.flowLayout = flowLayout;
		TabFlowAnimator.frameLayout = title;
		TabFlowAnimator.context = cont;
		
		expandedHeight = UiUtil.dpToPx(context,40);
		LogUtils.log("!!!!!!!!!!!!!!!!!!!!", expandedHeight+ "@@@@@@@@@@@@@@@@@@@@");
		
		new Thread(new ExpandRunnable()).start();
	}
	// Method for fading in the text.
	private static void fadeIn(final TextView title)
	{
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(title, "alpha", 0f, 0.3f,0.6f, 1f);
		fadeAnim.setDuration(duration);
		fadeAnim.start();			
	}
	// Method for sliding in the text.
	private static void slideInFromPosition(final TextView title, final int width) 
	{
		int[] loc = new int[2];
		title.getLocationOnScreen(loc);
		slideIn(title, loc[0], loc[1], width);
	}	
	
	private static void slideIn(final TextView title, final int x, final int y, final int width)
	{
		// A zero-duration animator sets translationX to width at once and leaves it there, so the
		// title stays shifted right by width while it scales up from nothing and fades in.
		ObjectAnimator posXAnim = ObjectAnimator.ofFloat(title, "translationX", 0f, width);
		posXAnim.setDuration(0);
		posXAnim.start();
		
		title.setVisibility(View.VISIBLE);
		
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(title, "scaleX", 0f, 1.0f);
		scaleXAnim.setDuration(duration);
		scaleXAnim.start();

		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(title, "scaleY", 0f, 1.0f);
		scaleYAnim.setDuration(duration);
		scaleYAnim.start();
		
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(title, "alpha", 0.0f, 1.0f);
		alphaAnim.setDuration(duration);
		alphaAnim.start();	

		
	}
	//Brings a tab back in place while fading out the given view
	private static void animateOut(final TextView title, final int title_posx, final int title_posy,
					       final View tab, final int tab_posx, final int tab_posy, int durationA)

	{		
			
			ObjectAnimator deXAnim = ObjectAnimator.ofFloat(tab, "scaleX", 1f, 0f);
			deXAnim.setDuration(durationA);
			deXAnim.start();
			
			ObjectAnimator deYAnim = ObjectAnimator.ofFloat(tab, "scaleY", 1f, 0f);
			deYAnim.setDuration(durationA);
			deYAnim.start();
			
			ObjectAnimator deAlphaAnim = ObjectAnimator.ofFloat(tab, "alpha", 1f, 0f);
			deAlphaAnim.setDuration(durationA);
			deAlphaAnim.start();
			
			ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(title, "translationX", 0);
			scaleXAnim.setDuration(durationA);
			scaleXAnim.start();
						
			ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(title, "translationY", 0);
			scaleYAnim.setDuration(durationA);
			scaleYAnim.start();
			
			scaleXAnim = ObjectAnimator.ofFloat(title, "scaleX", 0f, 1.0f);
			scaleXAnim.setDuration(durationA);
			scaleXAnim.start();

			scaleYAnim = ObjectAnimator.ofFloat(title, "scaleY", 0f, 1.0f);
			scaleYAnim.setDuration(durationA);
			scaleYAnim.start();
				
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(title, "alpha", 0.0f, 1.0f);
			alphaAnim.setDuration(durationA);
			alphaAnim.start();			
			
			// Clears the translation that animateSwap gave the selected view.
			scaleYAnim = ObjectAnimator.ofFloat(tab, "translationY", 0f);
			scaleYAnim.setDuration(durationA);
			scaleYAnim.start();
			
			scaleXAnim = ObjectAnimator.ofFloat(tab, "translationX", 0f);
			scaleXAnim.setDuration(durationA);
			scaleXAnim.start();
	}
	
	private static void animateSwap(final TextView title, final int title_posx, final int title_posy,
				        final View tab, final int tab_posx, final int tab_posy, 
				        int[] loc_update_title, int[] loc_update_tab)
	{			
			
			// Here title is one of the other tabs. It shrinks and fades out while moving by the
			// offset from its screen position to loc_update_title; a tab at x 300 with a target x
			// of 40 gets translationX -260.
			ObjectAnimator deXAnim = ObjectAnimator.ofFloat(title, "scaleX", 1f, 0f);
			deXAnim.setDuration(duration);
			deXAnim.start();
			
			ObjectAnimator deYAnim = ObjectAnimator.ofFloat(title, "scaleY", 1f, 0f);
			deYAnim.setDuration(duration);
			deYAnim.start();
			
			ObjectAnimator deAlphaAnim = ObjectAnimator.ofFloat(title, "alpha", 1f, 0f);
			deAlphaAnim.setDuration(duration);
			deAlphaAnim.start();
			

			ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(title, "translationX", 0f, loc_update_title[0]-title_posx);
			scaleXAnim.setDuration(duration);
			scaleXAnim.start();
			
			ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(title, "translationY", 0f, loc_update_title[1]-title_posy);
			scaleYAnim.setDuration(duration);
			scaleYAnim.start();
			
			// The selected view moves by its own offset to loc_update_tab; animateTabAt calls this
			// once per other tab, so these two animators restart each time.
			scaleYAnim = ObjectAnimator.ofFloat(tab, "translationY", 0f, loc_update_tab[1]-tab_posy);
			scaleYAnim.setDuration(duration);
			scaleYAnim.start();
			
			scaleXAnim = ObjectAnimator.ofFloat(tab, "translationX", 0f, loc_update_tab[0]-tab_posx);
			scaleXAnim.setDuration(duration);
			scaleXAnim.start();	
	}
	
	private static void animateTabAt(TextView[] tabs, int index, View view, int j, 
			int[] umb, int[] view_location)
	{		 
		int[] loc = new int[2];
        // Every non-null tab, the selected one included, stops taking clicks until resetTabs
        // enables it again.
        if(tabs[index]!=null)
        {
	        tabs[index].getLocationOnScreen(loc);
	        tabs[index].setClickable(false);
        }
		
			
		int[] view_pos = new int[2];
		view.getLocationOnScreen(view_pos);	
		
		// j is the selected index, so the selected tab is skipped and keeps its highlight without
		// moving.
		if(j != index && index != TabFlowAnimator.tabs.length && tabs[index]!=null)
		{				
			animateSwap(tabs[index], loc[0], loc[1], 
						view, view_pos[0], view_pos[1],
						umb, view_location);
		}
		
	}

	public static void collapse(Context cont, FlowLayout flowLayout, FrameLayout title) 
	{
		context = cont;
		// collapse animates from expandedHeight, so it is computed here, and the layouts must be
		// stored before CollapseRunnable's thread starts.
		expandedHeight = UiUtil.dpToPx(context,40);
		
		TabFlowAnimator.flowLayout = flowLayout;
		TabFlowAnimator.frameLayout = title;
		
		new Thread(new CollapseRunnable()).start();
	}
}
