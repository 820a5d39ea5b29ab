package com.peltaro.fruitshooting.entity;

import org.andengine.b.a_2;
import org.andengine.c.c_2;

/**
 * Move modifier that hands the owner's recycle to a callback when it ends.
 */
class FloatingTextModifier
        extends org.andengine.c.a.j {

    final FloatingText owner;
    private final a_2 callback;

    FloatingTextModifier(FloatingText text, float pDuration, float pFromX, float pToX, float pFromY, float pToY, a_2 callBack) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        this.owner = text;
        this.callback = callBack;
    }

    @Override
    protected void a(c_2 owner) {
        // The runnable is passed before the superclass step runs.
        this.callback.a(new FloatingTextEndRunnable(this));
        super.a(owner);
    }

}
