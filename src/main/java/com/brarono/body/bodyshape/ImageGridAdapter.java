/*
 * Adapter that fills each grid cell with the image decoded from one file path, reusing a recycled
 * cell when the list passes one in. The item count comes from imagePaths, and both the item and
 * its id are simply the position.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * Static and reassigned by each new adapter, so every instance uses the most recently obtained
     * inflater.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    private String[] imagePaths;
    private String[] labels;

    public ImageGridAdapter(Activity activity, String[] imagePaths, String[] labels) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.labels = labels;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.imagePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.randy_grid_image, null);
        }
        image = (ImageView) vi.findViewById(R.id.img);
        // The file is decoded at full size on every bind, on the calling thread; a path that fails
        // to decode gives a null bitmap and leaves the image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(this.imagePaths[position]));
        return vi;
    }
}
