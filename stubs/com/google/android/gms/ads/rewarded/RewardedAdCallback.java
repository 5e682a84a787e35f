// Stand-in for the ads SDK's rewarded-ad callback.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's onRewardedAdOpened and onRewardedAdFailedToShow.
 */
public abstract class RewardedAdCallback {

    // Called when the ad has closed
    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);
}
