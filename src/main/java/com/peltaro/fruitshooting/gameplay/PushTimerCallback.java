package com.peltaro.fruitshooting.gameplay;

class PushTimerCallback implements org.andengine.b.b.c.a {
    final PushButton owner;

    PushTimerCallback(PushButton pushButton) {
        owner = pushButton;
    }

    /**
     * Runs when the push timer ends: clears animating and sets e(1f) on the button.
     */
    @Override
    public void a(org.andengine.b.b.c.b pTimerHandler) {
        owner.scene.animating = false;
        owner.e(1f);
    }
}
