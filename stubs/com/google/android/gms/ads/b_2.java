// Stand-in for the ads SDK's interstitial listener.
package com.google.android.gms.ads;

public abstract class b_2 {

    // Called when the ad has closed
    public void a() {
    }
}
