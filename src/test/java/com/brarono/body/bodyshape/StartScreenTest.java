/*
 * Tests the launcher screen. It checks the application class, the grid of 20 promo tiles whose tap
 * opens a market: link, and that scrolling makes the adapter report a change. It also checks the
 * share and rate buttons, and that rate falls back to an https page when no store app can open the
 * link. launch builds the screen and runs its pending looper work before each test.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private ActivityStart launch() {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Posted work, such as filling the grid, runs before anything is checked.
        Screens.idle();
        return start;
    }

    @Test
    public void launcherShowsPromoGridAndOpensStorePage() {
        ActivityStart start = launch();
        assertTrue(start.getApplication() instanceof MyAppliction);
        RecyclerView grid = start.findViewById(R.id.ad_recylcer);
        assertEquals(20, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(0).findViewById(R.id.ad_image);
        tile.performClick();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the link's prefix is checked; which app's id follows is left open.
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // Scrolling rebinds the tiles.
        final int[] refreshed = {0};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0]++;
            }
        });
        grid.scrollBy(0, 40);
        // The adapter must have reported at least one change during a 40 px scroll.
        assertTrue(refreshed[0] > 0);
    }

    @Test
    public void shareAndRateTheApp() {
        ActivityStart start = launch();
        // Both share text and rate link use this app's own store link.
        String page = "market://details?id=" + start.getPackageName();
        start.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT));
        start.findViewById(R.id.iv_rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(page, rate.getDataString());
    }

    @Test
    public void rateOpensWebPageWhenNoStoreAppAnswers() {
        ActivityStart start = launch();
        // Only a browser is installed: market: links resolve to nothing.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(start.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(start.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only https views have a handler, so the screen has to answer
        // the market: failure by starting the https store page.
        shadowOf(start.getApplication()).checkActivities(true);
        start.findViewById(R.id.iv_rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + start.getPackageName(),
                rate.getDataString());
    }
}
