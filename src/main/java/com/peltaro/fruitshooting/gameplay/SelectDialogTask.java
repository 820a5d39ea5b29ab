/*
 * Runnable that builds the owner scene's PickDialog once in timerPanel, with the full-height
 * window animation, then shows it if it isn't showing. Passing this task to the dialog lets its
 * purchase reach the scene through owner.
 */
package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.R;

class SelectDialogTask implements Runnable {

    final GameSceneBase owner;

    SelectDialogTask(GameSceneBase owner) {

        this.owner = owner;

    }

    @Override
    public void run() {

        if (owner.timerPanel == null) {
            owner.timerPanel = new PickDialog(SelectDialogTask.this, owner.activity);
            owner.timerPanel.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;//setting the animation of the dialog
        }
        if (!owner.timerPanel.isShowing()) {
            owner.timerPanel.show();
        }

    }
}
