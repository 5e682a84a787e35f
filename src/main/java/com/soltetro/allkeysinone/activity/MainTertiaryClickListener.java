/*
 * Click handler that sends every click on its view to MainActivity.openAccessibilitySettings();
 * the view itself is ignored.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class MainTertiaryClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainTertiaryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openAccessibilitySettings();
    }
}
