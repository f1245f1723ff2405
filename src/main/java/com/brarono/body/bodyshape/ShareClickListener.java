/*
 * Keeps the ActivityStart it is built with, both for the package name and to launch the chooser.
 */
package com.brarono.body.bodyshape;

import android.content.Intent;
import android.view.View;

// Shares this app's store page as a plain-text link through the system chooser.
class ShareClickListener implements View.OnClickListener {
    final ActivityStart activity;
    ShareClickListener(ActivityStart outer) {activity=outer;}
    public void onClick(View v) {
        // The same market: link RateAppClickListener opens, with this app's package name as id.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The link text is built at tap time from the running package's name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
