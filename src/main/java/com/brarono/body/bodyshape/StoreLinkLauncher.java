/*
 * Maps a clicked position in the promoted-app list to a store details link and opens it.
 * AdapterItemClickListener calls onStoreItemSelected with the adapter position, so the order of
 * images in ImageListAdapter's list must match the cases here. The Boolean argument is never read.
 * There is no web-link fallback, unlike RateAppClickListener.
 */
package com.brarono.body.bodyshape;

import android.content.Intent;
import android.net.Uri;

class StoreLinkLauncher implements StoreItemSelectedListener {
    final ActivityStart activity;
    StoreLinkLauncher(ActivityStart outer) {activity = outer;}

    // Opens the store page of the app at the selected position
    @Override
    public void onStoreItemSelected(int position, Boolean what) {

        // One ACTION_VIEW intent is created for every call; each case only sets its data URI
        // before starting it.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Positions 0 through 19 each have a case. Any other position matches nothing, so the
        // intent is built but never started and the click does nothing. For example, a
        // twenty-first image at position 20 would open nothing.
        switch (position){
            case 0:
                intent.setData(Uri.parse("market://details?id=momlove.sticker.loveandcare.mothersdaysticker.WAStickerApps"));
                activity.startActivity(intent);
                break;
            case 1:
                intent.setData(Uri.parse("market://details?id=truecallerid.callblocker.callapp.callernameaddress.callerlocationtracker"));
                activity.startActivity(intent);
                break;
            case 2:
                intent.setData(Uri.parse("market://details?id=frame.photoediting.motherlove.mothersdayphotoframes"));
                activity.startActivity(intent);
                break;
            case 3:
                intent.setData(Uri.parse("market://details?id=mapsnavigation.gpsroutefinder.locationtrackers.nearbyplaces.findroutes"));
                activity.startActivity(intent);
                break;
            case 4:
                intent.setData(Uri.parse("market://details?id=com.sticker.fatherlove.WAStickerApps.setwallpaper.fathersdaysticker"));
                activity.startActivity(intent);
                break;
            case 5:
                intent.setData(Uri.parse("market://details?id=profile.frame.fatherlove.photoediting.setwallpaper.fathersdayphotoframes"));
                activity.startActivity(intent);
                break;
            case 6:
                intent.setData(Uri.parse("market://details?id=com.postermaker.flyermaker.poster.designing.banner"));
                activity.startActivity(intent);
                break;
            case 7:
                intent.setData(Uri.parse("market://details?id=colorsketch.sketchphoto.sketcher.pencilsketchphotoeditor"));
                activity.startActivity(intent);
                break;
            case 8:
                intent.setData(Uri.parse("market://details?id=voice.speechtotext.translator.voicetypingalllanguage"));
                activity.startActivity(intent);
                break;
            case 9:
                intent.setData(Uri.parse("market://details?id=com.makerwithmusic.photo.phototomovieeditor.effectmaster"));
                activity.startActivity(intent);
                break;
            // Cases are matched only by position, so reordering the adapter's images changes which
            // link each image opens.
            case 10:
                intent.setData(Uri.parse("market://details?id=resume.professionalcvmaker.resumebuilder.resumemaker.cvmaker"));
                activity.startActivity(intent);
                break;
            case 11:
                intent.setData(Uri.parse("market://details?id=com.designing.postermaker.flyer.designer.bannermaker"));
                activity.startActivity(intent);
                break;
            case 12:
                intent.setData(Uri.parse("market://details?id=callhistory.getmobilenumber.mobilecallhistory.calldetail"));
                activity.startActivity(intent);
                break;
            case 13:
                intent.setData(Uri.parse("market://details?id=com.mobileapp.knowyourcustomer.kycmobile"));
                activity.startActivity(intent);
                break;
            case 14:
                intent.setData(Uri.parse("market://details?id=girlsmobilenumber.whatsappmobilenumber.onlinedating.cutegirlnumber"));
                activity.startActivity(intent);
                break;
            case 15:
                intent.setData(Uri.parse("market://details?id=com.slowmotion.trimmer.Videoediting.trim.camera.slowmotionvideo"));
                activity.startActivity(intent);
                break;
            case 16:
                intent.setData(Uri.parse("market://details?id=com.cricketfast.liveline.ipl.bettingtips.livescore"));
                activity.startActivity(intent);
                break;
            case 17:
                intent.setData(Uri.parse("market://details?id=com.valentine.sticker.WAStickerApps.love.lovesticker"));
                activity.startActivity(intent);
                break;
            case 18:
                intent.setData(Uri.parse("market://details?id=com.dslreffect.blurcamera.photoediting.photoeditor"));
                activity.startActivity(intent);
                break;
            // Highest handled position; the adapter's item list should hold at most twenty entries
            // for every image to open a link.
            case 19:
                intent.setData(Uri.parse("market://details?id=com.phototomovieeditor.movie.makerwithmusic.photo"));
                activity.startActivity(intent);
                // Without this break the switch would fall out of the block anyway, but keeping it
                // matches the other cases if more are added below.
                break;


        }

    }
}
