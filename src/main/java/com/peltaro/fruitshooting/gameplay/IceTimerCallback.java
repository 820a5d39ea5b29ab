package com.peltaro.fruitshooting.gameplay;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;

class IceTimerCallback implements ITimerCallback {
    final IceButton owner;
    private final Sprite iceSprite;

    IceTimerCallback(IceButton iceButton,Sprite sprite) {
        owner = iceButton;
        iceSprite = sprite;
    }

    /**
     * Undoes what IceButton set: clears locked and restores setAlpha(1f). dispose() is called only
     * while isDisposed() is false.
     */
    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        owner.scene.locked = false;
        owner.scene.iceButton.setAlpha(1f);
        iceSprite.setVisible(false);
        if (!iceSprite.isDisposed()) {
            iceSprite.dispose();
        }
    }
}
