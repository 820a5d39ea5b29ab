/*
 * Click handler that launches the classic game with mode 4, the value between the easy and hard
 * listeners.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

class ClassicNormalListener implements View.OnClickListener {
    final ClassicModeActivity activity;

    ClassicNormalListener(ClassicModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGame(4);
    }

}
