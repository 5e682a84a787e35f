package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;

class ReorderClickListener implements View.OnClickListener {
    final GestureConfigActivity activity;

    ReorderClickListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * When both checks pass, the action is recorded in pendingActivity and nothing is opened here;
     * otherwise the reorder screen opens at once.
     */
    @Override
    public void onClick(View v) {
        if (this.activity.interstitialAd.isLoaded() && this.activity.startAdEnabled) {
            this.activity.pendingActivity = "Reorder";
            this.activity.interstitialAd.show();
            return;
        }
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ReorderCategoryActivity.class));
    }
}
