/*
 * Timer task that calls openDashboard on the splash activity; it runs on the Timer's thread, not
 * the UI thread.
 */
package com.peltaro.fruitshooting.ui.activities;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
  final SplashActivity activity;

  SplashTimerTask(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void run() {
    this.activity.openDashboard();
  }
}
