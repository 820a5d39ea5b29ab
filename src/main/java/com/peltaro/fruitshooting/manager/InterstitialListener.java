/*
 * Listens for the interstitial's load and, once it finishes, posts a ShowAdOnLoadRunnable to the
 * activity's UI thread carrying the show flag fixed when the listener was made.
 */
package com.peltaro.fruitshooting.manager;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener
{

    private final Activity activity;

    private final boolean isShowAtOnLoad;

    InterstitialListener(AdManager _this, Activity activity, boolean isShowAtOnLoad)
    {
        this.activity = activity;
        this.isShowAtOnLoad = isShowAtOnLoad;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();

        activity.runOnUiThread(new ShowAdOnLoadRunnable(this, isShowAtOnLoad));
    }
}
