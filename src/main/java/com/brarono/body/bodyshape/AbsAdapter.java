/*
 * Supplies the abs picker by reusing TattooAdapter's cards with images read from the abs/ asset
 * folder, and hands each clicked position to the activity's loadAbs.
 */
package com.brarono.body.bodyshape;

/**
 * The abs list: TattooAdapter's cards, filled from the "abs/" asset folder; a click adds that abs
 * image as a sticker through Randy_perfact_me.loadAbs.
 */
public class AbsAdapter extends TattooAdapter {

    public AbsAdapter(Randy_perfact_me activity, String[] names) {
        super(activity, names);
        folder = "abs/";
    }

    @Override
    void onItemClick(int position) {
        ((Randy_perfact_me) context).loadAbs(position);
    }
}
