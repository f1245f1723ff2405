/*
 * Shrinks pictures while decoding, so that large photos do not decode at full size. Each decode
 * runs twice: first bounds-only to read the size, then for the pixels with a power-of-two sample
 * size from sampleSize. decodeUri sizes by the longer side only, while decodeFile keeps both sides
 * above their own limits. fixOrientation is separate and is applied to a bitmap that has already
 * been decoded from the same file.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures sampled down by powers of two, so that they stay only a little larger than the
 * screen, and turns camera pictures upright.
 */
public class BitmapUtils {

    /**
     * Decodes the picture behind the URI so that its longer side is at least maxSize and less than
     * twice that, unless the picture is smaller. A URI that cannot be opened throws.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        // The first decode has consumed the stream, so the URI is opened again for the real
        // decode.
        in.close();
        // The longer side is passed as both sides, so only it counts: a 4000x3000 picture with
        // maxSize 1000 gets sample 4 and decodes to 1000x750.
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = sampleSize(longSide, longSide, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Decodes the file, sampled down while both sides stay at least maxWidth by maxHeight.
     */
    public static Bitmap decodeFile(File file, int maxHeight, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // The arguments are reordered into sampleSize's width-then-height order, because this
        // method takes height before width.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        // Doubles only while halving again keeps both sides at or above their limits. For
        // 4000x3000 with limits 1000x1000: at 2 the sides halve to 2000 and 1500, which pass; at 4
        // the height 750 fails, so the result is 2. A picture already below the limits gets 1.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Turns the bitmap by the rotation the file's EXIF orientation records. Without one, or when
     * the file cannot be read, the bitmap is returned as it is.
     */
    public static Bitmap fixOrientation(File file, Bitmap bitmap) {
        int degrees;
        try {
            // A file with no orientation tag reads as ORIENTATION_NORMAL and so takes the default
            // branch.
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                // Normal, mirrored and transposed orientations all fall here and are returned
                // without rotation.
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result is a new bitmap; for 90 and 270 degrees its width and height are swapped. The
        // true flag filters the pixels while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
