/*
 * On click, closes the app's screens: it finishes the recorded ActivityStart instance if there is
 * one, then this activity, then dismisses the confirmation dialog.
 */
package com.brarono.body.bodyshape;

import android.app.Dialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final Randy_MainActivity activity;
    final Dialog dialog;

    ExitConfirmListener(Randy_MainActivity mainActivity, Dialog exitDia) {
        this.activity = mainActivity;
        this.dialog = exitDia;
    }

    @Override
    public void onClick(View view) {
        if (ActivityStart.instance != null) {
            ActivityStart.instance.finish();
        }
        this.activity.finish();
        this.dialog.dismiss();
    }
}
