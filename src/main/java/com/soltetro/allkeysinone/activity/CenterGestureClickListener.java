/*
 * Click handler that asks the gesture configuration activity to show its action layouts for the
 * "CenterGesture" key.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class CenterGestureClickListener implements View.OnClickListener {

    final GestureConfigActivity activity;

    CenterGestureClickListener(GestureConfigActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showActionLayouts("CenterGesture");
    }
}
