/*
 * Click listener for one frame row that asks the frames activity to load the frame at its bound
 * position.
 */
package com.brarono.body.bodyshape;

import android.os.Bundle;
import android.view.View;

class FrameClickListener implements View.OnClickListener {
    final FrameAdapter adapter;
    final int position;

    FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The adapter's context must be a Randy_FramesActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((Randy_FramesActivity) adapter.context).loadFrame(position);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(position));
    }
}
