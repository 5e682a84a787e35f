// Stand-in for the ads SDK's reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /**
     * The SDK's RewardItem also has getType, absent here.
     */
    int getAmount();
}
