/*
 * Drives Randy_BorderActivity both from the editor and on its own. The seek bar sets the border
 * width, the colour picker dialog sets the colour, Done writes the bordered picture to
 * SharedBitmapHolder and Back leaves it untouched. The picker's views are reached by type through
 * find, inside the latest dialog reported by ShadowAlertDialog. ColorAlphaMapper's conversions
 * between colour, alpha and value are checked on their own before the picker is driven by touches.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class BorderColourTest {

    @Test
    public void borderToolDrawsChosenWidthAndTypedColourAndHandsItBack() {
        Bitmap photo = Screens.picture(60, 40);
        SharedBitmapHolder.currentBitmap = photo;
        Randy_editor editor = Robolectric.buildActivity(Randy_editor.class).setup().get();
        editor.findViewById(R.id.border).performClick();
        Randy_BorderActivity border = Screens.next(editor, Randy_BorderActivity.class);
        ((SeekBar) border.findViewById(R.id.seek)).setProgress(10);
        AlertDialog dialog = openPicker(border);
        // Typed as AARRGGBB: fully opaque, with only blue set.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("#FF0000FF");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the dialog's button run before Done reads the result.
        Screens.idle();
        border.findViewById(R.id.done).performClick();

        assertTrue(border.isFinishing());
        Bitmap out = SharedBitmapHolder.currentBitmap;
        assertEquals(80, out.getWidth());
        assertEquals(60, out.getHeight());
        assertEquals(Color.BLUE, out.getPixel(0, 0));
        // Column 9 is the last column of the left border, and column 10 is the first of the photo.
        assertEquals(Color.BLUE, out.getPixel(9, 30));
        assertEquals(Color.BLUE, out.getPixel(79, 59));
        assertEquals(photo.getPixel(0, 0), out.getPixel(10, 10));
        assertEquals(photo.getPixel(59, 39), out.getPixel(69, 49));
    }

    @Test
    public void zeroWidthCancelAndBackLeaveThePicture() {
        Bitmap photo = Screens.picture(60, 40);
        SharedBitmapHolder.currentBitmap = photo;
        Randy_BorderActivity border = Robolectric.buildActivity(Randy_BorderActivity.class).setup().get();
        ImageView preview = border.findViewById(R.id.image);
        // Before any change the preview already has a border: 70 = 60 + 2 x 5, with the grey
        // 0xffB7B3B3 at (4,4) and the photo starting at (5,5).
        Bitmap shown = shown(preview);
        assertEquals(70, shown.getWidth());
        assertEquals(0xffB7B3B3, shown.getPixel(4, 4));
        assertEquals(photo.getPixel(0, 0), shown.getPixel(5, 5));

        // A colour typed and then cancelled draws nothing.
        AlertDialog dialog = openPicker(border);
        find(dialog.getWindow().getDecorView(), EditText.class).setText("#FF00FF00");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(!dialog.isShowing());
        // The very same bitmap is still shown, so the cancelled colour caused no redraw.
        assertSame(shown, shown(preview));

        ((SeekBar) border.findViewById(R.id.seek)).setProgress(0);
        // At width 0 the preview matches the photo pixel for pixel.
        assertTrue(shown(preview).sameAs(photo));
        border.findViewById(R.id.btn_bck).performClick();
        assertTrue(border.isFinishing());
        // Back leaves the photo object itself in the holder.
        assertSame(photo, SharedBitmapHolder.currentBitmap);
    }

    @Test
    public void pickerWheelAndSlidersSetTheColour() {
        // 0x80 is 128 of 255, about 0.5. toValue reads the brightest channel, 0x80 here. toColor
        // keeps the alpha and scales full red down to about 128.
        assertEquals(0.5f, ColorAlphaMapper.fromColor(0x80112233), 0.01f);
        assertEquals(0.5f, ColorAlphaMapper.toValue(0xFF000080), 0.01f);
        int half = ColorAlphaMapper.toColor(0x80FF0000, 0.5f);
        assertEquals(0x80, Color.alpha(half));
        assertEquals(128, Color.red(half), 1);
        assertEquals(0, Color.green(half) + Color.blue(half));

        SharedBitmapHolder.currentBitmap = Screens.picture(60, 40);
        Randy_BorderActivity border = Robolectric.buildActivity(Randy_BorderActivity.class).setup().get();
        View root = openPicker(border).getWindow().getDecorView();
        ColorWheelView wheel = find(root, ColorWheelView.class);
        LightnessSlider lightness = find(root, LightnessSlider.class);
        ColorAlphaSlider alpha = find(root, ColorAlphaSlider.class);
        EditText hex = find(root, EditText.class);
        // The picker opens on opaque black.
        assertEquals("#FF000000", hex.getText().toString());

        // Laid out again at half its width, the bar's right end is still white.
        lightness.layout(0, 0, lightness.getWidth() / 2, lightness.getHeight());
        touch(lightness, lightness.getWidth(), 10);
        assertEquals("#FFFFFFFF", hex.getText().toString());
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f;
        // Near the right rim sits pure red (hue 0, full saturation).
        touch(wheel, cx + 0.45f * Math.min(wheel.getWidth(), wheel.getHeight()), cy);
        assertEquals("#FFFF0000", hex.getText().toString());
        // Lightness and alpha, each set to mid-bar, bring red and alpha to about 128.
        touch(lightness, lightness.getWidth() / 2f, 10);
        touch(alpha, alpha.getWidth() / 2f, 10);
        int colour = wheel.getSelectedColor();
        assertEquals(128, Color.alpha(colour), 1);
        assertEquals(128, Color.red(colour), 1);
        assertEquals(0, Color.green(colour) + Color.blue(colour));
        // The centre is unsaturated: grey at that lightness and alpha.
        touch(wheel, cx, cy);
        colour = wheel.getSelectedColor();
        assertEquals(128, Color.alpha(colour), 1);
        assertEquals(Color.red(colour), Color.green(colour));
        assertEquals(Color.red(colour), Color.blue(colour));
        // The hex field mirrors the wheel's colour as eight uppercase ARGB digits.
        assertEquals(String.format("#%08X", colour), hex.getText().toString());
    }

    private static AlertDialog openPicker(Randy_BorderActivity border) {
        border.findViewById(R.id.color_button).performClick();
        Screens.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void touch(View view, float x, float y) {
        // A tap is a DOWN followed by an UP at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A depth-first search that checks the root first and returns the first match, or null when
     * none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
