/*
 * Places Google Mobile Ads banners into an activity's RelativeLayout and loads one interstitial
 * kept in a static field. The interstitial is shown either by InterstitialListener after a load or
 * by a posted ShowAdOnUiRunnable when already loaded, in both cases only if isShowAtOnLoad was
 * true.
 */
package com.peltaro.fruitshooting.manager;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager
{
static InterstitialAd interstitialAd;
private static AdManager instance;

public static AdManager getInstance()
{
if (instance == null)
instance = new AdManager();

return instance;
}

public AdView createBannerAd(Activity activity, int layoutId, String adUnitId, boolean isTop)
{
AdView adView = new AdView(activity);
adView.setAdSize(AdSize.SMART_BANNER);
adView.setAdUnitId(adUnitId);

// layoutId must name a RelativeLayout in the activity's current view tree; the banner spans its
// width and sits centred on the top or bottom edge.
RelativeLayout rl = (RelativeLayout) activity.findViewById(layoutId);
RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
RelativeLayout.LayoutParams.MATCH_PARENT,
RelativeLayout.LayoutParams.WRAP_CONTENT);

if (isTop)
lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
else
lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

rl.addView(adView, lp);

AdRequest bannerRequest = new AdRequest.Builder().build();
adView.loadAd(bannerRequest);

return adView;
}

public void loadInterstitial(Activity activity, String adUnitId, boolean isShowAtOnLoad)
{
// The interstitial is built once, so its listener keeps the activity and show flag from the first
// call; later calls only reload it or post a show with their own flag.
if (interstitialAd == null)
{
interstitialAd = new InterstitialAd(activity);
interstitialAd.setAdUnitId(adUnitId);
interstitialAd.setAdListener(new InterstitialListener(this, activity, isShowAtOnLoad));
}

if (!interstitialAd.isLoaded())
{
AdRequest bannerRequest = new AdRequest.Builder().build();
interstitialAd.loadAd(bannerRequest);
} else
{
activity.runOnUiThread(new ShowAdOnUiRunnable(this, isShowAtOnLoad));
}
}
}
