/*
 * Starts a rewarded ad when the trial button is clicked. The button is disabled and relabelled as
 * loading, then a new ad is built from a resource unit id and loaded with the activity's load
 * callback.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.soltetro.allkeysinone.R;

class TrialAdClickListener implements View.OnClickListener {

    final SubscriptionActivity activity;

    TrialAdClickListener(SubscriptionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.trialButton.setEnabled(false);
        activity.trialButton.setText(activity.getString(R.string.trial_by_ad_days_loading_ad));

        activity.rewardedAd = new RewardedAd(activity, activity.getString(R.string.admob_ad_rewarded1));
        activity.rewardedAd.loadAd(new AdRequest.Builder().build(), activity.adLoadCallback);
    }
}
