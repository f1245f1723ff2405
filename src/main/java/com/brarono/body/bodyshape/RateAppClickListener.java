package com.brarono.body.bodyshape;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens this app's store page, falling back to the web page if no store app can handle it.
class RateAppClickListener implements View.OnClickListener {
    final ActivityStart activity;
    RateAppClickListener(ActivityStart outer) {activity=outer;}
    public void onClick(View v) {
        try {
            // The market: scheme opens the store app directly; its id is this app's own package
            // name.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());

            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

            activity.startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles market: links, so the same page opens over https
            // instead.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(rateAppIntent);
        }

    }
}
