/*
 * Draws a slider for the lightness of one colour. The track keeps the colour's HSV hue and
 * saturation and runs its HSV value from 0 at the left to 1 at the right. The handle shows the
 * colour with the current value applied through ColorUtils.withLightness. Dragging passes the
 * value to the attached ColorPicker.
 */
package com.soltetro.allkeysinone.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.soltetro.allkeysinone.colorpicker.ColorPicker;
import com.soltetro.allkeysinone.colorpicker.ColorUtils;
import com.soltetro.allkeysinone.colorpicker.builder.PaintFactory;

public class LightnessSlider
        extends BaseSlider {

    private Paint lightnessStripPaint = PaintFactory.builder().build();

    private Paint handlePaint = PaintFactory.builder().build();
    private int color;
    private ColorPicker picker;
    private Paint borderPaint;

    public LightnessSlider(Context context) {
        super(context);
        PaintFactory.PaintBuilder builder = PaintFactory.builder();
        builder.setColor(Color.WHITE);
        builder.setXfermode(PorterDuff.Mode.CLEAR);
        borderPaint = builder.build();
    }

    @Override
    protected void applyValue(float value) {
        if (picker != null) {
            picker.setLightness(value);
        }
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        int step = Math.max(2, w / 256);
        for (int i = 0; i <= w; i += step) {
            // The brightness rises linearly with x; for example, with w = 257 the strip at i = 128
            // gets 128 / 256 = 0.5.
            hsv[2] = i / (w - 1f);
            lightnessStripPaint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(i, 0f, i + step, h, lightnessStripPaint);
        }
    }

    @Override
    protected void drawHandle(Canvas canvas, float cx, float cy) {
        handlePaint.setColor(ColorUtils.withLightness(color, value));
        if (showBorder) {
            // The CLEAR paint erases a disc in the bar bitmap so the track is hidden around the
            // handle.
            canvas.drawCircle(cx, cy, handleRadius, borderPaint);
        }
        canvas.drawCircle(cx, cy, handleRadius * 0.75f, handlePaint);
    }

    public void setColor(int color) {
        this.color = color;
        // The handle is put at the colour's own lightness.
        this.value = ColorUtils.lightnessOf(color);
        // Before the first size change there is no track, and onSizeChanged draws it later.
        if (trackBitmap != null) {
            updateLayout();
            invalidate();
        }
    }

    public void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }
}
