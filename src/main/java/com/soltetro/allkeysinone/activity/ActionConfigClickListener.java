/*
 * Click handler that asks the gesture configuration activity to show its action layouts for the
 * "ActionConfig" key.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class ActionConfigClickListener implements View.OnClickListener {

    final GestureConfigActivity activity;

    ActionConfigClickListener(GestureConfigActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showActionLayouts("ActionConfig");
    }
}
