package com.soltetro.allkeysinone.activity;

import android.content.Intent;

/**
 * Opens the reorder screen when a() runs after a "Reorder" request.
 */
class ReorderAdListener extends com.google.android.gms.ads.b_2 {
    final GestureConfigActivity activity;

    ReorderAdListener(GestureConfigActivity gestureConfigActivity) {
        this.activity = gestureConfigActivity;
    }

    @Override
    public void a() {
        super.a();
        if (this.activity.lastAction.equalsIgnoreCase("Reorder")) {
            // Clearing the marker first keeps a repeated call from opening the screen twice.
            this.activity.lastAction = "";
            GestureConfigActivity gestureConfigActivity = this.activity;
            gestureConfigActivity.startActivity(new Intent(gestureConfigActivity.getApplicationContext(), ReorderCategoryActivity.class));
        }
    }
}
