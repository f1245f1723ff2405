package com.brarono.body.bodyshape;

import android.content.ActivityNotFoundException;
import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final int position;
    AdapterItemClickListener (ImageListAdapter a, int p) {adapter = a; position = p;}
    public void onClick(View v) {
        // The adapter's listener must be set before any click. The flag is always false. A store
        // link that no installed app can open does nothing.
        try {
            adapter.listener.onStoreItemSelected(position,false);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
