package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

/**
 * A row tap calls openAutoStartSettings and the secondary control opens RunInBackgroundActivity;
 * value and check changes are ignored.
 */
class OverviewRunInBackgroundListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewRunInBackgroundListener(OverviewActivity activity){ this.activity = activity; }

    @Override
    public void onItemClick() { activity.openAutoStartSettings(); }

    @Override
    public void onSecondaryClick() {
        activity.startActivity(new Intent(activity,RunInBackgroundActivity.class));
    }

    @Override public void onValueChanged(int position) { }
    @Override public void onCheckedChanged(boolean isChecked) { }
}
