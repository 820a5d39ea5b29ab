/*
 * With AppConfig.alternateLayout set, the store button just closes the dashboard; otherwise it
 * opens the reusable store dialog through DashboardActivity.showStoreDialog.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

import com.peltaro.fruitshooting.common.AppConfig;

class DashboardStoreListener implements View.OnClickListener {
    final DashboardActivity activity;

    DashboardStoreListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.alternateLayout) {
            activity.finish();
        } else {
            activity.showStoreDialog();
        }
    }

}
