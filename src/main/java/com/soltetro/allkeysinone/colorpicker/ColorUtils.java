/*
 * Static helpers that read and change colour parts through Android's Color HSV conversion, with
 * alpha taken from the colour's top byte.
 */
package com.soltetro.allkeysinone.colorpicker;

import android.graphics.Color;

/**
 * Colour parts as fractions from 0 to 1. Lightness is the HSV value.
 */
public class ColorUtils {

    public static float alphaOf(int color) {
        // For example, alpha 0x80 gives 128 / 255, about 0.5.
        return Color.alpha(color) / 255f;
    }

    public static float lightnessOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    // Keeps the alpha, hue and saturation of color and sets its HSV value to lightness.
    public static int withLightness(int color, float lightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = lightness;
        // The original alpha is passed back because the HSV array carries none.
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
