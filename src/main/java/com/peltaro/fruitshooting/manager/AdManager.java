package com.peltaro.fruitshooting.manager;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

public class AdManager
{
static com.google.android.gms.ads.g interstitialAd;
private static AdManager instance;

public static AdManager getInstance()
{
if (instance == null)
instance = new AdManager();

return instance;
}

/**
 * Adds a banner to the RelativeLayout with layoutId, full width, centred, and pinned to the top or
 * bottom; then starts a request.
 */
public com.google.android.gms.ads.f createBannerAd(Activity activity, int layoutId, String adUnitId, boolean isTop)
{
com.google.android.gms.ads.f adView = new com.google.android.gms.ads.f(activity);
adView.setAdSize(e_2.g);
adView.setAdUnitId(adUnitId);

// layoutId must name a RelativeLayout in this activity's current view hierarchy.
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

b_2 bannerRequest = new d_2().a();
adView.a(bannerRequest);

return adView;
}

/**
 * The interstitial and its listener are built once. Later calls reuse them, so the listener keeps
 * the first call's activity and show flag.
 */
public void loadInterstitial(Activity activity, String adUnitId, boolean isShowAtOnLoad)
{
if (interstitialAd == null)
{
interstitialAd = new com.google.android.gms.ads.g(activity);
interstitialAd.a(adUnitId);
interstitialAd.a(new InterstitialListener(this, activity, isShowAtOnLoad));
}

// When this check returns false, a new request is issued. Otherwise the show step is posted to the
// UI thread.
if (!interstitialAd.a())
{
b_2 bannerRequest = new d_2().a();
interstitialAd.a(bannerRequest);
} else
{
activity.runOnUiThread(new ShowAdOnUiRunnable(this, isShowAtOnLoad));
}
}
}
