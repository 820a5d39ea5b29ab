/*
 * Splash screen that shows its layout, fills AppConfig.refCode from the refcode.txt asset when it
 * is not already set, and schedules SplashTimerTask on a Timer after 3000 ms; openDashboard starts
 * DashboardActivity and finishes the splash.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.common.AppConfig;
import com.peltaro.fruitshooting.ui.activities.base.BaseActivity;
import com.awgame.libs.util.AssetUtils;

import java.util.Timer;

public class SplashActivity extends BaseActivity {

    /**
     * Timer object
     */
    private Timer timer;

    final void openDashboard() {
        Intent gameActivity = new Intent(SplashActivity.this,
                DashboardActivity.class);
        startActivity(gameActivity);
        finish();
    }

    /**
     * Starts splash timer
     */
    private void startSplashTimer() {
        timer = new Timer();
        // java.util.Timer runs the task on its own background thread, not on the UI thread.
        timer.schedule(new SplashTimerTask(this), 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.splash_screen_layout);

        // An existing non-blank refCode is kept; the asset value is taken only when non-null and
        // non-blank, so an asset holding only spaces leaves refCode unchanged.
        if (AppConfig.refCode == null || AppConfig.refCode.trim().length() <= 0) {
            String refcode = AssetUtils.readAsset(
                    SplashActivity.this.getApplicationContext(), "refcode.txt");
            if (refcode != null && refcode.trim().length() > 0)
                AppConfig.refCode = refcode;
        }
        startSplashTimer();
    }

    /**
     * A splash left before its time cancels the timer, so the dashboard does not open.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
