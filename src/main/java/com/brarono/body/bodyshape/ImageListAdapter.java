package com.brarono.body.bodyshape;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.util.ArrayList;

/**
 * Shows one rotating image per resource id in items. A click reports that item's position to
 * listener.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    //image resource ids
    ArrayList<Integer> items ;

    //Animation
    Animation animation;

    //click listener and context
    StoreItemSelectedListener listener;
    Context context;

    //view holder class
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView ;
        public ImageViewHolder(View itemView) {
            super(itemView);
            // The ad_list layout must contain a view with id ad_image.
            imageView = itemView.findViewById(R.id.ad_image);
        }
    }

    //constructor
    public ImageListAdapter(Context context, ArrayList<Integer> items){
        this.context =context;
        // The list is kept, not copied. Later changes show only after the adapter is notified.
        this.items = items;
    }

    //called by recycler view
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list,parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        //Animation for ads
        animation = AnimationUtils.loadAnimation(context,R.anim.ad_rotate);
        holder.imageView.startAnimation(animation);

        //add images
        holder.imageView.setImageResource(items.get(position));

        //add click listener to ads
        holder.imageView.setOnClickListener(new AdapterItemClickListener(this,position));
    }

    //called by recycler view
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Sets the listener notified when an item is clicked.
    public void setOnItemSelectedListener(StoreItemSelectedListener listener) {
        this.listener = listener;
    }

    // Called on every scroll of the list: rebinds the items, which restarts their animation.
    public void handleScroll() {
        notifyDataSetChanged();
    }

}
