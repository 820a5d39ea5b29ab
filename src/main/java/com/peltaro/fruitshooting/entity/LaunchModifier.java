package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

/**
 * Move modifier that hands the owner's reset to a callback when it ends.
 */
class LaunchModifier
        extends MoveModifier {

    final LaunchableSprite owner;
    private final Engine callback;

    LaunchModifier(LaunchableSprite sprite, float pDuration, float pFromX, float pToX, float pFromY, float pToY, Engine callBack) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.owner = sprite;
        this.callback = callBack;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        // The reset runnable is passed to the callback before the superclass step runs.
        this.callback.runOnUpdateThread(new LaunchEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
