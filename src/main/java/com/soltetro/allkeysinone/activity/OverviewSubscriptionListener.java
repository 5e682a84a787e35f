/*
 * Opens SubscriptionActivity when the subscription row on the overview screen is tapped. The
 * secondary control, value and check callbacks are left empty, so those interactions on this row
 * have no effect.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewSubscriptionListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewSubscriptionListener(OverviewActivity activity){ this.activity = activity; }

    @Override
    public void onItemClick() { activity.startActivity(new Intent(activity,SubscriptionActivity.class)); }

    @Override public void onSecondaryClick() { }
    @Override public void onValueChanged(int position) { }
    @Override public void onCheckedChanged(boolean isChecked) { }
}
