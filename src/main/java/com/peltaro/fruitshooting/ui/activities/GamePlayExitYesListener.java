/*
 * Yes button of the exit dialog: it dismisses the dialog and then finishes the gameplay activity
 * held by the parent runnable, without resuming the game first.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.app.Dialog;
import android.view.View;

class GamePlayExitYesListener implements View.OnClickListener {
  final GamePlayExitRunnable parent;
  private final Dialog dialog;
  GamePlayExitYesListener(final GamePlayExitRunnable gamePlayExitRunnable, final Dialog dialog) {
    this.parent = gamePlayExitRunnable;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Dismissing before finish keeps the dialog from outliving its activity's window.
    this.dialog.dismiss();
    this.parent.activity.finish();
  }
}
