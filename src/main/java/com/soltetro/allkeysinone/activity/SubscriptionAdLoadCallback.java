/*
 * Handles rewarded-ad loading for the subscription screen. A loaded ad is shown at once with the
 * activity's reward callback. A failure re-enables the trial button with reload text, may show a
 * toast, and logs the reason to analytics.
 */
package com.soltetro.allkeysinone.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.soltetro.allkeysinone.R;

class SubscriptionAdLoadCallback extends RewardedAdLoadCallback {

    final SubscriptionActivity activity;

    SubscriptionAdLoadCallback(SubscriptionActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onRewardedAdLoaded() {
        super.onRewardedAdLoaded();

        // The button stays disabled here; the reward callback re-enables it when the ad closes.
        activity.rewardedAd.show(activity, activity.rewardCallback);
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        super.onRewardedAdFailedToLoad(errorCode);

        activity.trialButton.setEnabled(true);
        activity.trialButton.setText(activity.getString(R.string.trial_by_ad_days_reload_ad));

        // The network error text is the default, so codes 1 and 2 both show it, while codes 0 and
        // 3 pick their own texts.
        int str_id = R.string.trial_by_ad_days_network_error;

        String error_reason = "";

        if (errorCode == 0) {
            str_id = R.string.trial_by_ad_days_internal_error;
            error_reason = "internal";
        }
        else if (errorCode == 1) {
            error_reason = "invalid_request";
        }
        else if (errorCode == 2) {
            error_reason = "network";
        }
        else if (errorCode == 3) {
            str_id = R.string.trial_by_ad_days_no_ad_error;
            error_reason = "no_fill";
        }
        else {
            str_id = 0;  //i.e disable toast display
        }

        if (str_id != 0) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(str_id), Toast.LENGTH_LONG).show();
        }

        // Any other code still logs the event, with an empty reason.
        Bundle params = new Bundle();
        params.putString("error_reason", error_reason);

        activity.analytics.logEvent("app2_rewarded_ad1_failed_to_load", params);
    }
}
