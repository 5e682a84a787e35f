/*
 * Floating button window that turns raw touches into gestures through a state machine driven by
 * onTouch and delayed Handler messages. ACTION_DOWN arms a HOLD timer, and moves past the touch
 * slop make the touch a swipe. A still hold enters SCALED and calls onScaleDown, after which
 * movement drags the button. ACTION_UP reports a tap, double tap, swipe, swipe release, long press
 * or new position to the GestureListener. A TAP message delayed by waitTime tells a single tap
 * from the first of two. Gravity and y are kept per orientation slot, and clampY remembers the
 * unclamped y so it can be restored.
 */
package com.soltetro.allkeysinone.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.soltetro.allkeysinone.listeners.GestureListener;

/**
 * The floating button: one window at a screen edge whose touches are read as taps, swipes, holds
 * and moves for a GestureListener. x is measured from the edge named by the gravity.
 */
public class OverlayButton implements View.OnTouchListener, Handler.Callback {
    /**
     * Handler message codes: TAP reports a single tap after waitTime, and HOLD ends a still press
     * or a still swipe after holdTime.
     */
    private static final int TAP = 1, HOLD = 2;
    // Touch states: still pressed, swiping, swipe held, pressed and held still, moving.
    private static final int PRESS = 0, SWIPE = 1, SWIPE_HOLD = 2, SCALED = 3, MOVING = 4;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final IconView view;
    /**
     * Main looper, so messages run on the UI thread together with the touch callbacks and the
     * state is never touched from two threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final int touchSlop;
    private GestureListener listener;
    private int waitTime, holdTime;
    /**
     * size is the current window side, iconSize the configured one, and edgeX the x for the hidden
     * portion that setPosition restores.
     */
    private int size, iconSize, edgeX;
    private final int[] slotGravity = new int[2], slotY = new int[2];
    /**
     * yBeforeClamp is -1 when no clamp is in effect.
     */
    private int slot, yBeforeClamp = -1;
    /**
     * direction stays -1 until the first swipe step sets it.
     */
    private int state, direction, startX, startY;
    private boolean tapFirst;
    private float downX, downY, anchorX, anchorY;

