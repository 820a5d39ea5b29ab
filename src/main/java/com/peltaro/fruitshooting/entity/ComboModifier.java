/*
 * Runs the given modifiers side by side on a ComboSprite and, when the group finishes, queues a
 * ComboEndRunnable with the engine. Detaching and disposal thus happen on a later update-thread
 * pass rather than inside this callback.
 */
package com.peltaro.fruitshooting.entity;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;

/**
 * Parallel modifier that hands the owner's reset to the engine when it ends.
 */
class ComboModifier
        extends ParallelEntityModifier {

    final ComboSprite owner;
    private final Engine engine;

    ComboModifier(ComboSprite sprite, IEntityModifier[] pParallelEntityModifiers, Engine engine) {
        super(pParallelEntityModifiers);
        this.owner = sprite;
        this.engine = engine;
    }

    @Override
    protected void onModifierFinished(IEntity owner) {
        this.engine.runOnUpdateThread(new ComboEndRunnable(this));
        super.onModifierFinished(owner);
    }

}
