package com.soltetro.allkeysinone.activity;

/**
 * Maps a slider position to seconds as 0.30 plus 0.05 per step.
 */
class HoldTimeLabelFormatter implements com.soltetro.allkeysinone.apps.TitleProvider {
    final MoreSettingsActivity activity;

    HoldTimeLabelFormatter(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public String getTitleAt(int position) {
        double d = (double) position;
        Double.isNaN(d);
        // Position 10 gives "0.80\nSec". The separator follows the default locale.
        return String.format("%.2f", new Object[]{Double.valueOf(0.3d + (d * 0.05d))}) + "\nSec";
    }
}
