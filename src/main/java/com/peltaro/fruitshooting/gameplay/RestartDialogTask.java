/*
 * Runnable that builds the owner scene's PauseGameDialog once, with the restart window animation
 * and the owner as listener, then shows it if it isn't showing. Later runs reuse that dialog, so
 * their context is not used.
 */
package com.peltaro.fruitshooting.gameplay;

import android.content.Context;

import com.peltaro.fruitshooting.R;
import com.peltaro.fruitshooting.ui.dialogs.PauseGameDialog;

class RestartDialogTask implements Runnable {

    final GameSceneBase owner;
    private final Context context;

    RestartDialogTask(GameSceneBase owner, Context context) {

        this.owner = owner;
        this.context = context;

    }

    @Override
    public void run() {
        if (owner.pauseDialog == null) {
            owner.pauseDialog = new PauseGameDialog(
                    context);

            owner.pauseDialog.getWindow().getAttributes().windowAnimations = R.style.DialogRestartAnimation;//setting the animation of the dialog
            owner.pauseDialog.setListener(owner);
        }
        if (!owner.pauseDialog.isShowing()) {
            owner.pauseDialog.show();
        }
    }
}
