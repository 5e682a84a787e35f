// Stand-in for the ads SDK's rewarded ad: no ad ever fills, so every load fails with no fill.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // 3 is the SDK's no-fill error code
        callback.onRewardedAdFailedToLoad(3);
    }

    /**
     * Empty here; the SDK's show displays the ad and calls callback.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
