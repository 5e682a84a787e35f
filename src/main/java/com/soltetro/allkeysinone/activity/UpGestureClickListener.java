/*
 * Click handler that asks the gesture configuration activity to show its action layouts for the
 * "UpGesture" key.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class UpGestureClickListener implements View.OnClickListener {

    final GestureConfigActivity activity;

    UpGestureClickListener(GestureConfigActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showActionLayouts("UpGesture");
    }
}
