package com.talvovo.photo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talvovo.app_talvovo.ImagePagerActivity;
import com.talvovo.app_talvovo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen swipe image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerTest {
    @Test
    public void showsWhichImageOfHowMany() {
        String[] urls = {"file:///sdcard/a.jpg", "file:///sdcard/b.jpg", "file:///sdcard/c.jpg"};
        ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImagePagerActivity.class).putExtra("image_urls", urls).putExtra("image_index", 1)).setup().get();
        TextView counter = a.findViewById(R.id.text_counter);
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }
}
