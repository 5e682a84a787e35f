/*
 * Factory for anti-aliased Paint objects, configured through a chained builder, plus a
 * checkerboard BitmapShader for drawing behind translucent colours.
 */
package com.soltetro.allkeysinone.colorpicker.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Anti-aliased paints for the picker and its sliders.
 */
public class PaintFactory {

    public static PaintBuilder builder() {
        return new PaintBuilder();
    }

    /**
     * Checkerboard shown behind translucent colours: a size x size tile of 2 x 2 grey and white
     * cells, repeated.
     */
    public static Shader createShader(int size) {
        // Each cell is half the tile. With an odd size the extra pixel goes to the lower-right
        // cell; for example, size 9 gives cells 4 px and 5 px wide.
        final int half = size / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint grey = builder().setColor(0xFFD0D0D0).build();
        canvas.drawRect(0, 0, half, half, grey);
        canvas.drawRect(half, half, size, size, grey);
        // REPEAT in both directions tiles the bitmap over any area the shader fills.
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static class PaintBuilder {
        /**
         * Each builder owns one Paint, and build returns that same instance, so calling a setter
         * after build changes a Paint already handed out.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PaintBuilder setColor(int color) {
            paint.setColor(color);
            return this;
        }

        public PaintBuilder setXfermode(PorterDuff.Mode mode) {
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }

        public PaintBuilder setStyle(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public PaintBuilder setStrokeWidth(float width) {
            paint.setStrokeWidth(width);
            return this;
        }

        public Paint build() {
            return paint;
        }
    }
}
