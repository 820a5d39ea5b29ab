package com.peltaro.fruitshooting.entity;

import org.andengine.b.a_2;
import org.andengine.c.c_2;

/**
 * Parallel modifier that hands the owner's reset to a callback when it ends.
 */
class ComboModifier
        extends org.andengine.c.a.k {

    final ComboSprite owner;
    private final a_2 callback;

    ComboModifier(ComboSprite sprite, org.andengine.c.a.g[] pParallelEntityModifiers, a_2 callBack) {
        super(pParallelEntityModifiers);
        this.owner = sprite;
        this.callback = callBack;
    }

    @Override
    protected void a(c_2 owner) {
        // The runnable is passed before the superclass step runs.
        this.callback.a(new ComboEndRunnable(this));
        super.a(owner);
    }

}
