/*
 * Checks that ColorUtils turns ARGB ints into fractions: alphaOf and lightnessOf give values from
 * 0 to 1, and withLightness replaces the HSV value while keeping alpha, hue and saturation.
 */
package com.soltetro.allkeysinone.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void alphaAndLightnessAreFractions() {
        assertEquals(1f, ColorUtils.alphaOf(0xFF123456), 0f);
        assertEquals(0f, ColorUtils.alphaOf(0x00FFFFFF), 0f);
        // 0x80 is 128, so alpha is 128/255, about 0.502.
        assertEquals(0x80 / 255f, ColorUtils.alphaOf(0x80FF0000), 1e-6f);
        // Lightness is the HSV value, the largest channel.
        assertEquals(1f, ColorUtils.lightnessOf(Color.RED), 1e-6f);
        // Channels 0x33, 0x66 and 0x33: the largest is 0x66 = 102, and 102/255 = 0.4.
        assertEquals(0x66 / 255f, ColorUtils.lightnessOf(0xFF336633), 1e-6f);
        assertEquals(0f, ColorUtils.lightnessOf(Color.BLACK), 0f);
    }

    @Test
    public void withLightnessKeepsHueSaturationAndAlpha() {
        // Alpha 0x80 on an orange of hue about 30 and saturation 1; at lightness 0.5 each channel
        // is about halved.
        int color = 0x80FF8000;
        int darker = ColorUtils.withLightness(color, 0.5f);
        assertEquals(0x80, Color.alpha(darker));
        assertEquals(0.5f, ColorUtils.lightnessOf(darker), 0.01f);
        float[] before = new float[3];
        float[] after = new float[3];
        Color.colorToHSV(color, before);
        Color.colorToHSV(darker, after);
        // Hue is compared within 1 degree and saturation within 0.01, because the darker colour is
        // rounded to whole channel values.
        assertEquals(before[0], after[0], 1f);
        assertEquals(before[1], after[1], 0.01f);
        // Setting the lightness back gives the colour again.
        assertEquals(color, ColorUtils.withLightness(darker, 1f));
    }
}
