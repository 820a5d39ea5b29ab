/*
 * Click handler that launches the classic game with mode 5 through ClassicModeActivity.startGame,
 * which also closes that menu.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

class ClassicHardListener implements View.OnClickListener {
    final ClassicModeActivity activity;

    ClassicHardListener(ClassicModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGame(5);
    }

}
