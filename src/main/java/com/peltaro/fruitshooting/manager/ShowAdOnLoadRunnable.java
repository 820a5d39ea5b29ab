/*
 * Shows the shared static interstitial when run, but only if the flag given at construction was
 * true.
 */
package com.peltaro.fruitshooting.manager;

class ShowAdOnLoadRunnable implements Runnable{

    private final boolean isShow;

    ShowAdOnLoadRunnable(InterstitialListener _this, boolean isShowAtOnLoad)
    {
        isShow = isShowAtOnLoad;
    }

    public void run()
    {
        if (isShow)
            AdManager.interstitialAd.show();
    }
}
