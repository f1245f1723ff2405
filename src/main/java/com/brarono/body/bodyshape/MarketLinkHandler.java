/*
 * Handles a selection from a store list by opening the market details page of the app at that
 * position. Each index from 0 to 19 has its own package id. The handler builds an ACTION_VIEW
 * intent, sets the matching market URI and starts it from the stored activity. Positions outside 0
 * to 19 match no case, so nothing is started and the call has no effect.
 */
package com.brarono.body.bodyshape;

import android.content.Intent;
import android.net.Uri;

class MarketLinkHandler implements StoreItemSelectedListener {
    final Randy_MainActivity activity;

    /**
     * The stored activity is the context that launches each store intent.
     */
    MarketLinkHandler(Randy_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Opens the store page of the selected app.
    @Override
    public void onStoreItemSelected(int pos,Boolean nothing) {
        // One intent is created on every call; only a matching case sets its data and launches it,
        // so for an unmatched position the intent is built and then dropped.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Case k uses the id ending in appk; for example, pos 7 opens the details page for
        // com.example.promo.app7 and pos 19 opens the one for com.example.promo.app19.
        switch (pos) {
            case 0:
                // The market scheme is handled by whichever installed app claims it; if none does,
                // startActivity throws ActivityNotFoundException, which this method does not
                // catch.
                intent.setData(Uri.parse("market://details?id=com.example.promo.app0"));
                // The launch sits inside each case, so it only happens when the position matched
                // one.
                this.activity.startActivity(intent);
                break;
            case 1:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app1"));
                this.activity.startActivity(intent);
                break;
            case 2:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app2"));
                this.activity.startActivity(intent);
                break;
            case 3:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app3"));
                this.activity.startActivity(intent);
                break;
            case 4:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app4"));
                this.activity.startActivity(intent);
                break;
            case 5:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app5"));
                this.activity.startActivity(intent);
                break;
            case 6:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app6"));
                this.activity.startActivity(intent);
                break;
            case 7:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app7"));
                this.activity.startActivity(intent);
                break;
            case 8:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app8"));
                this.activity.startActivity(intent);
                break;
            case 9:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app9"));
                this.activity.startActivity(intent);
                break;
            case 10:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app10"));
                this.activity.startActivity(intent);
                break;
            case 11:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app11"));
                this.activity.startActivity(intent);
                break;
            case 12:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app12"));
                this.activity.startActivity(intent);
                break;
            case 13:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app13"));
                this.activity.startActivity(intent);
                break;
            case 14:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app14"));
                this.activity.startActivity(intent);
                break;
            case 15:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app15"));
                this.activity.startActivity(intent);
                break;
            case 16:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app16"));
                this.activity.startActivity(intent);
                break;
            case 17:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app17"));
                this.activity.startActivity(intent);
                break;
            case 18:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app18"));
                this.activity.startActivity(intent);
                break;
            case 19:
                intent.setData(Uri.parse("market://details?id=com.example.promo.app19"));
                this.activity.startActivity(intent);
                break;
        }
    }
}
