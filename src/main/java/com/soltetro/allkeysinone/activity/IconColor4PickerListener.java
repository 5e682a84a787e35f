/*
 * Handles a pick for icon color 4. It saves the color, updates its settings row, recomputes
 * iconColor2 and iconColor3 from the saved color 1 and the new color 4, then broadcasts
 * "changeColor".
 */
package com.soltetro.allkeysinone.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;

/**
 * Saves color 4 and shows it on settings item 5.
 */
class IconColor4PickerListener implements com.soltetro.allkeysinone.colorpicker.dialog.ColorPickedCallback {
    final MoreSettingsActivity activity;

    IconColor4PickerListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public void onColorPicked(DialogInterface dialogInterface, int pickedColor, Integer[] colors) {
        MyApp.saveSetting("iconColor4", pickedColor);
        this.activity.settingsItems.get(5).setColor(pickedColor);
        // Redraws the list so settings item 5 shows the new color.
        this.activity.settingsAdapter.notifyDataSetChanged();
        // Color 1 falls back to MyApp.iconColor1 when none has been saved yet.
        int color = MyApp.getSetting("iconColor1", MyApp.iconColor1);
        // Color 1 stays the first argument, matching the order IconColor1PickerListener uses, so
        // both listeners produce the same blend.
        MyApp.saveSetting("iconColor2", this.activity.blendColors(color, pickedColor, 2));
        MyApp.saveSetting("iconColor3", this.activity.blendColors(color, pickedColor, 3));
        // Sent only after all three saves.
        this.activity.getApplicationContext().sendBroadcast(new Intent("changeColor"));
    }
}
