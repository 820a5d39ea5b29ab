package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

/**
 * Move modifier for Enemy.flyIn that hands a removal runnable to the callback at its end.
 */
class FlyInModifier
        extends MoveModifier {

    final Enemy enemy;
    private final Engine callback;

    FlyInModifier(Enemy target, float pDuration, float pFromX, float pToX, float pFromY, float pToY, Engine callBack) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.enemy = target;
        this.callback = callBack;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        // The runnable is passed before the superclass step runs.
        this.callback.runOnUpdateThread(new FlyInEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
