/*
 * Adds one untouchable overlay bar to the window manager when it is built. Each adjustLevel call
 * then steps either the music stream or the system brightness, copies the new level and maximum
 * into the bar, moves the bar beside the caller's button and shows it. A one-second hide is posted
 * to the main-thread handler, with this object as the Runnable. Every new step cancels the pending
 * hide first, so the bar stays up while steps keep coming. run only hides the bar; it never
 * removes it.
 */
package com.soltetro.allkeysinone.overlay;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;

/**
 * Steps the music volume or the screen brightness and shows the new level in a vertical bar beside
 * the button for a second.
 */
public class VolumeBrightnessPanel implements Runnable {
    // 15 steps from 0 to 255.
    private static final int BRIGHTNESS_STEP = 17;

    private final Context context;
    private final WindowManager windowManager;
    private final AudioManager audioManager;
    private final WindowManager.LayoutParams params;
    private final ProgressBar bar;
    /**
     * Bound to the main looper, so run always executes on the UI thread, whichever thread posted
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VolumeBrightnessPanel(Context context, WindowManager windowManager, AudioManager audioManager) {
        this.context = context;
        this.windowManager = windowManager;
        this.audioManager = audioManager;
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The level clips the fill from the bottom up.
        bar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.WHITE), Gravity.BOTTOM, ClipDrawable.VERTICAL));
        bar.setBackgroundResource(R.drawable.toast_background);
        // Starts hidden. The view is added once, here, and stays added, so later calls only update
        // its layout and visibility.
        bar.setVisibility(View.GONE);
        // The overlay type depends on MyApp.sdkVersion: TYPE_APPLICATION_OVERLAY above N_MR1,
        // TYPE_PHONE otherwise. FLAG_NOT_TOUCHABLE lets touches on the bar pass to whatever lies
        // below it.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                MyApp.sdkVersion > Build.VERSION_CODES.N_MR1 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(bar, params);
    }

    /**
     * One step up or down. The bar is width x height at (gravity, y), one width away from the
     * edge, so it stands beside the button.
     */
    public void adjustLevel(boolean brightness, boolean up, int gravity, int y, int width, int height) {
        if (brightness) {
            ContentResolver resolver = context.getContentResolver();
            // Falls back to 128 when the setting is absent, then moves one step. For example, 100
            // going down gives 83, and going up again gives 100.
            int level = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128) + (up ? BRIGHTNESS_STEP : -BRIGHTNESS_STEP);
            // Clamps to 0-255. For example, 250 up gives 267, kept at 255; 10 down gives -7, kept
            // at 0.
            level = Math.max(0, Math.min(255, level));
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
            // Max is set before progress because ProgressBar clamps progress to the current max,
            // which may still be the smaller volume maximum from an earlier call.
            bar.setMax(255);
            bar.setProgress(level);
        } else {
            // Flag 0 asks for no system volume UI. The level is read back after the adjustment, so
            // the bar shows the real new value even when the stream was already at its limit.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            bar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            bar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        // Padding scales with the button width. For width 90, 30 px on each side leaves a 30 px
        // wide fill, with 15 px above and below.
        bar.setPadding(width / 3, width / 6, width / 3, width / 6);
        params.gravity = gravity;
        params.x = width;
        params.y = y;
        params.width = width;
        params.height = height;
        // The layout is applied before the bar turns visible, so it never shows at its previous
        // spot.
        windowManager.updateViewLayout(bar, params);
        bar.setVisibility(View.VISIBLE);
        // Cancelling first keeps one pending hide. Two steps 600 ms apart hide the bar 1 s after
        // the second step, not after the first.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        bar.setVisibility(View.GONE);
    }
}
