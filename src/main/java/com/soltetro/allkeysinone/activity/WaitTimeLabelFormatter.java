/*
 * Turns a wait-time slider position into a seconds label with two decimals.
 */
package com.soltetro.allkeysinone.activity;

class WaitTimeLabelFormatter implements com.soltetro.allkeysinone.apps.TitleProvider {
    final MoreSettingsActivity activity;

    WaitTimeLabelFormatter(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public String getTitleAt(int position) {
        // Starts at 0.30 and adds 0.05 per step, so position 2 gives "0.40\nSec".
        return String.format("%.2f", 0.3d + position * 0.05d) + "\nSec";
    }
}
