/*
 * Callbacks handed to each rewarded ad shown on the subscription screen. They update the
 * activity's day count, hint text and button, persist the new total, and log analytics.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;

/**
 * Rewarded-ad callbacks: the earned amount is added to the trial days, and onRewardedAdClosed() re-enables the
 * trial button.
 */
class SubscriptionRewardListener extends RewardedAdCallback {

    final SubscriptionActivity activity;

    SubscriptionRewardListener(SubscriptionActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onRewardedAdClosed() {
        super.onRewardedAdClosed();

        activity.trialButton.setEnabled(true);
        activity.trialButton.setText(activity.getString(R.string.trial_by_ad_days_play_video_ad));
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {

        // Example: 2 stored days and a reward amount of 3 give 5. That total is shown, saved, and
        // broadcast as a "tryByAdDays" intent so receivers can reload it.
        activity.trialDays += rewardItem.getAmount();
        activity.trialHintText.setText(
                activity.getResources().getQuantityString(R.plurals.text_view_trial_by_ad_days, activity.trialDays, activity.trialDays));

        MyApp.saveSetting("tryByAdDays", activity.trialDays);

        activity.getApplicationContext().sendBroadcast(new Intent("tryByAdDays"));

        Bundle params = new Bundle();
        params.putInt("amount", rewardItem.getAmount());

        // The event logs the earned amount, not the new total.
        activity.analytics.logEvent("app2_rewarded_ad1_reward", params);
    }
}
