package com.peltaro.fruitshooting.gameplay;

import com.peltaro.fruitshooting.entity.TimedSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;

class GameEndCallback extends ParallelEntityModifier {

    final GameScene2 scene;
    private final TimedSprite action;

    GameEndCallback(GameScene2 gameScene2, IEntityModifier[] pModifiers, TimedSprite action) {
        super(pModifiers);
        scene = gameScene2;
        this.action = action;
    }

    @Override
    protected void onModifierFinished(IEntity pItem) {
        // expire() is not called directly here. It is wrapped in ActionRunnable and handed to
        // resources.engine.runOnUpdateThread() before the base onModifierFinished() runs.
        scene.resources.engine.runOnUpdateThread(new ActionRunnable(this, action));

        super.onModifierFinished(pItem);
    }
}
