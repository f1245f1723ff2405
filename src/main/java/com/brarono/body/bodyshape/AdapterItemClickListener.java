package com.brarono.body.bodyshape;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final int position;
    AdapterItemClickListener (ImageListAdapter a, int p) {adapter = a; position = p;}
    public void onClick(View v) {
        // The adapter's listener must be set before any click. The flag is always false.
        adapter.listener.onStoreItemSelected(position,false);
    }
}
