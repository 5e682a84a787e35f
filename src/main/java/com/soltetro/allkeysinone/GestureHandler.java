/*
 * Turns gestures from the floating button into actions of the owning AssistiveService. Each
 * gesture picks a slot of service.actionCodes: 0 single tap, 1 double tap, 2 long press,
 * 3/4/7/8/11/12 swipes, 5/6/9/10/13/14 holds. It acts only when that gesture's own setting, with
 * its own default, is on. Holds show a hint and then vibrate or start repeating; release stops the
 * repeat or runs the action. Taps, long presses, swipes and releases call afterGesture even when
 * their action is disabled.
 */
package com.soltetro.allkeysinone;

import android.view.Gravity;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.GestureListener;

class GestureHandler implements GestureListener {
    final AssistiveService service;
    GestureHandler(AssistiveService service){
        this.service = service;
    }

    @Override
    public void onSingleTap() {
        if(MyApp.getSetting("isSingleTap",true))service.performAction(service.actionCodes[0]);
        service.afterGesture();
    }

    @Override
    public void onDoubleTap() {
        if(MyApp.getSetting("isDoubleTap",true))service.performAction(service.actionCodes[1]);
        service.afterGesture();
    }

    @Override
    public void onScaleDown() {
        // Shrinks the button to four fifths of its width, 170 to 136; onLongPress and onIconMoved
        // restore the configured size. Not counted by afterGesture.
        service.floatingIcon.setSize(service.floatingIcon.getWidth()*4/5);
        service.feedbackNotifier.vibrate(50);
    }

    @Override
    public void onLongPress() {
        service.floatingIcon.setSize(service.iconSizeBase+MyApp.getSetting("iconSize", 50));
        if(MyApp.getSetting("isLongPress",false))service.performAction(service.actionCodes[2]);
        service.afterGesture();
    }

    @Override
    public void onIconMoved(int gravity,int x,int y,int width) {
        service.floatingIcon.setSize(service.iconSizeBase+MyApp.getSetting("iconSize", 50));
        // x is measured from the current edge; snap to the nearer side
        if((gravity&3)==Gravity.LEFT) {
            // With a 1080-pixel-wide screen and a 170-pixel icon the midpoint is 455: a
            // left-anchored icon at x 500 snaps right, and a right-anchored one at x 500 snaps
            // left.
            if(x > (service.displayMetrics.widthPixels-width)/2){
                gravity = Gravity.TOP | Gravity.RIGHT;
            } else {
                gravity = Gravity.TOP | Gravity.LEFT;
            }
        } else {
            if(x > (service.displayMetrics.widthPixels-width)/2){
                gravity = Gravity.TOP | Gravity.LEFT;
            } else {
                gravity = Gravity.TOP | Gravity.RIGHT;
            }
        }
        // On a 1920-pixel-high display with width 170, y is capped at 1920 - 255 = 1665 and
        // floored at 0.
        if(y>service.displayMetrics.heightPixels-width*3/2) y = service.displayMetrics.heightPixels-width*3/2; else
        if(y<0) y = 0;
        service.floatingIcon.setPosition(gravity,y);
        // The category panel follows the button to its new side.
        service.categoryPanel.setSlotGravity(gravity);
    }

    @Override
    public void onSwipeAction(boolean tapFirst, boolean towardCentre, boolean upward) {
        // Slots: tapFirst+towardCentre 12, tapFirst+upward 8, tapFirst 4, towardCentre 11, upward 7,
        // otherwise 3.
        if(tapFirst) { if(towardCentre){
            if(MyApp.getSetting("isTapSwipeCenter",false))service.performAction(service.actionCodes[12]);
        } else if(upward){
            if(MyApp.getSetting("isTapSwipeUp",false))service.performAction(service.actionCodes[8]);
        } else {
            if(MyApp.getSetting("isTapSwipeDown",true))service.performAction(service.actionCodes[4]);
        }
        } else if(towardCentre){
            if(MyApp.getSetting("isSwipeCenter",true))service.performAction(service.actionCodes[11]);
        } else if(upward){
            if(MyApp.getSetting("isSwipeUp",false))service.performAction(service.actionCodes[7]);
        } else {
            if(MyApp.getSetting("isSwipeDown",true))service.performAction(service.actionCodes[3]);
        }
        service.afterGesture();
    }

    @Override
    public void onGestureHold(boolean tapFirst, boolean towardCentre, boolean upward) {
        // Hold slots are the swipe slots plus 2 (5..14). Hints name the configured action.
        int slot = tapFirst? (towardCentre?14:(upward?10:6)):(towardCentre?13:(upward?9:5));
        // The hint shows on every hold, even when acting on holds is off for this slot.
        service.showHint(service.actionNames[service.actionCodes[slot]]);
        if((slot==14&&MyApp.getSetting("isTapSwipeCenterHold",false))
                ||(slot==10&&MyApp.getSetting("isTapSwipeUpHold",false))
                ||(slot==6&&MyApp.getSetting("isTapSwipeDownHold",false))
                ||(slot==13&&MyApp.getSetting("isSwipeCenterHold",false))
                ||(slot==9&&MyApp.getSetting("isSwipeUpHold",true))
                ||(slot==5&&MyApp.getSetting("isSwipeDownHold",true))){
            int action = service.actionCodes[slot];
            // volume and brightness steps repeat while held
            if(action==5||action==6||action==9||action==10){
                // Delay 0 runs the first step at once; RepeatRunnable then reposts itself until
                // release clears the handler.
                service.handler.postDelayed(new RepeatRunnable(this,action),0);
            } else {
                // Other actions only vibrate here; they run on release.
                service.feedbackNotifier.vibrate(25);
            }
        }
    }

    @Override
    public void onGestureRelease(boolean tapFirst, boolean towardCentre, boolean upward) {
        int slot = tapFirst? (towardCentre?14:(upward?10:6)):(towardCentre?13:(upward?9:5));
        // Same test as onGestureHold, so a repeat started there is stopped here.
        if((slot==14&&MyApp.getSetting("isTapSwipeCenterHold",false))
                ||(slot==10&&MyApp.getSetting("isTapSwipeUpHold",false))
                ||(slot==6&&MyApp.getSetting("isTapSwipeDownHold",false))
                ||(slot==13&&MyApp.getSetting("isSwipeCenterHold",false))
                ||(slot==9&&MyApp.getSetting("isSwipeUpHold",true))
                ||(slot==5&&MyApp.getSetting("isSwipeDownHold",true))){
            int action = service.actionCodes[slot];
            if(action==5||action==6||action==9||action==10){
                // Clears every pending callback and message on the shared handler, not only this
                // repeat.
                service.handler.removeCallbacksAndMessages(null);
            } else {
                service.performAction(action);
            }
        }
        service.afterGesture();
    }

    @Override
    public void onGestureHint(boolean tapFirst, boolean towardCentre, boolean upward) {
        // Swipe hints use the swipe slots, not the hold slots.
        int slot = tapFirst? (towardCentre?12:(upward?8:4)):(towardCentre?11:(upward?7:3));
        service.showHint(service.actionNames[service.actionCodes[slot]]);
    }

}
