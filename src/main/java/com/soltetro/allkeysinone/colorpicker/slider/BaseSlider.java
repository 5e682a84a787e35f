/*
 * Provides a horizontal or vertical slider view holding a value from 0 to 1, leaving subclasses to
 * draw the track and handle and to act on the value. A size change drops the track bitmap, and
 * updateLayout then rebuilds the bitmaps through createBitmaps and asks drawBackground to paint
 * the track. onDraw clears a view-sized bar bitmap, copies the track into it centred, and lets
 * drawHandle draw at the position that value maps to. Touches turn the pointer position into value
 * and call applyValue on each move, but the ValueListener hears only when the touch ends.
 */
package com.soltetro.allkeysinone.colorpicker.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soltetro.allkeysinone.R;

public abstract class BaseSlider
        extends View {
    protected int handleRadius = 20;
    protected int handlePadding;
    protected int barHeight = 5;
    protected Canvas barCanvas;
    protected Canvas trackCanvas;
    protected Bitmap barBitmap;
    protected Bitmap trackBitmap;
    /**
     * Always kept within 0 to 1; 0 puts the handle at the left, or at the bottom when vertical.
     */
    protected float value = 1f;
    protected ValueListener listener;
    protected boolean showBorder = false;

    private boolean vertical = false;

    public BaseSlider(Context context) {
        super(context);
        // No AttributeSet is passed, so vertical comes only from the theme's
        // AbsCustomSlider_vertical attribute and otherwise stays false.
        readAttributes(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AbsCustomSlider, 0, 0);
        try {
            vertical = a.getBoolean(R.styleable.AbsCustomSlider_vertical, vertical);
        } finally {
            a.recycle();
        }
    }

    protected int dimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    protected void createBitmaps() {
        final int w = vertical ? getHeight() : getWidth();
        final int h = vertical ? getWidth() : getHeight();
        // The track is narrower than the view by the handle padding on each side; for example, a
        // 300 px view with padding 20 gets a 260 px track, barHeight tall.
        trackBitmap = Bitmap.createBitmap(w - handlePadding * 2, barHeight, Bitmap.Config.ARGB_8888);
        trackCanvas = new Canvas(trackBitmap);

        // The bar bitmap is reused when the size is unchanged; otherwise the old one is recycled
        // before a new one is made.
        if (barBitmap == null || barBitmap.getWidth() != w || barBitmap.getHeight() != h) {
            if (barBitmap != null) {
                barBitmap.recycle();
            }
            barBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            barCanvas = new Canvas(barBitmap);
        }
    }

    protected abstract void drawBackground(Canvas canvas);

    protected abstract void drawHandle(Canvas canvas, float cx, float cy);

    protected abstract void applyValue(float value);

    protected void updateLayout() {
        handleRadius = dimensionPixelSize(R.dimen.default_slider_handler_radius);
        barHeight = dimensionPixelSize(R.dimen.default_slider_bar_height);
        // The padding equals the radius, so a handle at value 0 or 1 still fits fully inside the
        // view.
        handlePadding = handleRadius;

        // Bitmaps are created on the first call and again after a resize. Other calls redraw into
        // the existing track.
        if (trackBitmap == null) {
            createBitmaps();
        }
        // The track is redrawn on every call, so subclasses can call this after a colour change.
        drawBackground(trackCanvas);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final int w;
        final int h;
        if (vertical) {
            // vertical sliders are drawn horizontally on a rotated canvas
            w = getHeight();
            h = getWidth();
            // The rotation and shift map the horizontal layout onto the view, so x = 0 lands at
            // the bottom and value 0 is at the bottom, matching the 1 - ... mapping in
            // onTouchEvent.
            canvas.rotate(-90);
            canvas.translate(-w, 0);
        } else {
            w = getWidth();
            h = getHeight();
        }

        // Nothing is drawn until the first size change has created the bitmaps.
        if (trackBitmap == null || barCanvas == null) {
            return;
        }

        barCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The track is centred across the bar; for example, h = 60 and a 10 px track put its top
        // at 25.
        barCanvas.drawBitmap(trackBitmap, handlePadding, (h - trackBitmap.getHeight()) / 2, null);
        // For w = 300 and radius 20, value 0.5 gives cx = 20 + 0.5 * 260 = 150.
        final float cx = handleRadius + value * (w - handleRadius * 2);
        final float cy = (float) h / 2;
        drawHandle(barCanvas, cx, cy);
        canvas.drawBitmap(barBitmap, 0f, 0f, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = 0;
        int desiredHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // In every mode the size from the spec is taken as it stands, so the slider takes whatever
        // size the parent offers.
        if (widthMode == MeasureSpec.UNSPECIFIED
                || widthMode == MeasureSpec.EXACTLY
                || widthMode == MeasureSpec.AT_MOST) {
            desiredWidth = widthSize;
        }

        if (heightMode == MeasureSpec.UNSPECIFIED
                || heightMode == MeasureSpec.EXACTLY
                || heightMode == MeasureSpec.AT_MOST) {
            desiredHeight = heightSize;
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old bitmaps have the old size, so updateLayout creates new ones.
        trackBitmap = null;
        updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The final value is applied once more and then reported to the listener; moves
                // only call applyValue.
                applyValue(value);
                if (listener != null) {
                    listener.onValueChanged(value);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (trackBitmap == null) {
                    return true;
                }
                if (vertical) {
                    // The vertical track runs upward, so y is flipped; a touch at y =
                    // handlePadding gives 1.
                    value = 1 - (event.getY() - handlePadding) / trackBitmap.getWidth();
                } else {
                    // For padding 20 and a 260 px track, x = 150 gives 130 / 260 = 0.5.
                    value = (event.getX() - handlePadding) / trackBitmap.getWidth();
                }
                // Touches outside the track, such as in the padding, clamp to 0 or 1.
                value = Math.max(0f, Math.min(value, 1f));
                applyValue(value);
                invalidate();
                return true;
        }

        // Every event is consumed, so the view keeps getting the rest of the gesture.
        return true;
    }

    public void setOnValueChangedListener(ValueListener listener) {
        this.listener = listener;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
