// Stand-in for Google Play services' interstitial ad (InterstitialAd): a request reports "loaded" to the
// listener on the main looper; show() displays nothing and uses the loaded ad up. Not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public AdListener listener;
    public boolean loaded;
    /** Number of requests (loadAd) so far. */
    public int requests;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Every request here succeeds; the real SDK fetches over the network and may report a load
     * failure.
     */
    public void loadAd(AdRequest request) {
        requests++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        loaded = false;
    }
}
