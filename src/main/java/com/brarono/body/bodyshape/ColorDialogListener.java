/*
 * ColorDialogBuilder passes the wheel's colour as selectedColor, together with a one-element array
 * that holds the same colour.
 */
package com.brarono.body.bodyshape;

import android.content.DialogInterface;

/**
 * Receives the colour dialog's chosen colour when its positive button is pressed, with all
 * chosen colours in allColors.
 */
public interface ColorDialogListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
