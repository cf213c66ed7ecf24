/*
 * Tests start-up: the welcome screen's choice between guide, main screen and update dialog, the
 * guide's pages, the main screen's tabs and menu, and return intents to the main screen. Each test
 * instance starts its own server when it is constructed, and stop shuts that server down after the
 * test, so seed changes in one test do not reach another. StartApp also uses awaitTime and
 * nextStarted. Both advance the main looper's clock while polling, which the welcome screen's
 * delayed start needs.
 */
package com.talvovo.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvovo.TestSupport;
import com.talvovo.activities.GuideActivity;
import com.talvovo.activities.TaoErShouActivity;
import com.talvovo.activities.WelcomeActivity;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.server.StubServer;
import com.talvovo.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final StubServer server = TestSupport.startServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        server.stop();
    }


    /** Like TestSupport.await, but lets the clock run (the splash fades in for a second). */
    static void awaitTime(String what, BooleanSupplier condition) {
        TestSupport.await(what, () -> {
            // Idling 100 ms of looper time before each check lets posted delays such as the splash
            // fade fire; without it the condition would be polled against a frozen clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static Intent nextStarted(Activity activity) {
        // A one-element array carries the intent out of the lambda; getNextStartedActivity removes
        // the intent it returns, so the non-null one has to be kept here and cannot be fetched
        // again after the wait.
        Intent[] next = new Intent[1];
        awaitTime("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstStartShowsGuideThenMainScreenWithFourTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guideIntent = nextStarted(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        guide.findViewById(R.id.tv_guide_enter).performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // Entering from the guide must store GUIDE as true, which is the flag
        // laterStartGoesStraightToMainScreen sets up front to skip the guide.
        assertTrue(PreferenceStore.getBoolean(context, "GUIDE", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        String[] titles = new String[tabs.getChildCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
        assertArrayEquals(new String[] {"淘二手", "二货估价", "在线问答", "我"}, titles);
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(0, pager.getCurrentItem());
        // Clicking the third tab (index 2) moves the pager to item 2, which ties tab order to page
        // order.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void laterStartGoesStraightToMainScreen() {
        PreferenceStore.putBoolean(context, "GUIDE", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Returns the update dialog and hands the welcome screen back through the one-element array,
     * because callers need both: the dialog to click and the activity whose next start they wait
     * for.
     */
    private AlertDialog offeredUpdate(WelcomeActivity[] welcome) {
        // Writing version_code "2" into the seeded app_version before the welcome screen is built
        // is what brings up the update dialog. Its message must be the seed's upgrade_point text
        // verbatim.
        server.store.seed.getAsJsonObject("app_version").addProperty("version_code", "2");
        welcome[0] = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        awaitTime("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals(server.store.seed.getAsJsonObject("app_version").get("upgrade_point").getAsString(),
                shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void newerServerVersionOffersTheUpdateAndInstallsIt() throws Exception {
        WelcomeActivity[] welcome = new WelcomeActivity[1];
        offeredUpdate(welcome).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted(welcome[0]);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data path must name a local file that holds exactly the bytes the
        // server serves under app/talvovo.apk, so the download is checked end to end.
        assertArrayEquals(server.store.files.get("app/talvovo.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void decliningAnUpdateThatIsNotForcedGoesOn() {
        WelcomeActivity[] welcome = new WelcomeActivity[1];
        offeredUpdate(welcome).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining a non-forced update continues as a normal first start; nothing in this test
        // sets GUIDE, so the next screen is the guide.
        assertEquals(GuideActivity.class.getName(), nextStarted(welcome[0]).getComponent().getClassName());
    }

    @Test
    public void eachReturnExtraSelectsItsTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.main_pager);
        // Extras pair with tabs by index: TOMYCENTER 3, TAOERSHOU 0, PERSONAL_CENTER 3,
        // FROM_SHOP_DETAIL 0. Because the tabs alternate, each step must move the pager away from
        // where the previous step left it.
        String[] extras = {"TOMYCENTER", "TAOERSHOU", "PERSONAL_CENTER", "FROM_SHOP_DETAIL"};
        int[] tabs = {3, 0, 3, 0};
        for (int i = 0; i < extras.length; i++) {
            Intent back = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FROM_SHOP_DETAIL is sent as an int extra and the others as boolean true.
            if (extras[i].equals("FROM_SHOP_DETAIL")) back.putExtra(extras[i], 2110);
            else back.putExtra(extras[i], true);
            // newIntent delivers the intent to the activity that is already running instead of
            // building a new one. The extra name is the assertion message, so a failure names its
            // case.
            controller.newIntent(back);
            assertEquals(extras[i], tabs[i], pager.getCurrentItem());
        }
    }

    @Test
    public void menuButtonOpensTheSearchMenuAndACategoryClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View menu = main.findViewById(R.id.main_menu_frame);
        // The menu frame starts GONE, opens on ib_menu, and choosing a category both hides it
        // again and starts the category screen.
        assertEquals(View.GONE, menu.getVisibility());
        main.findViewById(R.id.ib_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.findViewById(R.id.tv_category_1).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(TaoErShouActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
