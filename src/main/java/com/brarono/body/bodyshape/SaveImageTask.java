/*
 * Writes SharedBitmapHolder.currentBitmap at full quality as PNG or JPEG to a timestamped file in
 * a hidden .MakeMe folder under the public DCIM directory. It stores the path in the owning
 * editor's imagePath and asks the media scanner to index the file. After a successful write it
 * recycles the shared bitmap and clears the holder, so nothing may use that bitmap afterwards. The
 * progress dialog is dismissed in every outcome.
 */
package com.brarono.body.bodyshape;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class SaveImageTask implements Runnable {
    final Randy_thin_tall_editor owner;
    final boolean isPng;
    final ProgressDialog progressDialog;

    SaveImageTask(Randy_thin_tall_editor randy_thin_tall_editor, boolean isPng, ProgressDialog progressDialog) {
        this.owner = randy_thin_tall_editor;
        this.isPng = isPng;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/.MakeMe");

            // If the folder can neither be found nor created, nothing is written; the dialog is
            // still dismissed below.
            if (folder.exists() || folder.mkdirs()) {
                String fName = "Photo_"  + System.currentTimeMillis();
                if (isPng) {
                    fName = fName + ".png";
                } else {
                    fName = fName + ".jpg";
                }

                // Set before writing, so the owner holds this path even if the write below fails.
                owner.imagePath = folder.getPath() + File.separator + fName;

                File out = new File(owner.imagePath);
                try {
                    if (!out.exists())
                        out.createNewFile();

                    FileOutputStream outputStream = new FileOutputStream(out);

                    if (isPng) {
                        // PNG is lossless and ignores the quality value; for JPEG, 100 is the
                        // highest quality.
                        SharedBitmapHolder.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } else {
                        SharedBitmapHolder.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }

                    outputStream.flush();
                    outputStream.close();

                    SharedBitmapHolder.currentBitmap.recycle();
                    SharedBitmapHolder.currentBitmap = null;

                    owner.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(out)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // One-second pause before the dialog goes away, reached also when the inner write
                // failed.
                Thread.sleep(1000);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog.dismiss();
        }
    }
}
