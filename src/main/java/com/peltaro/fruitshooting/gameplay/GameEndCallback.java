package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.TimedSprite;

import org.andengine.c.c_2;

class GameEndCallback extends org.andengine.c.a.k {

    final GameScene2 scene;
    private final TimedSprite action;

    GameEndCallback(GameScene2 gameScene2, org.andengine.c.a.g[] pModifiers, TimedSprite action) {
        super(pModifiers);
        scene = gameScene2;
        this.action = action;
    }

    @Override
    protected void a(c_2 pMoveByModifier) {
        // expire() is not called directly here. It is wrapped in ActionRunnable and handed to
        // resources.engine.a() before the base a() runs.
        scene.resources.engine.a(new ActionRunnable(this, action));

        super.a(pMoveByModifier);
    }
}
