/*
 * Runnable that shows the end-of-game DoneGameDialog on the owner scene with this task's message,
 * score, high score and flags. Each run stores a freshly built dialog in owner.resultDialog, gives
 * it the restart window animation and registers the owner as its listener, then shows it if it
 * isn't showing.
 */
package com.peltaro.fruitshooting.gameplay;

import android.content.Context;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.ui.dialogs.DoneGameDialog;

class GameOverDialogTask implements Runnable {

    final GameSceneBase owner;
    private final Context context;
    private final String message;
    private final int score;
    private final int highScore;
    private final boolean lost;
    private final boolean canContinue;
    private final boolean canReplay;
    private final boolean canRestart;

    /**
     * canContinue, canReplay and canRestart reach the dialog only through its constructor; there
     * are no setters for them.
     */
    GameOverDialogTask(GameSceneBase owner, Context context, String message, int score, int highScore, boolean lost, boolean canContinue, boolean canReplay, boolean canRestart) {
        this.owner = owner;
        this.context = context;
        this.message = message;
        this.score = score;
        this.highScore = highScore;
        this.lost = lost;
        this.canContinue = canContinue;
        this.canReplay = canReplay;
        this.canRestart = canRestart;
    }

    @Override
    public void run() {
        // Clearing the field first means each run builds a new dialog from this task's values,
        // including the lost, continue, replay and restart flags.
        owner.resultDialog = null;
        if (owner.resultDialog == null) {
            owner.resultDialog = new DoneGameDialog(
                    context, message, score, highScore, lost, canContinue, canReplay, canRestart);

            owner.resultDialog.getWindow().getAttributes().windowAnimations = R.style.DialogRestartAnimation;//setting the animation of the dialog
            owner.resultDialog.setListener(owner);
        } else {
            owner.resultDialog.setScore(score);
            owner.resultDialog.setHighScore(highScore);
            owner.resultDialog.setLost(lost);
            owner.resultDialog.setStatus(message);
        }
        // The dialog was just built, so this shows it.
        if (!owner.resultDialog.isShowing()) {
            owner.resultDialog.show();
        }
    }
}
