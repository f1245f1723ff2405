/*
 * Collects settings through chained setters; build() then creates the views and the AlertDialog.
 * The wheel holds the picked colour. The sliders write to it through AlphaListener, and it reports
 * back through WheelColorListener. colorChanged then moves the sliders and rewrites the hex field
 * before passing the colour on to the caller's change listener. HexWatcher feeds typed colours
 * back into the wheel, using the typing flag so that it does not rewrite its own text. The view
 * fields are set only in build(), so showColor and the inner listeners need build() to have run
 * first.
 */
package com.brarono.body.bodyshape;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builds the colour dialog: a colour wheel, a lightness slider, an alpha slider and an optional
 * hex field, all following the picked colour. The positive button hands on the picked colour.
 */
public class ColorDialogBuilder {
    private Context context;
    private String title;
    /**
     * Without initialColor the dialog opens on opaque white.
     */
    private int initialColor = Color.WHITE;
    private AlphaListener.DialogTheme theme = AlphaListener.DialogTheme.FLOWER;
    /**
     * Passed to ColorWheelView, where it sets circle size; the default gives 10 rings.
     */
    private int density = 10;
    private ColorChangeListener changeListener;
    private ColorSelectListener selectListener;
    private String positiveText, negativeText;
    private ColorDialogListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private ColorWheelView wheelView;
    private LightnessSlider lightnessSlider;
    private ColorAlphaSlider alphaSlider;
    /**
     * Stays null unless showColorEdit(true) was set before build(); showColor checks for this.
     */
    private EditText colorEdit;
    // Set while a typed colour is applied, so the field is not rewritten under the cursor.
    private boolean typing;

    private ColorDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorDialogBuilder initialColor(int color) {
        this.initialColor = color;
        return this;
    }

    public ColorDialogBuilder setTheme(AlphaListener.DialogTheme theme) {
        this.theme = theme;
        return this;
    }

    // Number of rings on the wheel.
    public ColorDialogBuilder setDensity(int density) {
        this.density = density;
        return this;
    }

    public ColorDialogBuilder setOnColorChangedListener(ColorChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(ColorSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, ColorDialogListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public ColorDialogBuilder showColorEdit(boolean show) {
        this.showColorEdit = show;
        return this;
    }

    public ColorDialogBuilder setColorEditTextColor(int color) {
        this.colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A padding of 16 dp, for example 32 px at density 2; the bottom gets none because the
        // dialog's buttons follow.
        int padding = Math.round(16 * dp);
        layout.setPadding(padding, padding, padding, 0);

        wheelView = new ColorWheelView(context, theme, density);
        // The colour is set before the change listener is attached, so the initial colour is not
        // reported to the caller.
        wheelView.setColor(initialColor);
        wheelView.setOnColorChangedListener(new WheelColorListener());
        // The caller's select listener goes straight to the wheel, with no step through this
        // builder.
        wheelView.setOnColorSelectedListener(selectListener);
        layout.addView(wheelView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Math.round(200 * dp)));

        lightnessSlider = new LightnessSlider(context);
        // Each slider sends its value to the wheel, and the wheel's report then comes back to
        // colorChanged.
        lightnessSlider.setColorPicker(wheelView);
        layout.addView(lightnessSlider, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Math.round(36 * dp)));

        alphaSlider = new ColorAlphaSlider(context);
        alphaSlider.setColorPicker(wheelView);
        layout.addView(alphaSlider, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Math.round(36 * dp)));

        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setSingleLine();
            colorEdit.setTextColor(colorEditTextColor);
            colorEdit.addTextChangedListener(new HexWatcher());
            layout.addView(colorEdit, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Runs after the hex field exists, so both sliders and the field start at the initial
        // colour.
        showColor(initialColor);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveText, new PositiveClickListener())
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }

    // Moves the sliders and the hex field to the colour.
    private void showColor(int color) {
        lightnessSlider.setColor(color);
        alphaSlider.setColor(color);
        if (colorEdit != null && !typing) {
            // The alpha is printed first, so opaque red gives #FFFF0000. Color.parseColor reads
            // this back to the same int, and HexWatcher therefore sees no change and does not
            // loop.
            colorEdit.setText(String.format("#%08X", color));
        }
    }

    private void colorChanged(int color) {
        // The sliders and the field are updated before the caller hears of the colour.
        showColor(color);
        if (changeListener != null) {
            changeListener.onColorChanged(color);
        }
    }

    class WheelColorListener implements ColorChangeListener {
        @Override
        public void onColorChanged(int color) {
            colorChanged(color);
        }
    }

    // A hex colour typed in full, such as #FF112233 or #112233, becomes the picked colour.
    class HexWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int color;
            try {
                // Color.parseColor accepts #RRGGBB and #AARRGGBB; a partly typed value such as
                // #FF1 throws and is ignored.
                color = Color.parseColor(s.toString());
            } catch (IllegalArgumentException e) {
                // Not a complete colour yet.
                return;
            }
            // Without this check, the setText in showColor would start the watcher again with the
            // colour it has just written.
            if (color != wheelView.getSelectedColor()) {
                // The flag stops showColor from replacing the text while the user is still editing
                // it.
                typing = true;
                // setColor does not report changes, so colorChanged is called explicitly to update
                // the sliders and the caller.
                wheelView.setColor(color);
                colorChanged(color);
                typing = false;
            }
        }
    }

    class PositiveClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The colour is read from the wheel when the button is clicked, so it includes the
            // last slider and hex edits.
            int color = wheelView.getSelectedColor();
            // allColors holds only the one picked colour.
            positiveListener.onClick(dialog, color, new Integer[]{color});
        }
    }
}