    public OverlayButton(Context context, WindowManager windowManager, int windowType, int gravity, int x, int y, int size, float opacity) {
        this.windowManager = windowManager;
        this.size = iconSize = size;
        edgeX = x;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        view = new IconView(context);
        view.setOnTouchListener(this);
        // NO_LIMITS lets the hidden portion reach past the screen edge.
        params = new WindowManager.LayoutParams(size, size, windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        params.gravity = slotGravity[0] = slotGravity[1] = gravity;
        params.x = x;
        params.y = slotY[0] = slotY[1] = y;
        // apply is false because the view is not yet added, and updateViewLayout needs an attached
        // view.
        setOpacity(opacity, false);
        windowManager.addView(view, params);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * Draws style 0 (circles), 1 (rounded squares) or 2 (diamonds), from c4 outside to c1 inside.
     */
    public void setIcon(int style, int c1, int c2, int c3, int c4) {
        view.style = style;
        // c1 is drawn last and smallest, on top of the others.
        view.colors = new int[]{c1, c2, c3, c4};
        view.invalidate();
    }

    /** The wait after a tap for a second one, in ms. */
    public void setWaitTime(int ms) {
        waitTime = ms;
    }

    /** How long a still finger makes a hold, in ms. */
    public void setHoldTime(int ms) {
        holdTime = ms;
    }

    public void setFloatEnabled(boolean enabled) {
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** The current size; the configured one is set by setIconSize. */
    public void setSize(int px) {
        // Only the window changes; setHiddenPortion still works from iconSize.
        size = params.width = params.height = px;
        update();
    }

    public void setIconSize(int px) {
        iconSize = px;
        setSize(px);
    }

    public void setOpacity(float opacity, boolean apply) {
        params.alpha = opacity;
        if (apply) update();
    }

    public void setHiddenPortion(int percent) {
        // A negative x pushes part of the button past the edge; for example, iconSize 100 and 30 %
        // give x -30.
        params.x = edgeX = -iconSize * percent / 100;
        update();
    }

    public void setPosition(int gravity, int y) {
        params.gravity = gravity;
        params.y = y;
        // Restores the edge x, dropping any x left by a drag, and forgets any clamp because y is
        // new.
        params.x = edgeX;
        yBeforeClamp = -1;
        update();
    }

    public int getGravity() {
        return params.gravity;
    }

    public int getY() {
        return params.y;
    }

    public int getWidth() {
        return size;
    }

    /**
     * Moves the button up to maxY when it is lower, keeping the old y for selectSlot(-1).
     */
    public boolean clampY(int maxY) {
        // Returns false, changing nothing, when the button already sits at or above maxY.
        if (params.y <= maxY) return false;
        // Only the first clamp records y, so repeated clamps keep the original position.
        if (yBeforeClamp < 0) yBeforeClamp = params.y;
        params.y = maxY;
        update();
        return true;
    }

    /**
     * 0 portrait, 1 landscape: keeps the current position for the old slot and takes the new one's.
     * -1 restores the y from before clampY.
     */
    public void selectSlot(int slot) {
        if (slot < 0) {
            // The slot stays the same; with no clamp recorded, y is left as it is.
            if (yBeforeClamp >= 0) params.y = yBeforeClamp;
        } else {
            slotGravity[this.slot] = params.gravity;
            // The old slot remembers the unclamped y, so a temporary clamp never becomes its saved
            // place.
            slotY[this.slot] = yBeforeClamp < 0 ? params.y : yBeforeClamp;
            this.slot = slot;
            // The new slot's saved gravity and y are taken; for example, with size 100 the y bound
            // below is heightPixels - 120.
            params.gravity = slotGravity[slot];
            // Kept on the screen as it is now, within the bound onIconMoved puts on a dragged
            // button (0 and heightPixels − 1.5·width, the width held at 4/5 of size).
            params.y = Math.max(0, Math.min(slotY[slot], view.getResources().getDisplayMetrics().heightPixels - size * 4 / 5 * 3 / 2));
        }
        // Any clamp is cleared here, whether it was restored or saved into the old slot.
        yBeforeClamp = -1;
        update();
    }

    private void update() {
        // Changes to params reach the window only through this call.
        windowManager.updateViewLayout(view, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Raw coordinates are measured on the screen, so they stay steady while the window moves
        // under the finger.
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        // left decides both the sign of a drag and which horizontal direction points toward the
        // centre.
        boolean left = (params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts while a tap waits for its second one is "tap first".
                tapFirst = handler.hasMessages(TAP);
                // Removing the pending TAP means the first tap is never reported on its own when a
                // second touch follows.
                handler.removeMessages(TAP);
                state = PRESS;
                direction = -1;
                downX = anchorX = e.getRawX();
                downY = anchorY = e.getRawY();
                startX = params.x;
                startY = params.y;
                // HOLD fires after holdTime unless the finger lifts first or a swipe step restarts
                // it.
                handler.sendEmptyMessageDelayed(HOLD, holdTime);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once MOVING, every move drags; from SCALED the finger must first pass the slop.
                // The && binds before the ||.
                if (state == MOVING || state == SCALED && Math.hypot(dx, dy) > touchSlop) {
                    state = MOVING;
                    // x counts from the gravity edge, so on a right-side button a move to the
                    // right lowers x; for example, dx +40 gives startX - 40.
                    params.x = startX + (int) (left ? dx : -dx);
                    params.y = startY + (int) dy;
                    update();
                } else if ((state == PRESS || state == SWIPE) && Math.hypot(e.getRawX() - anchorX, e.getRawY() - anchorY) > touchSlop) {
                    // Each step past the slop restarts the hold time, so only a swipe that stays
                    // put becomes a hold. Direction: 2 toward the centre, 1 up, 0 down.
                    state = SWIPE;
                    anchorX = e.getRawX();
                    anchorY = e.getRawY();
                    handler.removeMessages(HOLD);
                    handler.sendEmptyMessageDelayed(HOLD, holdTime);
                    // Uses the total movement since the first touch, not the last step. For
                    // example, on a left-side button dx 30 and dy -10 give 2, while dx 5 and dy
                    // -30 give 1.
                    int now = Math.abs(dx) > Math.abs(dy) && (dx > 0) == left ? 2 : dy < 0 ? 1 : 0;
                    if (now != direction) {
                        direction = now;
                        // Hints are sent only when the direction changes, not on every step.
                        listener.onGestureHint(tapFirst, direction == 2, direction == 1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeMessages(HOLD);
                if (state == PRESS) {
                    // A second tap within waitTime is reported at once as a double tap, and the
                    // first tap was never reported.
                    if (tapFirst) listener.onDoubleTap();
                    else handler.sendEmptyMessageDelayed(TAP, waitTime);
                } else if (state == SWIPE) {
                    listener.onSwipeAction(tapFirst, direction == 2, direction == 1);
                } else if (state == SWIPE_HOLD) {
                    listener.onGestureRelease(tapFirst, direction == 2, direction == 1);
                } else if (state == SCALED) {
                    listener.onLongPress();
                } else {
                    // MOVING: reports the final gravity, x and y together with the current size.
                    listener.onIconMoved(params.gravity, params.x, params.y, size);
                }
                break;
        }
        // Always consumes the event, so the view receives every event of the gesture.
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == TAP) {
            listener.onSingleTap();
        } else if (state == PRESS) {
            state = SCALED;
            listener.onScaleDown();
        } else {
            state = SWIPE_HOLD;
            listener.onGestureHold(tapFirst, direction == 2, direction == 1);
        }
        return true;
    }

    private static class IconView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int style;
        int[] colors = new int[4];

        IconView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // c is both the centre and the outer radius.
            float c = getWidth() / 2f;
            // A diamond is a square turned by 45°, shrunk to fit.
            if (style == 2) canvas.rotate(45, c, c);
            for (int i = 0; i < 4; i++) {
                // Each layer shrinks by a fifth of c; for example, width 100 gives radii 50, 40,
                // 30 and 20. Diamonds use 0.7 so the rotated corners, at r·√2, stay inside the
                // view.
                float r = c * (5 - i) / 5 * (style == 2 ? 0.7f : 1);
                float corner = style == 1 ? r / 3 : 0;
                // The outermost layer is drawn first, so each inner layer paints over it.
                paint.setColor(colors[3 - i]);
                if (style == 0) canvas.drawCircle(c, c, r, paint);
                else canvas.drawRoundRect(c - r, c - r, c + r, c + r, corner, corner, paint);
            }
        }
    }
}
