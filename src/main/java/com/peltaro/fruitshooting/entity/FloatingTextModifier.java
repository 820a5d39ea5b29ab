/*
 * Moves a FloatingText like a plain MoveModifier and, when the move ends, queues
 * FloatingTextEndRunnable so recycle runs on a later update-thread pass rather than inside this
 * callback. The superclass finish step still runs right after queuing.
 */
package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

/**
 * Move modifier that hands the owner's recycle to the engine when it ends.
 */
class FloatingTextModifier
        extends MoveModifier {

    final FloatingText owner;
    private final Engine engine;

    FloatingTextModifier(FloatingText text, float pDuration, float pFromX, float pToX, float pFromY, float pToY, Engine engine) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.owner = text;
        this.engine = engine;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        this.engine.runOnUpdateThread(new FloatingTextEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
