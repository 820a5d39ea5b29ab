/*
 * Opens ClassicModeActivity from the dashboard's puzzle button; the dashboard is not finished, so
 * it stays underneath.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.content.Intent;
import android.view.View;

class DashboardPuzzleListener implements View.OnClickListener {
    final DashboardActivity activity;

    DashboardPuzzleListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                ClassicModeActivity.class));
    }

}
