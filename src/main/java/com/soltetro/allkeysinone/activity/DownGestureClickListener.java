/*
 * Forwards a click to GestureConfigActivity.showActionLayouts with the key "DownGesture", leaving
 * all handling to the activity.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class DownGestureClickListener implements View.OnClickListener{
    final GestureConfigActivity activity;

    DownGestureClickListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override public void onClick(View v) { activity.showActionLayouts("DownGesture"); }
}
