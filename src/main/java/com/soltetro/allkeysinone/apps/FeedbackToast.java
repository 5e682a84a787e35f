/*
 * Gives the user short feedback in three ways: a text message in an overlay view, a system toast
 * showing an icon looked up by name, and a device vibration. The overlay text view is added to the
 * window manager once, starts hidden and is reused for every message. showText makes it visible
 * and schedules a HideToastRunnable on the handler, cancelling any earlier pending hide first.
 */
package com.soltetro.allkeysinone.apps;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;

public class FeedbackToast {

    private Context context;
    TextView messageView;
    private WindowManager.LayoutParams layoutParams;
    private Handler handler;
     private Vibrator vibrator;

    public FeedbackToast(Context context, WindowManager windowManager, int windowType) {

        this.context = context;

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        messageView = new TextView(context);
        messageView.setBackgroundResource(R.drawable.toast_background);
        messageView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        messageView.setVisibility(View.GONE);

        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 50;

        // If the window manager rejects the view, the stack trace is printed and construction
        // still finishes.
        try {
            windowManager.addView(messageView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler uses the constructing thread's looper, so the delayed hide runs on that
        // thread.
        this.handler = new Handler();
    }

  public static void showSubscriptionToast(Context context) {
    Toast.makeText(context, R.string.toast_enable_subsription, Toast.LENGTH_SHORT).show();
  }

    public void vibrate(int milliseconds) {
        // VibrationEffect exists from API level O; older versions use the millisecond overload.
        if (MyApp.sdkVersion >= Build.VERSION_CODES.O) {
         vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    public void showText(String text, int duration, int margin) {
        // Dropping the pending hide gives a new message its full duration, so an earlier timer
        // cannot hide it too soon.
        handler.removeCallbacksAndMessages(null);
        // Text size and padding scale with margin. For example, margin 40 gives text size 4,
        // horizontal padding 8 and vertical padding 4.
        messageView.setTextSize(margin / 10f);
        messageView.setPadding(margin / 5, margin / 10, margin / 5, margin / 10);
        messageView.setText(text);
        messageView.setVisibility(View.VISIBLE);
        // duration is in seconds: 3 becomes a 3000 ms delay.
        handler.postDelayed(new HideToastRunnable(this), duration * 1000);
    }

    public void showIcon(String package_name, String icon_name, int icon_size) {
        ImageView icon_view = new ImageView(context);
        // getIdentifier returns 0 when no drawable with that name exists in the package.
        int icon_id = context.getResources().getIdentifier(icon_name, "drawable", package_name);
        icon_view.setImageResource(icon_id);
        icon_view.setBackgroundResource(R.drawable.toast_background);
        icon_view.setPadding(icon_size / 8, icon_size / 8, icon_size / 8, icon_size / 8);
        icon_view.setAdjustViewBounds(true);
        icon_view.setMaxWidth(icon_size);
        icon_view.setMaxHeight(icon_size);
        Toast toast = new Toast(context);
        // A negative y offset moves the toast up from the centre by one icon size.
        toast.setGravity(Gravity.CENTER, 0, -icon_size);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(icon_view);
        toast.show();
    }
}
