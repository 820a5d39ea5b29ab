/*
 * Shows the in-game exit confirmation. run pauses the activity, freezes the current scene, builds
 * a dialog from dialog_exit and wires its Yes and No buttons to listeners that share this runnable
 * and the dialog; No reverses the pause and Yes finishes the activity.
 */
package com.peltaro.fruitshooting.ui.activities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.peltaro.fruitshooting.R;

class GamePlayExitRunnable implements Runnable {
  final GamePlayActivity activity;

  GamePlayExitRunnable(GamePlayActivity mGamePlayActivity) {
    this.activity = mGamePlayActivity;
  }

  @Override
  public void run() {
    this.activity.onPauseGame();
    // Pausing happens before the dialog appears, and GamePlayExitNoListener reverses both steps in
    // its click handler.
    GamePlayActivity.currentScene.setIgnoreUpdate(true);
    final Dialog dialog = new Dialog(this.activity);
    // Back presses cannot close the dialog and leave the scene frozen, so only the two buttons
    // close it.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog_exit);
    // A transparent window background lets only the layout's own drawing show.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogExitAnimation;
    dialog.show();
    TextView textView = (TextView) dialog.findViewById(R.id.textViewExit);
    textView.setTypeface(
        Typeface.createFromAsset(this.activity.getAssets(), "font/font.ttf"), Typeface.BOLD);
    ((Button) dialog.findViewById(R.id.btnExitYes)).setOnClickListener(
        new GamePlayExitYesListener(this, dialog));
    ((Button) dialog.findViewById(R.id.btnExitNo)).setOnClickListener(
        new GamePlayExitNoListener(this, dialog));
  }
}
