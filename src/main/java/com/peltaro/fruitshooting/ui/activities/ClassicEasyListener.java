/*
 * Starts the classic game with mode 3 when the bound button is clicked, through
 * ClassicModeActivity.startGame.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

class ClassicEasyListener implements View.OnClickListener {
    final ClassicModeActivity activity;

    ClassicEasyListener(ClassicModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGame(3);
    }

}
