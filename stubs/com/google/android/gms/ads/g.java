// Stand-in for Google Play services' interstitial ad (InterstitialAd): a request reports "loaded" to the
// listener on the main looper; show (b()) displays nothing and uses the loaded ad up. Not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    public a_2 listener;
    public boolean loaded;
    /** Number of requests (a(b_2)) so far. */
    public int requests;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void a(b_2 request) {
        requests++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                listener.a();
            }
        });
    }

    public void b() {
        loaded = false;
    }
}
