package com.peltaro.fruitshooting.gameplay;

import android.content.Context;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.ui.dialogs.DoneGameDialog;

class GameOverDialogTask implements Runnable {

    final GameSceneBase owner;
    private final Context context;
    private final String message;
    private final int score;
    private final int lives;
    private final boolean soundOn;
    private final boolean musicOn;
    private final boolean hintsOn;
    private final boolean vibrationOn;

    GameOverDialogTask(GameSceneBase owner, Context context, String message, int score, int lives, boolean soundOn, boolean musicOn, boolean hintsOn, boolean vibrationOn) {
        this.owner = owner;
        this.context = context;
        this.message = message;
        this.score = score;
        this.lives = lives;
        this.soundOn = soundOn;
        this.musicOn = musicOn;
        this.hintsOn = hintsOn;
        this.vibrationOn = vibrationOn;
    }

    @Override
    public void run() {
        // Clearing the field first means each run builds a new dialog from this task's values,
        // including the sound, music, hints and vibration flags.
        owner.scorePanel = null;
        if (owner.scorePanel == null) {
            owner.scorePanel = new DoneGameDialog(
                    context, message, score, lives, soundOn, musicOn, hintsOn, vibrationOn);

            owner.scorePanel.getWindow().getAttributes().windowAnimations = R.style.DialogRestartAnimation;//setting the animation of the dialog
            owner.scorePanel.setListener(owner);
        } else {
            owner.scorePanel.setScore(score);
            owner.scorePanel.setHighScore(lives);
            owner.scorePanel.setLost(soundOn);
            owner.scorePanel.setStatus(message);
        }
        // show() is called only if that dialog is not already visible.
        if (!owner.scorePanel.isShowing()) {
            owner.scorePanel.show();
        }
    }
}
