/*
 * Opens DiscoveryStageActivity, the tournament stage pager, from the dashboard while leaving the
 * dashboard open beneath it.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.content.Intent;
import android.view.View;

class DashboardTournamentListener implements View.OnClickListener {
    final DashboardActivity activity;

    DashboardTournamentListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                DiscoveryStageActivity.class));

    }

}
