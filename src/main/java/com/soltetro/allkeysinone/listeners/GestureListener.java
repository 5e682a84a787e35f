package com.soltetro.allkeysinone.listeners;

/**
 * The swipe, hold, release and hint calls take three flags: whether a tap came just before,
 * whether the swipe goes toward the screen centre, and whether it goes up.
 */
public interface GestureListener {
    void onSingleTap();
    void onDoubleTap();
    void onScaleDown();
    void onLongPress();
    void onIconMoved(int gravity, int x,int y, int width);
    void onSwipeAction(boolean tapFirst, boolean towardCentre,boolean upward);
    void onGestureHold(boolean tapFirst, boolean towardCentre,boolean upward);
    void onGestureRelease(boolean tapFirst, boolean towardCentre,boolean upward);
    void onGestureHint(boolean tapFirst, boolean towardCentre,boolean upward);
}
