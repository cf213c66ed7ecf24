/*
 * Shows images full screen in a swipeable pager. The launching intent supplies the URL array and
 * the starting index, an ImagePagerAdapter pages through the URLs, and a page-change listener
 * keeps the counter text current. The intent can also turn on a bar whose button opens an item's
 * details, using the id and IS_JS values read here. The page being shown is saved across
 * recreation.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvovo.base.MyFragmentActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.view.HackyViewPager;

public class ImagePagerActivity extends MyFragmentActivity {
     HackyViewPager viewPager;
    private RelativeLayout detailBar;
    private int currentPosition;
    private TextView detailButton;
    TextView counterText;
    String itemId;
    /**
     * Set from the GO_DETAIL extra; the detail bar is made visible only when it is true.
     */
    private boolean goDetail=false;
    boolean isJs=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_pager);
         currentPosition = getIntent().getIntExtra("image_index",0);
        final String[] urls = getIntent().getStringArrayExtra("image_urls");
        // image_urls must be present: the loop reads urls.length, so a missing array throws here.
        for (int i=0;i<urls.length;i++) {
        	LogUtils.debug("urls的长度",String.valueOf(urls.length));
        	if (urls[i]!=null) {
        		LogUtils.debug("urls地址", urls[i]);
			}
		}
        
        Bundle getBundle=getIntent().getExtras();
        if (getBundle!=null) {
        	goDetail=getBundle.getBoolean("GO_DETAIL");
        	itemId=(String) getBundle.get("id");
        	isJs=getBundle.getBoolean("IS_JS");
		}
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), urls);
        viewPager.setAdapter(mAdapter);
        counterText= (TextView) findViewById(R.id.text_counter);
        detailButton=(TextView) findViewById(R.id.text_go_detail);
        detailBar=(RelativeLayout) findViewById(R.id.detail_bar);
        detailButton.setOnClickListener(new ImageToDetailClickListener(this));
        if (goDetail) {
			detailBar.setVisibility(View.VISIBLE);
		}
        // Update the counter
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        // The counter always starts at page 1 of the adapter's page count. The indicator listener,
        // attached before setCurrentItem, updates it as the page moves.
        counterText.setText(text);

        viewPager.setOnPageChangeListener(new ImagePageIndicatorListener(this));

        // A position saved during recreation overrides the intent's image_index.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

}
