/*
 * Posted by AdManager when the interstitial is already loaded; shows it only if the flag is true.
 */
package com.peltaro.fruitshooting.manager;

class ShowAdOnUiRunnable implements Runnable
{
private final boolean isShow;

ShowAdOnUiRunnable(AdManager _this, boolean isShowAtOnLoad)
{
isShow = isShowAtOnLoad;
}

public void run()
{
if (isShow)
AdManager.interstitialAd.show();
}
}
