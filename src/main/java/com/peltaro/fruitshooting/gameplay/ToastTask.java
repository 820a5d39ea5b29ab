/*
 * Runnable that shows a short toast with this task's message. One Toast is held in a static field
 * on GameSceneBase and shared by every scene: the first run creates it from owner.activity, and
 * later runs only swap its text before showing it.
 */
package com.peltaro.fruitshooting.gameplay;

import android.widget.Toast;

class ToastTask implements Runnable {

    final GameSceneBase owner;
    private final String message;

    ToastTask(GameSceneBase owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (GameSceneBase.toast == null) {
            GameSceneBase.toast = Toast.makeText(owner.activity,
                    message, Toast.LENGTH_SHORT);
        } else {
            GameSceneBase.toast.setText(message);
        }
        GameSceneBase.toast.show();
    }

}
