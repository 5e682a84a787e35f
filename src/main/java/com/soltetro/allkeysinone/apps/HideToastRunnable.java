/*
 * Hides its FeedbackToast's shared text view when run. showText posts it with a delay and removes
 * any earlier pending one.
 */
package com.soltetro.allkeysinone.apps;

import android.view.View;

/**
 * Runnable to hide the toast message.
 */
class HideToastRunnable implements Runnable {

    final FeedbackToast toast;

    HideToastRunnable(FeedbackToast toast) {
        this.toast = toast;
    }

    public void run() {
        toast.messageView.setVisibility(View.GONE);
    }
}
