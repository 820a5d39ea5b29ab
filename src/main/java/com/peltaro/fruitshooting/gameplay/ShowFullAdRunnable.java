/*
 * Runnable that WaveSpawnCallback posts to the UI thread; it asks AdManager to load an
 * interstitial for the configured activity, using the ad unit id read from a string resource.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.manager.AdManager;

class ShowFullAdRunnable implements Runnable {
   final WaveSpawnCallback waveCallback;

   ShowFullAdRunnable(WaveSpawnCallback waveCallback) {
      this.waveCallback = waveCallback;
   }

   @Override
   public void run() {
      AdManager.getInstance().loadInterstitial(this.waveCallback.retryCallback.scene.config.activity, this.waveCallback.retryCallback.scene.config.activity.getResources().getString(R.string.ADMOB_FULL_ID), true);
   }
}
