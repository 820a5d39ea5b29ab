/*
 * Click listener that starts StompedModeActivity's game with argument 1; sibling listeners pass 0
 * and 2.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

class StompedModeSecondClickListener implements View.OnClickListener {
  final StompedModeActivity activity;
  StompedModeSecondClickListener(StompedModeActivity stompedModeActivity) {

    this.activity = stompedModeActivity;
  }

  @Override
  public void onClick(View v) {
    this.activity.startGame(1);
  }
}
