/*
 * Performs one action through the service, then reposts itself 250 ms later on the service's
 * handler, repeating until onGestureRelease clears it.
 */
package com.soltetro.allkeysinone;

class RepeatRunnable implements Runnable{
    final GestureHandler handler;
    final int actionCode;
    RepeatRunnable(GestureHandler handler,int action){
        this.handler = handler;
        this.actionCode = action;
    }
    @Override
    public void run() {
        handler.service.performAction(actionCode);
        handler.service.handler.postDelayed(this,250);
    }
}
