package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;

/**
 * Parallel modifier that hands the owner's reset to a callback when it ends.
 */
class ComboModifier
        extends ParallelEntityModifier {

    final ComboSprite owner;
    private final Engine callback;

    ComboModifier(ComboSprite sprite, IEntityModifier[] pParallelEntityModifiers, Engine callBack) {
        super(pParallelEntityModifiers);
        this.owner = sprite;
        this.callback = callBack;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        // The runnable is passed before the superclass step runs.
        this.callback.runOnUpdateThread(new ComboEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
