/*
 * Click listener that closes the dialog it was given when its view is clicked; it keeps the
 * activity alongside that dialog.
 */
package com.brarono.body.bodyshape;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Randy_MainActivity activity;
    final Dialog dialog;

    DismissDialogListener(Randy_MainActivity mainActivity, Dialog exitDia) {
        this.activity = mainActivity;
        this.dialog = exitDia;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
