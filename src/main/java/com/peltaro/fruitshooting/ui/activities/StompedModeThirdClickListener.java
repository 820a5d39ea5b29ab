/*
 * Click listener that starts StompedModeActivity's game with argument 2; sibling listeners pass 0
 * and 1.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.view.View;

class StompedModeThirdClickListener implements View.OnClickListener {
  final StompedModeActivity activity;
  StompedModeThirdClickListener(StompedModeActivity stompedModeActivity) {

    this.activity = stompedModeActivity;
  }

  @Override
  public void onClick(View v) {
    this.activity.startGame(2);
  }
}
