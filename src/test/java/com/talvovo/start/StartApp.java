/*
 * Walks the app from its launcher screen to the main screen and prints the visible texts of each
 * screen. start builds the activity that each intent names and passes it to show. show prints that
 * screen and returns the intent it started, or null at the main screen, which ends the loop.
 * settle lets delayed work run before a print, and collect chooses which texts are printed. The
 * server runs for the whole walk and is stopped in the finally block even when a screen fails.
 */
package com.talvovo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvovo.TestSupport;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would: the manifest's launcher with the server stand-in running, through splash, guide
 * and main screen, printing what each screen shows. Run with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer server = TestSupport.startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            while (intent != null) {
                // setup takes the activity through create, start and resume and makes it visible,
                // so show reads a fully shown screen.
                Activity screen = (Activity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
                intent = show(screen);
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // buildActivity needs a Class, so the class is loaded from the component's class name;
            // a name that does not load fails the walk as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen and returns the next one it opens, or null when it is the main screen. */
    private static Intent show(Activity screen) {
        String name = screen.getClass().getSimpleName();
        if (screen instanceof MainActivity) {
            RadioGroup tabs = screen.findViewById(R.id.main_tabs);
            // Each tab is clicked and settled before printing, so the pager has moved to that
            // tab's page, and collect prints only that page.
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                settle();
                print(name + ", tab " + ((TextView) tabs.getChildAt(i)).getText(), screen.findViewById(R.id.main_pager));
            }
            tabs.getChildAt(0).performClick();
            // The search menu is a frame inside the main screen rather than a new activity, so it
            // is printed from main_menu_frame and the walk ends here.
            screen.findViewById(R.id.ib_menu).performClick();
            settle();
            print(name + ", search menu", screen.findViewById(R.id.main_menu_frame));
            return null;
        }
        ViewPager guide = screen.findViewById(R.id.vp_guide);
        if (guide != null) {
            for (int i = 0; i < guide.getAdapter().getCount(); i++) {
                guide.setCurrentItem(i, false);
                settle();
                print(name + ", page " + (i + 1), guide);
            }
            screen.findViewById(R.id.tv_guide_enter).performClick();
            // The enter button's start is read at once, while every other non-main screen goes
            // through StartTest.nextStarted, which waits for a delayed start.
            return shadowOf(screen).getNextStartedActivity();
        }
        print(name, screen.getWindow().getDecorView());
        return StartTest.nextStarted(screen);
    }

    private static void settle() {
        // Timed by the wall clock: each awaitTime call idles the main looper 100 ms before its
        // always-true check, so the scheduler keeps advancing until 1.5 real seconds pass, however
        // far that moves the looper clock.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) StartTest.awaitTime("", () -> true);
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + " ==");
        for (String t : texts) System.out.println("  " + t);
    }

    /** Texts of the visible TextViews (buttons too); of a pager only the page on screen. */
    private static void collect(View v, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so returning here skips every child
        // too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) texts.add(t.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // A ViewPager scrolls its content, so the page on screen is the child whose left
                // edge equals scrollX; with 1080 px pages and item 2 current, scrollX is 2160 and
                // only the child at 2160 is kept.
                if (v instanceof ViewPager && c.getLeft() != v.getScrollX()) continue;
                collect(c, texts);
            }
        }
    }
}
