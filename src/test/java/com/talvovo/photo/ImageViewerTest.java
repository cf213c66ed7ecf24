/*
 * Drives the two full-screen image viewers under Robolectric. The paged viewer must show its
 * position as a one-based "n/total" counter that follows the pager. The single-image viewer must
 * be finishing once back is pressed and the main looper has run for a second.
 */
package com.talvovo.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talvovo.app_talvovo.ImagePagerActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.app_talvovo.SpaceImageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The full-screen image viewers. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    @Test
    public void showsWhichImageOfHowMany() {
        String[] urls = {"file:///sdcard/a.jpg", "file:///sdcard/b.jpg", "file:///sdcard/c.jpg"};
        ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImagePagerActivity.class).putExtra("image_urls", urls).putExtra("image_index", 1)).setup().get();
        TextView counter = a.findViewById(R.id.text_counter);
        // The counter is one-based: image_index 1 of three URLs shows as 2/3, and moving the pager
        // to item 2 must update it to 3/3.
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void singleViewerShrinksBackAndCloses() {
        SpaceImageDetailActivity a = Robolectric.buildActivity(SpaceImageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SpaceImageDetailActivity.class).putExtra("images", "file:///sdcard/a.jpg").putExtra("width", 90).putExtra("height", 90)).setup().get();
        a.onBackPressed();
        // Finishing is checked only after a second of main-looper time, so work posted after the
        // back press (the shrink back) has run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }
}
