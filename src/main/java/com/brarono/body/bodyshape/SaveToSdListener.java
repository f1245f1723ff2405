/*
 * Click listener that saves the shared current bitmap through the editor and shows a toast naming
 * the save folder. It then opens Randy_save_img and closes the editor.
 */
package com.brarono.body.bodyshape;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

class SaveToSdListener implements android.view.View.OnClickListener {
    final Randy_editor editor;

    SaveToSdListener(Randy_editor randy_editor) {
        editor = randy_editor;
    }

    @Override
    public void onClick(View view) {
        // The static folder name is set before saveBitmap runs and is reused in the toast text.
        Randy_editor.folderName = editor.getResources().getString(R.string.save_Folder);
        editor.saveBitmap(SharedBitmapHolder.currentBitmap);

        Toast.makeText(editor.getApplicationContext(), "Image Saved successfully To SD-Card/" + Randy_editor.folderName, Toast.LENGTH_SHORT).show();
        editor.startActivity(new Intent(editor, Randy_save_img.class));
        // Finishing the editor keeps it off the back stack behind the save screen.
        editor.finish();
    }
}
