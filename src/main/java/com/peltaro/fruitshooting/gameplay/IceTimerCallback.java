package com.peltaro.fruitshooting.gameplay;

class IceTimerCallback implements org.andengine.b.b.c.a {
    final IceButton owner;
    private final org.andengine.c.e.e iceSprite;

    IceTimerCallback(IceButton iceButton,org.andengine.c.e.e sprite) {
        owner = iceButton;
        iceSprite = sprite;
    }

    /**
     * Undoes what IceButton set: clears locked and restores e(1f). E() is called only while l() is
     * false.
     */
    @Override
    public void a(org.andengine.b.b.c.b pTimerHandler) {
        owner.scene.locked = false;
        owner.scene.iceButton.e(1f);
        iceSprite.c(false);
        if (!iceSprite.l()) {
            iceSprite.E();
        }
    }
}
