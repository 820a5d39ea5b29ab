package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

/**
 * Move modifier that hands the owner's recycle to a callback when it ends.
 */
class FloatingTextModifier
        extends MoveModifier {

    final FloatingText owner;
    private final Engine callback;

    FloatingTextModifier(FloatingText text, float pDuration, float pFromX, float pToX, float pFromY, float pToY, Engine callBack) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.owner = text;
        this.callback = callBack;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        // The runnable is passed before the superclass step runs.
        this.callback.runOnUpdateThread(new FloatingTextEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
