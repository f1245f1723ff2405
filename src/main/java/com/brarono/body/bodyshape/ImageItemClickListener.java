/*
 * Click listener that opens Randy_thin_tall_editor with no transition animation, passing the
 * shared bitmapInfo and this item's id as extras.
 */
package com.brarono.body.bodyshape;

import android.content.Intent;
import android.view.View;

class ImageItemClickListener implements android.view.View.OnClickListener {
    final Randy_set_line activity;
    final String imageId;

    ImageItemClickListener(Randy_set_line randy_set_line, String s) {
        activity = randy_set_line;
        imageId = s;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Randy_thin_tall_editor.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("image", Randy_set_line.bitmapInfo);
        intent.putExtra("id", imageId);
        // The id is also kept in the static defaultMode before the editor starts, so the last
        // chosen id stays readable elsewhere.
        Randy_set_line.defaultMode = imageId;
        activity.startActivity(intent);
    }
}
