/*
 * Click listener that starts StompedModeActivity's game with argument 0; sibling listeners pass 1
 * and 2.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

class StompedModeFirstClickListener implements View.OnClickListener {
  final StompedModeActivity activity;
  StompedModeFirstClickListener(StompedModeActivity stompedModeActivity) {
    this.activity = stompedModeActivity;
  }

  @Override
  public void onClick(View v) {
    this.activity.startGame(0);
  }
}
