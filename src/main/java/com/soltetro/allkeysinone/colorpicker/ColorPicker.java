/*
 * Custom view that draws a dotted hue and saturation wheel and tracks one picked colour as HSV
 * plus alpha. Hue and saturation come from setInitialColor or from touches. Lightness and alpha
 * come from setLightness and setAlphaValue. Every setter invalidates, so onDraw repaints the dots
 * at the current lightness and the marker in the picked colour. getSelectedColor packs the four
 * values into an ARGB int. The dot size and ring spacing are both derived from the ring count
 * given to setDensity.
 */
package com.soltetro.allkeysinone.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.soltetro.allkeysinone.colorpicker.builder.PaintFactory;

/**
 * Colour wheel of density rings of dots. Hue runs with the angle and saturation with the distance
 * from the centre; lightness and alpha come from the sliders.
 */
public class ColorPicker extends View {
    /**
     * Preferred side in dp, which onMeasure turns into pixels; for example, 240 dp at display
     * density 2 is 480 px.
     */
    private static final int SIZE_DP = 240;

    private final Paint dotPaint = PaintFactory.builder().build();
    private final Paint ringPaint = PaintFactory.builder().setColor(Color.WHITE)
            .setStyle(Paint.Style.STROKE).setStrokeWidth(4f).build();
    /**
     * Number of rings, counting the single centre dot as ring 0.
     */
    private int density;
    private float hue;
    private float saturation;
    /**
     * Starts at full HSV value, so a wheel drawn before any colour is set shows bright hues.
     */
    private float lightness = 1f;
    private float alphaValue = 1f;

    public ColorPicker(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        // Alpha is not part of HSV, so it is read separately.
        alphaValue = ColorUtils.alphaOf(color);
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        invalidate();
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
        invalidate();
    }

    public int getSelectedColor() {
        // The alpha fraction is scaled to 0..255 and rounded; for example, 0.5 gives 128.
        return Color.HSVToColor(Math.round(alphaValue * 255), new float[]{hue, saturation, lightness});
    }

    // The outer ring's centre line; the margin around it leaves room for the dots.
    private float wheelRadius() {
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        // Taking the smaller of the two resolved sizes keeps the view square, so the wheel fits
        // both dimensions.
        size = Math.min(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        final float radius = wheelRadius();
        // Rings are radius / (density - 1) apart, and each dot's radius is half of radius /
        // density, so dots on neighbouring rings do not overlap. For example, radius 90 and
        // density 10 give rings 10 px apart and 4.5 px dots.
        final float dotRadius = radius / (density * 2f);
        // Ring i has saturation i / (density - 1) and 6 * i dots; ring 0 is the single white dot.
        for (int i = 0; i < density; i++) {
            float s = i / (density - 1f);
            int dots = Math.max(1, 6 * i);
            for (int j = 0; j < dots; j++) {
                // The dot's hue equals its angle in degrees, the same mapping onTouchEvent uses.
                // Because y grows downward, hue runs clockwise on screen.
                double angle = 2 * Math.PI * j / dots;
                dotPaint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), s, lightness}));
                canvas.drawCircle(cx + (float) (s * radius * Math.cos(angle)),
                        cy + (float) (s * radius * Math.sin(angle)), dotRadius, dotPaint);
            }
        }
        // The picked colour is marked by a larger dot with a white ring.
        double angle = Math.toRadians(hue);
        float x = cx + (float) (saturation * radius * Math.cos(angle));
        float y = cy + (float) (saturation * radius * Math.sin(angle));
        dotPaint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, dotRadius * 2, dotPaint);
        canvas.drawCircle(x, y, dotRadius * 2, ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // For example, on a 200 px view a touch at 150,100 is 50 px right of the centre and
                // picks hue 0 at saturation 50 / 90.
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                // atan2 gives -180..180; adding 360 and taking the remainder maps it into 0..360,
                // so -90 (straight up) becomes 270.
                hue = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 360f) % 360f;
                // Distances past the wheel radius are capped at full saturation, so a touch
                // outside the wheel still picks from the outer ring.
                saturation = Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius());
                invalidate();
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
