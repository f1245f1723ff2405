/*
 * RecyclerView adapter that shows each frame image named in frameNames, decoded from the app's
 * assets, inside an inflated card. Each row gets a FrameClickListener carrying its position, and a
 * click goes back through the adapter's context to the frames activity.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.IOException;
import java.io.InputStream;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    Context context;
    String[] frameNames;
    /**
     * These fields are overwritten on every bind and hold only the last row's closed stream and
     * bitmap.
     */
    Bitmap frameBitmap = null;
    InputStream stream;

    /**
     * Holds the card and its image view, looked up once when the row view is inflated.
     */
    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;

        public FrameViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cv);
            imageView = (ImageView) view.findViewById(R.id.imgwater);
        }
    }

    public FrameAdapter(Context context, String[] frameNames) {
        this.context = context;
        this.frameNames = frameNames;
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        try {
            // Names are paths under the assets frame folder, so a name such as f1.png opens
            // frame/f1.png.
            stream = context.getAssets().open("frame/" + frameNames[position]);
            frameBitmap = BitmapFactory.decodeStream(stream);
            holder.imageView.setImageBitmap(frameBitmap);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The position is fixed at bind time, and that is the value loadFrame later receives.
        holder.itemView.setOnClickListener(new FrameClickListener(this, position));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.randy_card_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return frameNames.length;
    }

}
