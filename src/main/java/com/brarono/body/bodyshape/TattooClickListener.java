/*
 * Forwards a tap on one TattooAdapter row to the adapter's onItemClick, using the row position
 * given at construction.
 */
package com.brarono.body.bodyshape;

import android.os.Bundle;
import android.view.View;

class TattooClickListener implements View.OnClickListener {
    final TattooAdapter adapter;
    final int position;

    /**
     * The position is fixed when the row is bound and used as the item index.
     */
    TattooClickListener(TattooAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(position));
    }
}
