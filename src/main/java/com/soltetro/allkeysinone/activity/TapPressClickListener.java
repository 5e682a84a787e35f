/*
 * On each click, asks the activity to show its action layouts for the TapPress key. The clicked
 * view is ignored.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class TapPressClickListener implements View.OnClickListener {
    final GestureConfigActivity activity;

    TapPressClickListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showActionLayouts("TapPress");
    }
}
