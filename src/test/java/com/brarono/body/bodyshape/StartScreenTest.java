package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherShowsPromoGridAndOpensStorePage() {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        Screens.idle();
        RecyclerView grid = start.findViewById(R.id.ad_recylcer);
        assertEquals(20, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(0).findViewById(R.id.ad_image);
        tile.performClick();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }
}
