/*
 * Click handler that sends every click on its view to MainActivity.requestOverlayPermission(); the
 * view itself is ignored.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class MainPrimaryClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainPrimaryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestOverlayPermission();
    }
}
