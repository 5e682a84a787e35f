// Stand-in for the ads SDK's interstitial ad: no ad ever loads, so there is never one to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    // true when an ad has loaded
    public boolean isLoaded() {
        // Always false here; the SDK's returns true after a load.
        return false;
    }

    // Shows the loaded ad
    public void show() {
    }
}
