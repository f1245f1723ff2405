/*
 * On click, starts Randy_MainActivity from the stored ActivityStart without finishing that
 * activity itself.
 */
package com.brarono.body.bodyshape;

import android.content.Intent;
import android.view.View;

class StartMainClickListener implements View.OnClickListener {
    final ActivityStart activity;

    StartMainClickListener(ActivityStart mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.activity, Randy_MainActivity.class);
        this.activity.startActivity(i);
    }
}
