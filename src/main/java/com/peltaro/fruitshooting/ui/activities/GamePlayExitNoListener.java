/*
 * No button of the exit dialog built by GamePlayExitRunnable, undoing that runnable's pause: it
 * closes the dialog, lets the current scene update again and resumes the game.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.app.Dialog;
import android.view.View;

class GamePlayExitNoListener implements View.OnClickListener {
  final GamePlayExitRunnable parent;
  private final Dialog dialog;
  GamePlayExitNoListener(final GamePlayExitRunnable gamePlayExitRunnable, final Dialog dialog) {
    this.parent = gamePlayExitRunnable;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
    GamePlayActivity.currentScene.setIgnoreUpdate(false);
    
    this.parent.activity.onResumeGame();
  }
}
