package com.peltaro.fruitshooting.gameplay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class PushTimerCallback implements ITimerCallback {
    final PushButton owner;

    PushTimerCallback(PushButton pushButton) {
        owner = pushButton;
    }

    /**
     * Runs when the push timer ends: clears animating and calls setAlpha(1f) on the button.
     */
    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        owner.scene.animating = false;
        owner.setAlpha(1f);
    }
}
