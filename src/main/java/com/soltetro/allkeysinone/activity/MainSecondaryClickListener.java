/*
 * Click handler that sends every click on its view to
 * MainActivity.requestBatteryOptimizationExemption(); the view itself is ignored.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class MainSecondaryClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainSecondaryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestBatteryOptimizationExemption();
    }
}
