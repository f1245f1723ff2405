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

/**
 * Lists images from the "tattoo/" asset folder, one per name. A click hands this adapter and the
 * position to TattooClickListener.
 */
public class TattooAdapter extends RecyclerView.Adapter<TattooAdapter.TattooViewHolder> {
    public static class TattooViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView tattooImage;

        public TattooViewHolder(View v) {
            super(v);
            cardView=(CardView)v.findViewById(R.id.cv);
            tattooImage = (ImageView) v.findViewById(R.id.imgwater);
        }
    }

    /**
     * These fields hold only the closed stream and bitmap from the most recent bind.
     */
    InputStream assetStream;
    Context context;
    String[] tattooNames;
    Bitmap tattooBitmap=null;
    // The asset folder the names are in; AbsAdapter sets "abs/".
    String folder = "tattoo/";

    public TattooAdapter(Context context, String[] names) {
        this.context = context;
        this.tattooNames=names;
    }

    @Override
    public TattooViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.randy_card_layout, parent, false);
        TattooViewHolder vh = new TattooViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(TattooViewHolder holder, final int position) {
        try {
            // Decoding runs on every bind. If the asset cannot be opened, the recycled holder
            // keeps the image it last showed.
            assetStream = context.getAssets().open(folder + tattooNames[position]);
            // decodeStream returns null for data it cannot decode, which leaves the card empty.
            tattooBitmap = BitmapFactory.decodeStream(assetStream);
            holder.tattooImage.setImageBitmap(tattooBitmap);
            assetStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The listener is set again on every bind, because a holder is reused for different
        // positions.
        holder.itemView.setOnClickListener(new TattooClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // names must be non-null; an empty array shows no cards.
        return tattooNames.length;
    }

    /**
     * Adds the clicked tattoo as a sticker; AbsAdapter adds an abs image instead.
     */
    void onItemClick(int position) {
        ((Randy_perfact_me) context).loadTattoo(position);
    }
}
