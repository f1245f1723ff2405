/*
 * Static helpers that drive screens from the test thread. next removes the intent it follows, so
 * each started screen can be followed once, in the order the screens were started. idle runs the
 * main looper's pending work, which screens post after creation or a click. mountCard clears
 * FileProvider's cache, which is static and so outlives a single test.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * What the tests share: a test picture, a mounted card, and following a screen to the screen it
 * starts, as the app's own intents do.
 */
final class Screens {
    /**
     * No instances; all members are static.
     */
    private Screens() {
    }

    /**
     * A picture whose red grows to the right and green downwards, so every pixel tells where it
     * came from.
     */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // With a width of 60, x = 55 gives red 55 * 255 / 60 = 233. Integer division keeps
                // every channel below 255, and blue is fixed at 128.
                bitmap.setPixel(x, y, Color.rgb(x * 255 / width, y * 255 / height, 128));
            }
        }
        return bitmap;
    }

    static File writeJpeg(File file, Bitmap bitmap) throws IOException {
        // The result of mkdirs is not checked; if the folder is missing, the stream constructor
        // throws and fails the test.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps colours close enough for the tests' 10-step tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Mounts the card. Each test has its own card folder, so the FileProvider's cached roots of an
     * earlier test are dropped too.
     */
    static void mountCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError and fails the test.
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen that from started last, checked to be of the given type, created from that very
     * intent and shown.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns; with none started, it is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the very intent keeps its extras; setup runs create, start and resume.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }
}
