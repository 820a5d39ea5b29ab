// Stand-in for Google Play services' ad listener (AdListener); onAdLoaded() is "ad loaded". Not the real SDK.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
