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
        // Created lazily once, with its animation and listener. Later runs reuse the same instance
        // and show it only when it is hidden.
        if (owner.hintPanel == null) {
            owner.hintPanel = new PauseGameDialog(
                    context);

            owner.hintPanel.getWindow().getAttributes().windowAnimations = R.style.DialogRestartAnimation;//setting the animation of the dialog
            owner.hintPanel.setListener(owner);
        }
        if (!owner.hintPanel.isShowing()) {
            owner.hintPanel.show();
        }
    }
}
