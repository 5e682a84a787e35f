/*
 * Callback interface that the colour dialog's OK button calls with the dialog and the chosen ARGB
 * colour.
 */
package com.soltetro.allkeysinone.colorpicker.dialog;

import android.content.DialogInterface;

/**
 * Called when OK is pressed. colors holds the picker's colours, which is just the picked one.
 */
public interface ColorPickedCallback {
    void onColorPicked(DialogInterface dialogInterface, int pickedColor, Integer[] colors);
}
