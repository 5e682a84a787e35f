/*
 * Builder that puts one ColorPicker, and a LightnessSlider linked to it, in a vertical layout
 * inside an AlertDialog. Each setter configures the picker, the slider or the AlertDialog.Builder
 * at once. build attaches the layout as the dialog's view and creates the dialog, so it is called
 * after the setters. The OK button reads the picker's colour at the moment it is pressed and hands
 * it to the callback.
 */
package com.soltetro.allkeysinone.colorpicker.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soltetro.allkeysinone.colorpicker.ColorPicker;
import com.soltetro.allkeysinone.colorpicker.dialog.ColorPickedCallback;
import com.soltetro.allkeysinone.colorpicker.slider.LightnessSlider;
import com.soltetro.allkeysinone.colorpicker.view.WheelType;

/**
 * Builds the colour dialog: the wheel, optionally the lightness slider below it, and the buttons.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final LinearLayout layout;
    private final ColorPicker colorPicker;
    private final LightnessSlider lightnessSlider;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        float dp = context.getResources().getDisplayMetrics().density;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = Math.round(16 * dp);
        layout.setPadding(padding, padding, padding, 0);
        colorPicker = new ColorPicker(context);
        layout.addView(colorPicker);
        // The slider takes the size it is offered, so it gets a fixed height.
        lightnessSlider = new LightnessSlider(context);
        lightnessSlider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(40 * dp)));
        // The slider is linked to the picker even when showLightnessSlider is never called and the
        // slider is never shown.
        lightnessSlider.setColorPicker(colorPicker);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public void setTitle(int titleId) {
        builder.setTitle(titleId);
    }

    public void initialColor(int color) {
        colorPicker.setInitialColor(color);
        // Both views get the same colour, so the slider starts from the colour the wheel shows.
        lightnessSlider.setColor(color);
    }

    public void wheelType(WheelType wheelType) {
        // CIRCLE, the only type, is the wheel ColorPicker draws.
    }

    public void density(int density) {
        colorPicker.setDensity(density);
    }

    public void showLightnessSlider() {
        // Call at most once, because a view can have only one parent.
        layout.addView(lightnessSlider);
    }

    public void setPositiveButton(int textId, final ColorPickedCallback callback) {
        builder.setPositiveButton(textId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when OK is pressed, so the colour reflects the latest touches and slider
                // changes.
                int color = colorPicker.getSelectedColor();
                callback.onColorPicked(dialog, color, new Integer[]{color});
            }
        });
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    public Dialog build() {
        // The layout is attached only here; create returns the dialog without showing it.
        builder.setView(layout);
        return builder.create();
    }
}
