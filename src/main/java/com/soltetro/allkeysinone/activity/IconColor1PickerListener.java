/*
 * Handles a pick for icon color 1. It saves the color, updates its settings row, recomputes
 * iconColor2 and iconColor3 from color 1 and the saved color 4, then broadcasts "changeColor".
 */
package com.soltetro.allkeysinone.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;

/**
 * Saves color 1 and shows it on settings item 4.
 */
class IconColor1PickerListener implements com.soltetro.allkeysinone.colorpicker.dialog.ColorPickedCallback {
    final MoreSettingsActivity activity;

    IconColor1PickerListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public void onColorPicked(DialogInterface dialogInterface, int pickedColor, Integer[] colors) {
        MyApp.saveSetting("iconColor1", pickedColor);
        this.activity.settingsItems.get(4).setColor(pickedColor);
        // Redraws the list so settings item 4 shows the new color.
        this.activity.settingsAdapter.notifyDataSetChanged();
        // Color 4 falls back to MyApp.iconColor4 when none has been saved yet.
        int color = MyApp.getSetting("iconColor4", MyApp.iconColor4);
        // Both middle colors are regenerated on every pick so they follow the new end color.
        MyApp.saveSetting("iconColor2", this.activity.blendColors(pickedColor, color, 2));
        MyApp.saveSetting("iconColor3", this.activity.blendColors(pickedColor, color, 3));
        // Sent only after all three saves.
        this.activity.getApplicationContext().sendBroadcast(new Intent("changeColor"));
    }
}
