// Stand-in for the ads SDK's interstitial listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    // Called when the ad has closed
    public void onAdClosed() {
    }
}
