package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

/**
 * Move modifier that hands the owner's reset to the engine when it ends.
 */
class LaunchModifier
        extends MoveModifier {

    final LaunchableSprite owner;
    private final Engine engine;

    LaunchModifier(LaunchableSprite sprite, float pDuration, float pFromX, float pToX, float pFromY, float pToY, Engine engine) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.owner = sprite;
        this.engine = engine;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        // The reset runnable is passed to the engine before the superclass step runs.
        this.engine.runOnUpdateThread(new LaunchEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
