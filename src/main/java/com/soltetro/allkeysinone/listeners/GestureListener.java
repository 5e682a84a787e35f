package com.soltetro.allkeysinone.listeners;

/**
 * Each enable call takes one flag per layer: left, right and middle, in that order.
 */
public interface GestureListener {
    void onEnableGestures(boolean leftLayer, boolean rightLayer,boolean middleLayer);
    void onEnableSwipe(boolean leftLayer, boolean rightLayer,boolean middleLayer);
    void onEnableTouch(boolean leftLayer, boolean rightLayer,boolean middleLayer);
    void onEnableLongPress(boolean leftLayer, boolean rightLayer,boolean middleLayer);
    void onShow();
    void onHide();
    void onBoundsChanged(int leftLayer, int rightLayer,int width, int offset);
    void onReset();
    void onDismiss();
}
