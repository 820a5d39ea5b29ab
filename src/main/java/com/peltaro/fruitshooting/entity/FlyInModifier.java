package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

/**
 * Move modifier for Enemy.flyIn that hands a removal runnable to the engine at its end.
 */
class FlyInModifier
        extends MoveModifier {

    final Enemy enemy;
    private final Engine engine;

    FlyInModifier(Enemy target, float pDuration, float pFromX, float pToX, float pFromY, float pToY, Engine engine) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.enemy = target;
        this.engine = engine;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        // The runnable is passed before the superclass step runs.
        this.engine.runOnUpdateThread(new FlyInEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
