/*
 * Ad close handler for GestureConfigActivity. It acts only when pendingActivity names the reorder
 * screen, compared without regard to case.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Opens the reorder screen when onAdClosed() runs after a "Reorder" request.
 */
class ReorderAdListener extends AdListener {
    final GestureConfigActivity activity;

    ReorderAdListener(GestureConfigActivity gestureConfigActivity) {
        this.activity = gestureConfigActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (this.activity.pendingActivity.equalsIgnoreCase("Reorder")) {
            // Cleared before launching, so a later ad close does not open the reorder screen
            // again.
            this.activity.pendingActivity = "";
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ReorderCategoryActivity.class));
        }
    }
}
