/*
 * Draws a slider that sets the alpha of one colour: the track shows that colour fading from
 * transparent at the left to opaque at the right. The track is laid over a shader from
 * PaintFactory. setColor stores the colour and moves the handle to its alpha. Each drag passes the
 * new value to the attached ColorPicker through applyValue. While the handle is partly transparent
 * it is built in a separate overlay bitmap, so it shows the track shader under the colour.
 */
package com.soltetro.allkeysinone.colorpicker.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.soltetro.allkeysinone.colorpicker.ColorPicker;
import com.soltetro.allkeysinone.colorpicker.ColorUtils;
import com.soltetro.allkeysinone.colorpicker.builder.PaintFactory;

public class AlphaSlider
        extends BaseSlider {
    /**
     * View-sized scratch layer for the translucent handle. It is cleared and redrawn on each
     * handle draw.
     */
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;
    private Paint trackPaint = PaintFactory.builder().build();
    private Paint gradientPaint = PaintFactory.builder().build();
    public int color;

    private Paint handlePaint = PaintFactory.builder().build();
    private Paint ringPaint;

    private Paint borderPaint;

    private ColorPicker picker;

    public AlphaSlider(Context context) {
        super(context);
        PaintFactory.PaintBuilder builder = PaintFactory.builder();
        builder.setColor(Color.WHITE);
        builder.setXfermode(PorterDuff.Mode.CLEAR);
        borderPaint = builder.build();
        ringPaint = PaintFactory.builder().build();
    }

    @Override
    protected void createBitmaps() {
        super.createBitmaps();
        // The shader is rebuilt here because barHeight is read again in updateLayout just before
        // this runs.
        trackPaint.setShader(PaintFactory.createShader(barHeight * 2));
        overlayBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);
    }

    @Override
    protected void applyValue(float value) {
        // With no picker attached, dragging still moves the handle, but the value goes nowhere.
        if (picker != null) {
            picker.setAlphaValue(value);
        }
    }

    @Override
    protected void drawBackground(final Canvas canvas) {
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        canvas.drawRect(0f, 0f, w, h, trackPaint);

        // Strips are at least 2 px wide, and wider on tracks over 511 px, so there are at most
        // about 256 strips.
        final int step = Math.max(2, w / 256);
        for (int i = 0; i <= w; i += step) {
            float cx = i;
            gradientPaint.setColor(color);
            // Alpha rises linearly with x; for example, with w = 101 the strip at i = 50 gets
            // round(255 * 50 / 100) = 128.
            gradientPaint.setAlpha(Math.round(255 * (cx / (w - 1))));
            canvas.drawRect(cx, 0, i + step, h, gradientPaint);
        }
    }

    @Override
    protected void drawHandle(Canvas canvas, float cx, float cy) {
        handlePaint.setColor(color);
        // value 0.5 gives alpha round(127.5) = 128.
        handlePaint.setAlpha(Math.round(255 * value));
        if (showBorder) {
            // The CLEAR paint punches a transparent disc into the bar bitmap, so no track shows
            // around the handle.
            canvas.drawCircle(cx, cy, handleRadius, borderPaint);
        }
        if (value < 1) {
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // With handleRadius 20, the shader disc and colour disc both get radius 19.
            overlayCanvas.drawCircle(cx, cy, handleRadius * 0.75f + 4, trackPaint);
            overlayCanvas.drawCircle(cx, cy, handleRadius * 0.75f + 4, handlePaint);
            PaintFactory.PaintBuilder builder = PaintFactory.builder();
            builder.setColor(Color.WHITE);
            builder.setStyle(Paint.Style.STROKE);
            builder.setStrokeWidth(6f);
            builder.setXfermode(PorterDuff.Mode.CLEAR);
            ringPaint = builder.build();
            // The 6 px clear ring is centred at radius 15 + 3 = 18 and erases from 15 to 21,
            // trimming the discs to radius 15, the same size as the opaque handle in the else
            // branch.
            overlayCanvas.drawCircle(cx, cy, handleRadius * 0.75f + ringPaint.getStrokeWidth() / 2, ringPaint);
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        } else {
            canvas.drawCircle(cx, cy, handleRadius * 0.75f, handlePaint);
        }

    }

    public void setColor(int color) {
        this.color = color;
        // The handle is put at the colour's own alpha, so the handle matches the colour that was
        // passed in.
        this.value = ColorUtils.alphaOf(color);
        // Before the first size change there is no track yet; onSizeChanged will draw it with this
        // colour later.
        if (trackBitmap != null) {
            updateLayout();
            invalidate();
        }
    }

    public void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }
}
