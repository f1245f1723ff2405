/*
 * Follows two hops of navigation inside Robolectric. It builds ActivityStart and taps its Start
 * view. The intent Robolectric recorded then names the next screen, which is built from that
 * intent and set up, and the name of each screen is printed as it shows.
 */
package com.brarono.body.bodyshape;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

/**
 * The app's start under Robolectric, its host here (see README): launches ActivityStart with
 * MyAppliction, taps Start and says which screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws ClassNotFoundException {
        Activity start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        System.out.println("Showing: " + start.getClass().getSimpleName() + " (" + start.getApplication().getClass().getSimpleName() + ")");
        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        // The class is resolved from the intent's component name; asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The recorded intent is passed in so the second screen receives the same extras it would
        // get on a device.
        Activity main = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Showing: " + main.getClass().getSimpleName());
    }
}
